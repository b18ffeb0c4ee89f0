/*
 * Paged news list for one fixed channel. The base list activity requests each page from the
 * endpoint with channel_id added and parses it as NewsBean items. handleData keeps the running
 * list for NewsAdapter. Tapping a row opens that news item.
 */
package com.alnevia.app.ykt;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 化合影像：频道 1679 的新闻列表（各专题列表点到该频道时打开），点行打开新闻
 */
public class HhxxMainActivity extends TBasePageListActivity<NewsBean> {

    private static final String CHANNEL_ID = "1679";

    private NewsAdapter adapter;

    private List<NewsBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.label_hhxx);
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new NewsAdapter(this);
        return adapter;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("channel_id", CHANNEL_ID);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    public void handleData(boolean isRefresh, List<NewsBean> pageItems, String json) {
        if (isRefresh) {
            // A refresh replaces the list with the page's own list object, and later pages are
            // appended to it. E.g. a refresh of 10 items followed by load-more of 10 leaves 20 in
            // items.
            items = pageItems;
        } else {
            items.addAll(pageItems);
        }
        adapter.setNewsList(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        CommonUtils.openZtxNewsData(this, item);
    }
}
