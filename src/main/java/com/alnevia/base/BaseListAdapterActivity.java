/*
 * 列表界面基类。布局里有下拉刷新列表 listview、无数据视图 no_data_ly、
 * 出错视图 get_data_error_ly（含重试按钮 data_list_refresh_btn）。默认适配器是 QuickAdapter，
 * 每行用 getAdapterItemId 的布局、由 doConvert 填充。下拉刷新/加载更多都调用 getListData(isHeader)，
 * 取数据由子类实现（BasePageListActivity 分页请求）。列表有一个刷新头部，点击时先减去头部再取数据。
 */
package com.alnevia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.alnevia.common.widget.pulltorefresh.OnRefreshListener;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshBase;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

/**
 * onCreate inflates getLayoutId, wires the retry clicks and builds the adapter, then routes every
 * pull to getListData. Subclasses switch between the list, empty and error views with the show
 * methods.
 */
public abstract class BaseListAdapterActivity<T> extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    protected PullToRefreshListView mListView;

    protected BaseAdapter mAdapter;

    private View mNoDataLy;

    private View mErrorLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActionBarActivity, so the list layout sits under the shared toolbar.
        setContentView(getLayoutId());

        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mNoDataLy = findViewById(R.id.no_data_ly);
        mErrorLy = findViewById(R.id.get_data_error_ly);
        View refreshBtn = findViewById(R.id.data_list_refresh_btn);

        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLyClick();
            }
        };
        // The empty view and the retry button share one retry listener; a layout lacking either
        // view just skips it.
        if (mNoDataLy != null) mNoDataLy.setOnClickListener(retry);
        if (refreshBtn != null) refreshBtn.setOnClickListener(retry);

        // Built before setAdapter below and kept in mAdapter, which onItemClick uses to map rows
        // to items.
        mAdapter = initAdapter();
        // 默认可下拉刷新、也可上拉加载更多，子类可再 setMode
        mListView.setMode(IPullToRefresh.Mode.BOTH);
        mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isHeader) {
                // 下拉：重新加载第一页；上拉：加载下一页
                getListData(isHeader);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    /**
     * 默认适配器：每行布局为 getAdapterItemId，由 doConvert 填充。
     */
    protected BaseAdapter initAdapter() {
        // Rows are inflated from getAdapterItemId, so a subclass that returns 0 there needs its
        // own initAdapter.
        return new QuickAdapter<T>(this, getAdapterItemId()) {
            @Override
            protected void convert(BaseAdapterHelper helper, T item) {
                doConvert(helper, item);
            }
        };
    }

    protected abstract int getAdapterItemId();

    protected abstract void doConvert(BaseAdapterHelper holder, T item);

    protected abstract void doOnItemClick(int position, T item);

    /** isHeader 为 true 时从第一页重新加载，否则加载下一页。 */
    protected abstract void getListData(boolean isHeader);

    /**
     * Overload with separate refresh and header flags; nothing in this class calls it.
     */
    protected abstract void getListData(boolean doRefresh, boolean isHeader);

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 包含列表的刷新头部
        int index = position - mListView.getRefreshableView().getHeaderViewsCount();
        // E.g. with one refresh header, tapping position 1 gives index 0. A tap on the header
        // gives -1 and is ignored, as are rows past the adapter's end.
        if (index < 0 || index >= mAdapter.getCount()) return;
        doOnItemClick(index, (T) mAdapter.getItem(index));
    }

    protected void showListView() {
        showOnly(mListView);
    }

    protected void showEmptyView() {
        // Falls back to the list when the layout has no such view, so callers need not check.
        showOnly(mNoDataLy != null ? mNoDataLy : mListView);
    }

    protected void showErrorView() {
        showOnly(mErrorLy != null ? mErrorLy : mListView);
    }

    /** 列表、无数据、出错三者只显示一个（布局里没有的视图就留在列表） */
    private void showOnly(View shown) {
        // Every view is set each time, so calls can come in any order without two views showing at
        // once.
        mListView.setVisibility(shown == mListView ? View.VISIBLE : View.GONE);
        if (mNoDataLy != null) mNoDataLy.setVisibility(shown == mNoDataLy ? View.VISIBLE : View.GONE);
        if (mErrorLy != null) mErrorLy.setVisibility(shown == mErrorLy ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击无数据视图或重试按钮：回到列表并重新下拉刷新。
     */
    void noDataLyClick() {
        // The list is made visible first; otherwise the reload would run behind the empty or error
        // view.
        showListView();
        mListView.refresh();
    }
}
