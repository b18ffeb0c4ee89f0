/*
 * Shows a paged list of news items for one channel, opened with the channel id and name as Intent
 * extras. The overrides supply the request URL, the query parameters and the Gson type for one
 * page. handleData takes each parsed page, builds up the item list and hands it to the NewsAdapter
 * made in initAdapter. Tapping a row opens the item through CommonUtils.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class VideosListActivity extends TBasePageListActivity<NewsBean> {

    /**
     * Extra keys for the channel id and title. ZtCategoryListActivity puts its extras under these
     * same strings.
     */
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    public static final String KEY_CHANNEL_NAME = "key_channel_name";


    private String channelId;

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        CommonUtils.openYktNewsData(this,item);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    /**
     * Starts empty. After a refresh it becomes the refreshed page list itself, and later pages are
     * appended into that list.
     */
    List<NewsBean> items = new ArrayList<>();

    @Override
    protected void customRequestParams(HttpUrl.Builder build) {
        build.addQueryParameter("orderBy", "4");
        build.addQueryParameter("channel_id", this.channelId);
        build.addQueryParameter("getContent", "true");
    }

    @Override
    protected void httpError(Throwable throwable) {
        //do nothing
    }

    /**
     * Binds nothing, because rows are drawn by the NewsAdapter returned from initAdapter, which
     * gets the items through setNewsList.
     */
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, NewsBean newsBean) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }


    /**
     * Example: a refresh with 10 items makes that list the items; a following page of 10 is
     * appended, so the adapter is handed all 20 before notifyDataSetChanged.
     */
    @Override
    public void handleData(boolean isRefresh, List<NewsBean> newPages, String jsonString) {

        if (isRefresh) {
            this.items = newPages;
        } else {
            this.items.addAll(newPages);
        }

        adapter.setNewsList(items);
        adapter.notifyDataSetChanged();
    }

    NewsAdapter adapter;

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new NewsAdapter(this);
        return adapter;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/provincialNews/topicList.do";
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are read with the key constants above. The title is applied at once, and
        // channelId is stored for customRequestParams.
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_CHANNEL_NAME,String.class,getIntent());

        setCustomTitle(title);

        this.channelId = ActivityUtils.getObjectFromIntentBundle(KEY_CHANNEL_ID,String.class,getIntent());
    }

}
