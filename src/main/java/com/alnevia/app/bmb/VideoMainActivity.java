/*
 * Shows a paged list of articles from one of three fixed JSON feeds, chosen by the category title,
 * and opens a tapped item's HTML page in WebViewShowActivity. getListData checks whether another
 * page exists, and sendRequest then fetches page currentPage. FetchCallback parses the reply,
 * advances currentPage, recomputes totalPages from the server's total and page size, and posts a
 * message to handler. handler clears the refresh state and the loading dialog and shows toasts for
 * errors or for the all-loaded case. On success it calls handleFetchSuccess, which parses the body
 * again and either refills the adapter or appends to it.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.base.BaseListAdapterActivity;
import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Paged article list; the category is chosen by the "title" extra.
 */
public class VideoMainActivity extends BaseListAdapterActivity<HttpSppxBean> {

    protected LoadingDialog loadingDialog;

    private boolean isLoadingMore;
    String category;

    /**
     * Index of the next page to request; FetchCallback raises it by one after each parsed reply,
     * and a forced refresh resets it to 0.
     */
    int currentPage = 0;
    int total;
    /**
     * Items per page, overwritten by the server's psize when one is present; handleFetchSuccess
     * uses it to find the slice to replace.
     */
    int pageSize = 20;
    /**
     * Starts at 1 so the first request is allowed before any total is known.
     */
    int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView.getRefreshableView().setFastScrollEnabled(true);
        mListView.setRefreshing(true);

        loadingDialog = LoadingDialog.create(VideoMainActivity.this);
        // The title comes in the bundle that ActivityUtils.startActivity passes as the extra "bundle".
        category = getIntent().getBundleExtra("bundle").getString("title");
        setCustomTitle(category);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, HttpSppxBean item) {
        helper.setText(R.id.title, item.getBT());
        helper.setText(R.id.subtitle, item.getCJSJ());
    }

    @Override
    protected void doOnItemClick(int position, HttpSppxBean item) {
        String url;

        // The category is compared with localized string resources, so any title other than the
        // sppx and dszs strings falls through to the jstg pages.
        if (getString(R.string.bmb_sppx).equals(category)) {
            url = "https://cms.service.example/climg/uploadfile/json/nongwei/sppx/html/sppx_" + item.getID() + ".html";
        } else if (getString(R.string.bmb_dszs).equals(category)) {
            url = "https://cms.service.example/climg/uploadfile/json/nongwei/dszs/html/dszs_" + item.getID() + ".html";
        } else {
            url = "https://cms.service.example/climg/uploadfile/json/nongwei/jstg/html/jstg_" + item.getID() + ".html";
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", item.getBT());
        ActivityUtils.startActivity(this, WebViewShowActivity.class, bundle);
    }

    @Override
    protected void getListData(boolean isForce) {
        // A forced refresh restarts from page 0 and passes isForce on as headerOrFooter, so the
        // reply replaces the whole list; the force flag itself travels on as false.
        if (isForce) {
            currentPage = 0;
        }
        getListData(false, isForce);
    }

    @Override
    protected void getListData(boolean isForce, boolean headerOrFooter) {
        // Example: with totalPages 3, pages 0, 1 and 2 are fetched; once currentPage reaches 3 no
        // request is sent and only the all-loaded toast is posted.
        if (currentPage < totalPages) {
            sendRequest(isForce, headerOrFooter);
        } else {
            // tips
            Message msg = handler.obtainMessage(-1);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForce", false);
            bundle.putBoolean("headerOrFooter", false);
            bundle.putString("msg", "已经全部加载！");
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    protected String getRequestUrl() {
        String api;
        if (getString(R.string.bmb_sppx).equals(category)) {
            api = "https://cms.service.example/climg/uploadfile/json/nongwei/sppx/sppx_p" + currentPage + ".json";
        } else if (getString(R.string.bmb_dszs).equals(category)) {
            api = "https://cms.service.example/climg/uploadfile/json/nongwei/dszs/dszs_p" + currentPage + ".json";
        } else {
            api = "https://cms.service.example/climg/uploadfile/json/nongwei/jstg/jstg_p" + currentPage + ".json";
        }
        return api;
    }

    protected void handleFetchSuccess(boolean isForce, boolean headerOrFooter, String result) {
        // The body was already parsed once in FetchCallback; it is parsed again here because only
        // the raw string travels in the message bundle.
        HttpResultBean<HttpSppxBean> data = ActivityUtils.kGson.fromJson(result, new TypeToken<HttpResultBean<HttpSppxBean>>() {
        }.getType());
        List<HttpSppxBean> list = new ArrayList<>();
        if (data == null) {
            list = new ArrayList<>();
        } else {
            if (data.getData().getData() == null) {
                return;
            } else {
                list = data.getData().getData();
            }
        }

        // An empty page shows the empty view only on a top refresh; an empty appended page leaves
        // the list unchanged.
        if (list == null || list.size() == 0) {
            if (headerOrFooter) {
                showEmptyView();
            }
        } else {
            if (mAdapter instanceof QuickAdapter) {
                QuickAdapter adapter = (QuickAdapter) mAdapter;
                if (headerOrFooter) { // toTop
                    adapter.clear();
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else { // toBottom
                    showListView();
                    if (isForce) { // 移除当前页的旧数据
                        List<HttpSppxBean> listOld = adapter.getData();
                        Log.e("vml", "mCurrentPage ===1111==" + currentPage);
                        // currentPage was already incremented for this reply, so the page just
                        // fetched starts at (currentPage - 1) * pageSize. With pageSize 20 and
                        // page 2 just fetched, currentPage is 3, and the slice from 40 to 60,
                        // clipped to the list size, is removed before the new items are added.
                        int start = (currentPage - 1) * pageSize;
                        if (start <= 0) {
                            start = 0;
                        }
                        int end = start + pageSize;
                        if (end > listOld.size()) {
                            end = listOld.size();
                        }

                        List<HttpSppxBean> stalePage = listOld.subList(start, end);
                        Log.e("vml", "list ---- size : " + stalePage.size());
                        // Removing through the subList iterator deletes those entries from the
                        // list that adapter.getData() returned.
                        Iterator<HttpSppxBean> it = stalePage.iterator();
                        while (it.hasNext()) {
                            HttpSppxBean next = it.next();
                            it.remove();
                        }
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            }
        }

        handleData(headerOrFooter, list, result);
    }

    /**
     * Has an empty body here; it is called with the parsed page after the adapter has been
     * updated.
     */
    public void handleData(boolean headerOrFooter, List<HttpSppxBean> list, String result) {
    }

    /**
     * Because it is built with the no-argument constructor, the handler is tied to the Looper of
     * the thread that constructs the activity, so list and dialog updates run on that thread
     * whichever thread posts the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whether success, error or tip, ends the pull-to-refresh animation and
            // dismisses the loading dialog.
            mListView.onRefreshComplete();
            loadingDialog.dismiss();
            switch (msg.what) {
                case -1: // 提示信息
                    Bundle bundle = msg.getData();
                    if (bundle.getBoolean("headerOrFooter")) {
                        isLoadingMore = false;
                        showErrorView();
                    }
                    String message = bundle.getString("msg");
                    ToastUtils.showToast(VideoMainActivity.this, message);
                    httpError(null);
                    break;
                case 0: // error
                    if (msg.getData().getBoolean("headerOrFooter")) {
                        isLoadingMore = false;
                        showErrorView();
                    }
                    ToastUtils.showToast(VideoMainActivity.this, R.string.server_exception);
                    httpError(null);
                    break;
                case 1: // success
                    Bundle data = msg.getData();
                    if (data.getBoolean("headerOrFooter")) {
                        isLoadingMore = false;
                    }
                    handleFetchSuccess(data.getBoolean("isForce"), data.getBoolean("headerOrFooter"), data.getString("data"));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * One instance is made per request; its two flags record how that request was started and are
     * copied into each message it posts.
     */
    private class FetchCallback<T> implements Callback {
        private boolean headerOrFooter;
        private boolean isForce;

        public FetchCallback(boolean headerOrFooter) {
            this.headerOrFooter = headerOrFooter;
        }

        public void setForce(boolean isForce) {
            this.isForce = isForce;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                String body = response.body().string();
                // An empty body is reported through the same path as a transport failure, so the
                // handler still clears the refresh state.
                if (TextUtils.isEmpty(body)) { // 有网络，但是没反应！
                    onFailure(call, null);
                    return;
                }
                try {
                    HttpResultBean<HttpSppxBean> data = (HttpResultBean<HttpSppxBean>) ActivityUtils.kGson.fromJson(body, new TypeToken<HttpResultBean<HttpSppxBean>>() {
                    }.getType());

                    if (data == null) {
                        return;
                    } else if (data.getData() == null) {
                        onFailure(call, null);
                    } else {
                        // The page counter advances before the message is handled, and
                        // handleFetchSuccess relies on this when it computes the stale slice.
                        currentPage++;

                        int total = 0;
                        // A null or empty total leaves 0, which gives 0 pages, so the next
                        // getListData call reports that everything is loaded.
                        if (null != data.getData().getTotal() && !"".equals(data.getData().getTotal())) {
                            total = Integer.valueOf(data.getData().getTotal());
                        }
                        VideoMainActivity.this.total = total;

                        int pagesize = VideoMainActivity.this.pageSize;
                        if (null != data.getData().getPsize() && !"".equals(data.getData().getPsize())) {
                            pagesize = Integer.valueOf(data.getData().getPsize());
                        }
                        VideoMainActivity.this.pageSize = pagesize;


                        int totalPage = 1;
                        // Ceiling division: a total of 45 with page size 20 gives 2 full pages
                        // plus 1, so totalPages is 3; a total of 40 gives exactly 2.
                        if (total % pagesize == 0) {
                            totalPage = total / pagesize;
                        } else {
                            totalPage = total / pagesize + 1;
                        }
                        VideoMainActivity.this.totalPages = totalPage;

                        Message msg = handler.obtainMessage(1);
                        Bundle bundle = new Bundle();
                        bundle.putString("data", body);
                        bundle.putBoolean("isForce", isForce);
                        bundle.putBoolean("headerOrFooter", headerOrFooter);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // tips
                    Message msg = handler.obtainMessage(-1);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", body);
                    bundle.putBoolean("isForce", isForce);
                    bundle.putBoolean("headerOrFooter", headerOrFooter);
                    // JSON that cannot be parsed is reported with its own toast text through the
                    // -1 case instead of the generic server error.
                    bundle.putString("msg", "解析农委接口数据异常");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-success status closes the response before reporting failure, since its
                // body is never read.
                response.close();
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Only headerOrFooter goes into the bundle; case 0 of the handler reads nothing else.
            Message msg = handler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("headerOrFooter", headerOrFooter);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Has an empty body here; the handler calls it with null after each error or tip message.
     */
    protected void httpError(Throwable error) {
    }

    private void sendRequest(boolean isForce, boolean headerOrFooter) {
        // getRequestUrl is read at this point, so the page requested is the value of currentPage
        // at the moment of sending.
        HttpUrl httpUrl = HttpUrl.parse(getRequestUrl()).newBuilder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        requestBuilder.get();
        Request request = requestBuilder.build();

        FetchCallback callback = new FetchCallback(headerOrFooter);
        callback.setForce(isForce);
        HttpClient.enqueue(request, callback);
    }


}
