/*
 * Loads the first-level item list from a fixed service URL and shows it through AnetListAdapter,
 * which lays items out three per row. The overridden hooks give TBasePageListActivity the request
 * URL, the Gson list type and the adapter. handleData then receives the parsed result, picks the
 * list or the empty view, and hands the items to the adapter.
 */
package com.alnevia.app.bmb;

import android.widget.BaseAdapter;

import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

/**
 * 便民宝
 * 一站网事
 */
public class AnetListActivity extends TBasePageListActivity<AneListBean> {

    @Override
    protected void httpError(Throwable t) {
    }

    /**
     * The same object that initAdapter returns, kept with its concrete type so handleData can call
     * setItems without a cast.
     */
    private AnetListAdapter listAdapter;

    @Override
    protected void doConvert(BaseAdapterHelper holder, AneListBean bean) {

    }

    @Override
    public void handleData(boolean success, List<AneListBean> items, String msg) {
        // The base handling runs first, and the branches below then choose which view is shown.
        super.handleData(success, items, msg);
        if (success) {
            if (null != items && items.size() > 0) {
                showListView();
            } else {
                ((AnetListAdapter) this.mAdapter).clearItems();
                this.mAdapter.notifyDataSetChanged();
                showEmptyView();
            }
        } else {
            // On a failed request the list view stays visible instead of the empty view.
            showListView();
        }
        // The items are handed over whatever the outcome, and they replace the adapter's list
        // reference.
        listAdapter.setItems(items);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doOnItemClick(int position, AneListBean bean) {

    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<AneListBean>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/yzwItem/list.do?service_id=2c9090b3560ae29801560ae6b2870003";
    }


    @Override
    protected BaseAdapter initAdapter() {
        // Assigns and returns in one step, so listAdapter and the base class's adapter are the
        // same instance.
        return listAdapter = new AnetListAdapter(this);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }
}
