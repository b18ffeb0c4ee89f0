/*
 * 分页列表 Fragment，BasePageListActivity 的 Fragment 版。下拉刷新从
 * getStartPage 页重新加载，上拉加载下一页；请求为 GET getRequestUrl()?page=&limit=（再加
 * customRequestParams 的参数），返回 {"result":1,"totalProperty":n,"data":[...]}，data 用
 * getTypeToken 转成列表放进 QuickAdapter（每行 getAdapterItemId 布局，由 doConvert 填充）。
 */
package com.alnevia.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * loadData builds a GET with page and limit, sends it, and posts the result back through mHandler.
 * onLoaded works out the page count and advances page. handleResponse then fills the QuickAdapter
 * and picks the list or empty view, and onDataLoaded hands the data to subclasses.
 */
public abstract class BaseListFragment<T> extends PullToRefreshListFragment<T> {

    /** 每页条数 */
    protected int pageSize = BasePageListActivity.DEFAULT_PAGE_SIZE;

    /**
     * Request callbacks may arrive off the main thread; posting through this main-looper handler
     * keeps view and field updates on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 下一次要请求的页码 */
    protected int page;
    /** 上次返回的总页数 */
    protected int pageCount;
    /** 有请求未返回时不再发新请求 */
    private boolean mLoading;

    /** 每行的布局；自建适配器（覆盖 createAdapter）的子类不用它 */
    protected int getAdapterItemId() {
        return 0;
    }

    protected abstract void doConvert(BaseAdapterHelper holder, T item);

    protected abstract String getRequestUrl();

    protected abstract void customRequestParams(HttpUrl.Builder builder);

    protected abstract TypeToken getTypeToken();

    protected abstract void httpError(Throwable e);

    /** 第一页的页码 */
    protected int getStartPage() {
        return 1;
    }

    /** 列表中数据行之前的行数 */
    protected int getHeaderViewCount() {
        return 0;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new QuickAdapter<T>(getActivity(), getAdapterItemId()) {
            @Override
            protected void convert(BaseAdapterHelper helper, T item) {
                doConvert(helper, item);
            }
        };
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // A second pull during a request is ignored; mLoading is cleared only in onLoaded or
        // onLoadFailed.
        if (mLoading) return;
        if (isRefresh) {
            page = getStartPage();
        } else if (page - getStartPage() >= pageCount) {
            // 已经是最后一页
            listView.onRefreshComplete();
            ToastUtils.showToast(getActivity(), R.string.no_more_data);
            return;
        }
        // HttpUrl.parse returns null for an address it cannot parse, so getRequestUrl must give a
        // valid http or https URL.
        HttpUrl.Builder builder = HttpUrl.parse(getRequestUrl()).newBuilder();
        builder.addQueryParameter("page", "" + page);
        builder.addQueryParameter("limit", "" + pageSize);
        customRequestParams(builder);
        Request request = new Request.Builder().url(builder.build()).get().build();

        mLoading = true;
        // Captured so onLoaded advances from the page actually requested, not whatever page holds
        // by then.
        final int requested = page;
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFailed(isRefresh, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed before handing off to onFailure so the connection is
                    // released; the HTTP code goes into the exception message.
                    response.body().close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(isRefresh, requested, body);
                    }
                });
            }
        });
    }

    private void onLoaded(boolean isRefresh, int page, String body) {
        mLoading = false;
        // Clears mLoading before this check, so a detached fragment skips the view work but can
        // still load again later.
        if (!isAdded()) return;
        HttpPageBean pageBean = null;
        try {
            pageBean = ActivityUtils.getObjectFromJson(body, HttpPageBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (pageBean == null) {
            onLoadFailed(isRefresh, null);
            return;
        }
        listView.onRefreshComplete();
        // page here is the parameter; the field becomes the next page to ask for.
        this.page = page + 1;
        int total = pageBean.getTotalProperty();
        // Ceiling division; e.g. 45 items at pageSize 20 gives 3 pages, and 40 gives 2. pageSize
        // must be above zero.
        pageCount = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
        handleResponse(isRefresh, body);
    }

    private void onLoadFailed(boolean isRefresh, Throwable e) {
        mLoading = false;
        if (!isAdded()) return;
        listView.onRefreshComplete();
        // 只有下拉刷新失败才显示出错视图，加载更多失败只提示
        if (isRefresh) {
            showError();
        }
        // The toast shows for both refresh and load-more failures; httpError gets null when the
        // body could not be parsed.
        ToastUtils.showToast(getActivity(), R.string.server_exception);
        httpError(e);
    }

    /**
     * 解析一页数据：下拉刷新替换列表，加载更多追加；第一页为空时显示无数据视图。
     */
    @SuppressWarnings("unchecked")
    protected void handleResponse(boolean isRefresh, String json) {
        HttpResponseData responseData = ActivityUtils.kGson.fromJson(json, HttpResponseData.class);
        List<T> data = null;
        // Missing or non-array data counts as an empty page rather than an error.
        JsonElement element = responseData == null ? null : responseData.getData();
        if (element != null && element.isJsonArray()) {
            data = ActivityUtils.kGson.fromJson(element, getTypeToken().getType());
        }
        if (data == null) {
            data = new ArrayList<T>();
        }
        // An adapter from an overridden createAdapter is not filled here; such subclasses get the
        // rows through onDataLoaded.
        if (adapter instanceof QuickAdapter) {
            QuickAdapter<T> quickAdapter = (QuickAdapter<T>) adapter;
            if (isRefresh) {
                quickAdapter.clear();
            }
            quickAdapter.addAll(data);
        }
        // Only an empty refresh shows the empty view; an empty later page keeps the current rows.
        if (isRefresh && data.isEmpty()) {
            showNoData();
        } else {
            showList();
        }
        onDataLoaded(isRefresh, data, json);
    }

    /** 自行解析响应的子类用它结束加载状态并显示列表。 */
    protected void onLoadFinished() {
        // Does not clear mLoading; only onLoaded and onLoadFailed do that.
        listView.onRefreshComplete();
        showList();
    }

    /** 每次成功取到一页后调用（data 可能为空）。 */
    public void onDataLoaded(boolean isRefresh, List<T> data, String json) {
    }
}
