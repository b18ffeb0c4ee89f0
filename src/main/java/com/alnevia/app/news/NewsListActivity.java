package com.alnevia.app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Paged news list of one channel (bundle keys key_channel_id and key_channel_name), shown with
 * NewsAdapter. Sub-channel rows (channel_news_flag 2) open another list, other rows open the
 * article; the menu opens the news search. Subclasses change the endpoint, the request
 * parameters, the row click or the adapter.
 */
public class NewsListActivity extends TBasePageListActivity<NewsBean> {
    /**
     * The adapter made by initAdapter; subclasses that supply their own adapter leave it null.
     */
    protected NewsAdapter mNewsAdapter;
    private List<NewsBean> mNewsList = new ArrayList<>();
    private String channelId;
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(channelName)) {
            setCustomTitle(channelName);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/newsManagent/list.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        if (!TextUtils.isEmpty(channelId)) {
            builder.addQueryParameter("channel_id", channelId);
        }
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected BaseAdapter initAdapter() {
        mNewsAdapter = new NewsAdapter(this);
        mNewsAdapter.setNewsList(mNewsList);
        return mNewsAdapter;
    }

    /**
     * A header load replaces the list, a footer load appends the page.
     */
    @Override
    public void handleData(boolean isHeader, List<NewsBean> data, String jsonString) {
        if (mNewsAdapter == null) {
            return;
        }
        if (isHeader) {
            mNewsList = new ArrayList<>();
        }
        if (data != null) {
            mNewsList.addAll(data);
        }
        mNewsAdapter.setNewsList(mNewsList);
        mNewsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        if (item == null) {
            return;
        }
        if (item.getChannel_news_flag() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", item.getContent_id());
            bundle.putString("key_channel_name", item.getTitle());
            ActivityUtils.startActivity(this, NewsListActivity.class, bundle);
        } else {
            CommonUtils.openZtxNewsData(this, item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            ActivityUtils.startActivity(this, NewsSearchActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
