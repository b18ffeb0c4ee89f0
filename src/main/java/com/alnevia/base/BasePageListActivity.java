/*
 * Loads a list page by page over HTTP and feeds each page into the list adapter. getListData adds
 * page and limit query parameters to the subclass URL and enqueues the request with a
 * PageCallback. On success the callback advances mCurrentPage and recomputes mTotalProperty and
 * mMaxPages, then posts the raw JSON to mHandler. The handler ends the pull-to-refresh animation,
 * dismisses the dialog, and calls either handleFetchSuccess or the error path. mIsHeaderRefreshing
 * blocks new requests while a header refresh is outstanding.
 */
package com.alnevia.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BasePageListActivity<T> extends BaseListAdapterActivity<T> {

    public static final int DEFAULT_PAGE_SIZE = 30;

    /**
     * Number of the next page to request: a header load resets it to 0, and each successful
     * response adds one.
     */
    protected int mCurrentPage = 1;
    protected int mPageSize = 30;
    /**
     * Page count from the last response; while it is 0, every request for a page other than 0 is
     * refused as having no more data.
     */
    protected   int mMaxPages;
    protected LoadingDialog mDialog;
    /**
     * Set when a header load starts and cleared when its result reaches the handler; while set,
     * getListData returns without sending anything.
     */
    private boolean mIsHeaderRefreshing;

    /**
     * Total item count from the last response's totalProperty, returned by getSumCounts.
     */
    public int mTotalProperty = 0;

    /**
     * Message 1 carries a successful result and message 0 a failure. Message -1 matches no case,
     * so it only stops the refresh animation and dismisses the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mListView.onRefreshComplete();
            mDialog.dismiss();
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    if (data.getBoolean("headerOrFooter")) {
                        mIsHeaderRefreshing = false;
                    }
                    handleFetchSuccess(data.getBoolean("isForce"), data
                            .getBoolean("headerOrFooter"), data.getString("data"));

                    break;
                case 0:
                    // Only a failed header load switches to the error view; a failed footer load
                    // just shows the toast.
                    if (msg.getData().getBoolean("headerOrFooter")) {
                        mIsHeaderRefreshing = false;
                        showErrorView();
                    }
                    ToastUtils.showToast(BasePageListActivity.this,
                            R.string.server_exception);
                    httpError(null);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = LoadingDialog.create(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the whole onCreate chain, subclasses included, so the initial
        // refresh starts once setup is complete.
        prepareGetData();
    }

    protected void prepareGetData() {
        mListView.setRefreshing(true);
    }

    @Override
    protected void getListData(boolean isHeader) {
        // The one-argument form never forces a reload; its argument is the header flag.
        getListData(false, isHeader);
    }

    @Override
    protected void getListData(boolean doRefresh, boolean isHeader) {
        if (mIsHeaderRefreshing) return;
        // A forced reload steps back one page so the page last received is fetched again; for
        // example, with mCurrentPage 3 it requests page 2.
        if (doRefresh) {
            mCurrentPage--;
        }
        // A header load always restarts from page 0, whatever doRefresh says.
        if (isHeader) {
            mCurrentPage = 0;
            mIsHeaderRefreshing = true;
        }
        // Page 0 is never refused. For example, totalProperty 65 with page size 30 gives mMaxPages
        // 3, so requesting page 3 is refused and message -1 ends the refresh animation.
        if (mCurrentPage != 0 && mCurrentPage >= mMaxPages) {
            mHandler.sendEmptyMessage(-1);
            ToastUtils.showToast(this, R.string.no_more_data);
            return;
        }
        HttpUrl.Builder builder = HttpUrl.parse(getRequestUrl()).newBuilder();
        builder.addQueryParameter("page", "" + mCurrentPage);
        builder.addQueryParameter("limit", "" + mPageSize);
        // Subclass parameters are added after page and limit.
        customRequestParams(builder);
        HttpUrl url = builder.build();

        Request.Builder requestBuilder = new Request.Builder().url(url);
        customRequestBuilder(requestBuilder);
        requestBuilder.get();
        Request request = requestBuilder.build();
        // The callback records isHeader and doRefresh so that they come back in the message
        // bundle.
        PageCallback<?> cb = new PageCallback<>(isHeader, this);
        cb.setForce(doRefresh);
        HttpClient.enqueue(request, cb);
    }

    protected abstract void customRequestParams( HttpUrl.Builder builder);

    protected void customRequestBuilder(Request.Builder builder){}

    protected abstract String getRequestUrl();

    protected abstract void httpError(Throwable error);

    protected abstract TypeToken getTypeToken();

    public int getSumCounts() {
        return mTotalProperty;
    }


    /**
     * Runs on the handler after the callback has already incremented mCurrentPage. It parses the
     * JSON envelope, converts its data array with getTypeToken, and updates the adapter.
     */
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String jsonString) {
        if (isHeader) {
            mIsHeaderRefreshing = false;
        }
        HttpResponseData responseData = ActivityUtils.kGson.fromJson(jsonString, HttpResponseData.class);

        List<T> data = new ArrayList<T>();

        //把json 转化一下 会按 bean类 型转化
        if (responseData.getData() instanceof JsonNull) {
            // A JSON null in data is treated as an empty page.
            data = new ArrayList<T>();
        } else {
            JsonArray jsonArray = (JsonArray) responseData.getData();
            // A null array returns early, skipping both the view updates and handleData.
            if (jsonArray == null) return;
            //转化后的数据集合
            data = ActivityUtils.kGson.fromJson(jsonArray, getTypeToken().getType());
        }
        // An empty result leaves the adapter untouched; only a header load then shows the empty
        // view.
        if (data != null && data.size() != 0) {
            showListView();
            // 分页
            if (mAdapter instanceof com.joanzapata.android.QuickAdapter) {
                com.joanzapata.android.QuickAdapter<T> adapter = (com.joanzapata.android.QuickAdapter<T>) mAdapter;


                // A header load calls clear() before addAll(data), while a footer load calls only
                // addAll(data), after an optional range removal.
                if (isHeader) {
                    adapter.clear();
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();

                } else {
                    //刷新 只要当前的页的数据 防止 加入两页重复的数据
                    if (isForce) {
                        //适配器中的数据条数
                        int size = adapter.getCount();
                        Log.e("wjl", "mCurrentPage ===1111==" + mCurrentPage);
                        // The callback has already incremented mCurrentPage, hence the minus one.
                        // Re-requesting page 2 leaves mCurrentPage at 3, so start is 60 and end is
                        // 90, clamped to the list size. The range is measured with
                        // mPageSize.
                        int start = (this.mCurrentPage - 1) * mPageSize;

                        if (start <= 0)
                            start = 0;

                        int end = start + mPageSize;


                        if (end > size) {
                            end = size;
                        }

                        Log.e("wjl", "list ---- size : " + Math.max(0, end - start));

                        // 删掉当前页区间 [start, end) 的旧数据（从后往前），再加入新数据
                        for (int i = end - 1; i >= start; i--) {
                            adapter.remove(i);
                        }
                    }

                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            if (isHeader) {
                showEmptyView();
            }
        }

        // Reached for every non-null array, including empty ones, so subclasses see each completed
        // load.
        handleData(isHeader, data, jsonString);

    }

    /**
     * Empty hook for subclasses.
     */
    public void getCount(int count) {
        // implements
    }

    /**
     * Empty hook called after every successful parse with the converted items and the raw JSON.
     */
    public void handleData(boolean isFreshHeader, List<T> ts, String jsonString) {
        // implements
    }

    private class PageCallback<T extends Parcelable> implements Callback {
        private boolean isHeader;
        private boolean isForce;
        private BasePageListActivity activity;

        public PageCallback(boolean isHeader, BasePageListActivity activity) {
            this.isHeader = isHeader;
            this.activity = activity;
        }

        public void setForce(boolean isForce) {
            this.isForce = isForce;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Message msg = mHandler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("headerOrFooter", isHeader);
            msg.setData(bundle);
            mHandler.sendMessage(msg);

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // A non-successful response is routed to onFailure with a null exception, so it takes
            // the same error path.
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                // An empty body or unparseable JSON takes the same error path as a failure.
                if (TextUtils.isEmpty(responseString)) {
                    this.onFailure(call, null);
                    return;
                }
                HttpPageBean httpPageBean = ActivityUtils.getObjectFromJson(responseString, HttpPageBean.class);
                if (httpPageBean == null) {
                    this.onFailure(call, null);
                    return;
                }
                // Incremented here, before the handler processes the data, which is why
                // handleFetchSuccess subtracts one.
                mCurrentPage++;
                int counts = httpPageBean.getTotalProperty();
                mTotalProperty = counts;
                // Ceiling division: 65 items gives 2 pages plus a remainder, so 3; 60 gives 2; 0
                // gives 0.
                boolean hasRemainder = (counts % mPageSize != 0);
                int fullPages = counts / mPageSize;
                mMaxPages = hasRemainder ? fullPages + 1 : fullPages;

                Message msg = mHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("data", responseString);
                bundle.putBoolean("isForce", isForce);
                bundle.putBoolean("headerOrFooter", isHeader);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else {
                response.body().close();
                this.onFailure(call, null);
            }
        }
    }

    @Override
    void noDataLyClick() {
        showListView();

        // Calls clear() on a QuickAdapter adapter, then shows the empty view before the refresh replaces
        // it.
        if (mAdapter != null && mAdapter instanceof com.joanzapata.android.QuickAdapter) {
            com.joanzapata.android.QuickAdapter<T> adapter = (com.joanzapata.android.QuickAdapter<T>) mAdapter;
            adapter.clear();
            adapter.notifyDataSetChanged();
            showEmptyView();
        }

        mListView.refresh();
    }
}
