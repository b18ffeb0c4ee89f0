/*
 * Shows the second level under an item picked in AnetListAdapter. It reads that item from the
 * intent, sends its id as the item_id query parameter, and lists the returned departments with
 * AnetNextListAdapter. Pull-to-refresh is disabled, so the list is filled only by the request the
 * base class makes.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

/**
 * 便民宝一站网事二级目录（显示部门及具体项目信息）
 */
public class AnetNextDetailListActivity extends TBasePageListActivity<AnetNextListBean> {
    @Override
    protected void httpError(Throwable t) {

    }

    private AneListBean bean;
    private AnetNextListAdapter listAdapter;
    private String itemId;

    @Override
    protected int getLayoutId() {
        return R.layout.ebusiness_listview_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is read from the "bean" key that AnetListAdapter puts in the bundle.
        // customRequestParams reads itemId, so itemId must be set here before a request URL is
        // built.
        bean = ActivityUtils.getObjectFromIntentBundle("bean", AneListBean.class, getIntent());
        itemId = bean.getItem_id();
        setCustomTitle(bean.getItem_name());
        // mListView is used only after super.onCreate has run.
        mListView.getRefreshableView().setDividerHeight(5);
        mListView.setMode(IPullToRefresh.Mode.DISABLED);
    }

    private List<AnetNextListBean> items = new ArrayList<>();

    @Override
    protected void doConvert(BaseAdapterHelper holder, AnetNextListBean bean) {

    }

    @Override
    public void handleData(boolean success, List<AnetNextListBean> items, String msg) {
        super.handleData(success, items, msg);
        if (success) {
            if (null != items && items.size() > 0) {
                showListView();
            } else {
                ((AnetNextListAdapter) this.mAdapter).clearItems();
                this.mAdapter.notifyDataSetChanged();
                showEmptyView();
            }
        } else {
            showListView();
        }
        // The items reach the adapter on failure and on an empty result too, and they replace its
        // list by reference.
        listAdapter.setItems(items);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doOnItemClick(int position, AnetNextListBean bean) {

    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<AnetNextListBean>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/yzwDept/list.do";
    }

    @Override
    protected BaseAdapter initAdapter() {
        return listAdapter = new AnetNextListAdapter(this);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Appends item_id to the fixed URL from getRequestUrl, so the department list is filtered
        // by the item that was opened.
        builder.addQueryParameter("item_id", itemId);
    }
}
