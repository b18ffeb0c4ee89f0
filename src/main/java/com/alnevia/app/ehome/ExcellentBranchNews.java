/*
 * Fills a NewsListActivity list from one fixed endpoint with no extra query parameters and shows
 * the items through a BranchNewsAdapter. handleData replaces the kept items on a refresh and
 * appends them otherwise. The adapter is then handed the combined list and told to redraw. Tapping
 * an item opens its detail page with the item's organisation, business code and origin.
 */
package com.alnevia.app.ehome;

import android.view.Menu;
import android.widget.BaseAdapter;

import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.utils.CommonUtils;

import java.util.List;

import okhttp3.HttpUrl;

public class ExcellentBranchNews extends NewsListActivity {

    private List<NewsBean> newsItems;

    private BranchNewsAdapter adapter;

    /**
     * Left empty, so the request carries only the parameters added by the base class.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/channelNewsFP/Drm_excNewsList.do";
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        CommonUtils.openEhomeNewsDetail(this, item.getLink(), "", false, "1", item.getOrgid(),
            item.getBusinessCode(), item.getOrigin());
    }

    /**
     * Returns true without inflating anything, so the menu is shown but has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void handleData(boolean isRefresh, List<NewsBean> data, String jsonString) {
        if (isRefresh) {
            newsItems = data;
        } else {
            newsItems.addAll(data);
        }
        adapter.setItems(newsItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter is kept in a field because handleData pushes each new list into it.
     */
    @Override
    protected BaseAdapter initAdapter() {
        adapter = new BranchNewsAdapter(this);
        return adapter;
    }
}
