/*
 * Pages through favourite news items and shows them with a NewsAdapter. initAdapter creates that
 * adapter and keeps it in a field for handleData. After the base handling, handleData replaces the
 * kept list on refresh or appends to it for later pages, then gives it to the adapter and notifies
 * it. Tapping an item opens it through CommonUtils.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class MyFavoriteListActivity extends TBasePageListActivity<NewsBean> {

    private List<NewsBean> favorites = new ArrayList<>();
    private NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page counter is set to 1 only after the base onCreate has finished.
        mCurrentPage = 1;
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        CommonUtils.openZtxNewsData(this, item);
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NewsBean item) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    public void handleData(boolean isRefresh, List<NewsBean> datas, String jsonString) {
        super.handleData(isRefresh, datas, jsonString);

        if(isRefresh) {
            // On refresh the received list object itself is kept, so later pages are appended into
            // it.
            favorites = datas;

        } else {
            favorites.addAll(datas);
        }

        adapter.setNewsList(favorites);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        // handleData uses this field, so it depends on initAdapter having run first.
        adapter = new NewsAdapter(this);
        return adapter;
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }


    @Override
    protected String getRequestUrl() {
        return "https://www.partyservice.example/btx/newscollect/list";
    }
}
