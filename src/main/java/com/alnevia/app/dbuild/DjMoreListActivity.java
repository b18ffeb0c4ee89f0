/*
 * Shows a paged list of channel news from one request URL, with the channel id taken from the
 * intent and sent on every request. TBasePageListActivity calls customRequestParams to add query
 * parameters, doConvert to fill each row, and handleData to replace or extend the adapter's items.
 * A sort menu item flips sortFlag and starts a refresh. A tapped row opens either
 * HhxxMainActivity, for one channel, or the general news opener.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.ykt.HhxxMainActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class DjMoreListActivity extends TBasePageListActivity<NewsBean> {

    private String channelId;
    private DjMoreListAdapter adapter;
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * When true, every request carries sort=4; the sort menu item flips it.
     */
    private boolean sortFlag;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, NewsBean item) {
        holder.setText(R.id.news_title, item.getTitle());
        holder.setText(R.id.news_description, item.getDescription());
        ImageView newsImage = (ImageView) holder.getView(R.id.news_image);
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(item.getTitle_img());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.fitCenter();
        requestBuilder.into(newsImage);
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {
        urlBuilder.addQueryParameter("channel_id", this.channelId);
        urlBuilder.addQueryParameter("getContent", "false");
        // The sort parameter is added only while sortFlag is true and is left out otherwise.
        if(sortFlag){
            urlBuilder.addQueryParameter("sort","4");
        }
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_category_item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected String getRequestUrl() {
        return "https://portal.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    @Override
    public void handleData(boolean reload, List<NewsBean> newsItems, String dataJson) {
        // reload makes the new page both newsList and the adapter's items; later pages are
        // appended to newsList, and every path ends in notifyDataSetChanged.
        if (reload) {
            this.newsList = newsItems;
            adapter.setItems(newsItems);
            adapter.notifyDataSetChanged();
        } else {
            this.newsList.addAll(newsItems);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new DjMoreListAdapter(this);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so channelId is already set when the base class begins its
        // setup and builds requests.
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // The title is read from the "title" key, not from key_channel_name.
        String channelName = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        setCustomTitle(channelName);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        // The sort item is inflated from menu_sort and then hidden.
        menu.findItem(R.id.icon_sort).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so adapter positions are shifted by one
        NewsBean newsBean = (NewsBean) adapter.getItem(position - 1);
        // Only a channel item with content id 1679 goes to HhxxMainActivity; every other item,
        // channels included, goes to CommonUtils.openZtxNewsData.
        if(newsBean.isChannel()
                && newsBean.getContent_id().equals("1679")){
            ActivityUtils.startActivity(this,HhxxMainActivity.class);
        }else{
            CommonUtils.openZtxNewsData(this, newsBean);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon_sort) {
            // The next request built by customRequestParams reads the new flag, so the refresh
            // reloads the list with or without the sort parameter.
            sortFlag = !sortFlag;
            mListView.setRefreshing(true);
        }
        return super.onOptionsItemSelected(item);
    }
}
