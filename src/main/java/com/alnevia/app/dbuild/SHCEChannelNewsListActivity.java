/*
 * Lists one channel's news with SHCENewsAdapter, taking the channel id and title from the
 * channel_id and channel_name intent extras, or for a sub-channel from the bundle's key_channel_id
 * and key_channel_name, before the base class is set up, and sends the id as
 * channel_id with each request. Rows flagged 2 are sub-channels and open another instance of this
 * activity through a bundle. Other rows open through CommonUtils, and the search menu is always
 * shown.
 */
package com.alnevia.app.dbuild;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.news.NewsSearchActivity;
import com.alnevia.app.news.SHCENewsAdapter;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import java.util.List;

import okhttp3.HttpUrl;

public class SHCEChannelNewsListActivity extends NewsListActivity {

    public static void launch(String name,String channelId) {
        Uri destinationUri = Uri.parse("demoapp://app.example/news/shce");
        com.alibaba.android.arouter.facade.Postcard arouterPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(destinationUri);
        arouterPostcard.withString("channel_name", name);
        arouterPostcard.withString("channel_id", channelId);
        arouterPostcard.navigation();
    }

    private String channelId = "";
    private String channelName = "";
    private List<NewsBean> newsItems;
    private SHCENewsAdapter shceAdapter;

    @Override
    protected void doOnItemClick(int position, NewsBean item) {

        // Flag 2 marks a row that is itself a channel; its content id and title go into the bundle
        // under key_channel_id and key_channel_name.
        if (item.getChannel_news_flag() == 2) {
            Bundle bundle = new Bundle();// 子集传入
            bundle.putString("key_channel_id", item.getContent_id()); // id 获取频道id
            bundle.putString("key_channel_name", item.getTitle());
            ActivityUtils.startActivity(this, SHCEChannelNewsListActivity.class, bundle);
        } else {
            CommonUtils.openYktNewsData(this, item);
        }
    }


    @Override
    protected  void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("channel_id", channelId);
    }

    @Override
    protected int getLayoutId() {

        return super.getLayoutId();
    }

    @Override
    public void handleData(boolean headerOrFooter, List<NewsBean> items, String jsonData) {
        showListView();
        if (headerOrFooter) {
            newsItems = items;
        } else {
            newsItems.addAll(items);
            shceAdapter.setNewsList(newsItems);
            shceAdapter.notifyDataSetChanged();
        }

        if (headerOrFooter) {
            if (items != null && items.size() > 0) {
                shceAdapter.setNewsList(items);
                shceAdapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    protected BaseAdapter initAdapter() {
        // The adapter is kept in shceAdapter so that handleData can hand it each refreshed page.
        shceAdapter = new SHCENewsAdapter(this);
        return shceAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These are read before super.onCreate so customRequestParams already sees the channel id
        // if the base class sends a request while it is being created.
        channelId = getIntent().getStringExtra("channel_id");
        channelName = getIntent().getStringExtra("channel_name");
        if (channelId == null) {
            channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
            channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        }
        super.onCreate(savedInstanceState);
        setCustomTitle(channelName);
    }


    //显示菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            ActivityUtils.startActivity(this, NewsSearchActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected String getRequestUrl() {
        return "https://www.news-service.example/portal_v2/provincialNews/listChannelNews.do";
    }

}
