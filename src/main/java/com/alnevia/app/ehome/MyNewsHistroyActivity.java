/*
 * Pages through the user's viewed-news history and shows it with MyHistoryAdapter. initAdapter
 * creates that adapter and keeps it in a field for handleData. After the base handling, handleData
 * replaces the kept list on refresh or appends to it for later pages, then gives it to the adapter
 * and notifies it. Tapping an item opens it through CommonUtils.
 */
package com.alnevia.app.ehome;

import android.widget.BaseAdapter;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class MyNewsHistroyActivity extends TBasePageListActivity<MYHistoryBean> {

    private List<MYHistoryBean> histories = new ArrayList<>();
    private MyHistoryAdapter adapter;


    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void doOnItemClick(int position, MYHistoryBean item) {
        CommonUtils.openZtxNewsData(this, item);
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, MYHistoryBean item) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<MYHistoryBean>>() {
        };
    }

    @Override
    public void handleData(boolean isRefresh, List<MYHistoryBean> datas, String jsonString) {
        super.handleData(isRefresh, datas, jsonString);

        if(isRefresh) {
            // On refresh the received list object itself is kept, and later pages are appended
            // into that same object.
            histories = datas;
        } else {
            histories.addAll(datas);
        }

        adapter.setItems(histories);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        // handleData uses this field, so it depends on initAdapter having run before any data
        // arrives.
        adapter = new MyHistoryAdapter(this);
        return adapter;
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        return  "https://www.partyservice.example/cbsxf_v2/newHistory/list.do";
    }
}
