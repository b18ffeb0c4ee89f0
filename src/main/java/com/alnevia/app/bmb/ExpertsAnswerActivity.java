/*
 * Loads a paged list of experts from numbered JSON files, one file per page, and shows each expert
 * as a row. A request is built from the current page and sent through HttpClient. The reply
 * arrives in a background callback, which parses the JSON, advances page, recomputes total,
 * pageSize and pageCount, and posts the raw text to resultHandler. The handler acts on the result
 * on the thread that created the activity. Code 1 goes to handleFetchSuccess, which fills the
 * adapter list; codes 0 and -1 show a toast.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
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

public class ExpertsAnswerActivity extends BaseListAdapterActivity<HttpExpertBean> {

    /**
     * Number of the next file to fetch. It is reset to 0 on refresh and incremented once for each
     * response that parses.
     */
    int page=0;
    int total;
    int pageCount;
    private boolean loading;
    String title;
    int pageSize =20;
    protected LoadingDialog loadingDialog;

    /**
     * Links the network callback to the UI. Callbacks only post messages here, and every change to
     * the list or to the views happens inside handleMessage. Codes: 0 means a network failure or
     * an unsuccessful response, 1 means parsed data, and -1 means a JSON syntax error.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mListView.onRefreshComplete();


            loadingDialog.dismiss();

            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                // Only a header-or-footer load switches to the error view; other loads keep the
                // current list and just show the toast.
                if (bundle.getBoolean("headerOrFooter")) {
                    loading = false;
                    showErrorView();
                }

                ToastUtils.showToast(ExpertsAnswerActivity.this, R.string.server_exception);
                httpError(null);

            } else if (msg.what == 1) {
                Bundle bundle = msg.getData();

                if (bundle.getBoolean("headerOrFooter")) {
                    loading = false;
                }

                handleFetchSuccess(bundle.getBoolean("isForce"), bundle.getBoolean("headerOrFooter"), bundle.getString("data"));
            } else if (msg.what == -1) {
                Bundle bundle = msg.getData();
                if (bundle.getBoolean("headerOrFooter")) {
                    loading = false;
                    showErrorView();
                }
                String errorMsg = bundle.getString("msg");
                ToastUtils.showMessage(ExpertsAnswerActivity.this, errorMsg);
                httpError(null);
            }

            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView view = mListView.getRefreshableView();
        view.setFastScrollEnabled(true);

        mListView.setRefreshing(true);
        loadingDialog = LoadingDialog.create(this);
        // Requires a bundle extra named "bundle" that holds a "title" string. If the extra is
        // missing, getString is called on null and onCreate throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        setCustomTitle(title);
    }
    @Override
    protected void getListData(boolean refresh) {

// A refresh starts again from file zjlb_p0.json, because getRequestUrl reads page when the request
// is built.
if (refresh)
{
    page = 0;
}

        // From here the force flag is always false and refresh becomes headerOrFooter. A refresh
        // therefore takes the headerOrFooter branch of handleFetchSuccess, and any other load
        // takes the showListView branch.
        getListData(false, refresh);

    }
    @Override
    protected void getListData(boolean refresh, boolean headerOrFooter) {

        requestData(refresh, headerOrFooter);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_mult_arrow;
    }

    protected String getRequestUrl() {

        return "https://cms.news-portal.example/climg/uploadfile/json/nongwei/zjlb/zjlb_p" + page + ".json";

    }


    private void requestData(final boolean isForce, final boolean headerOrFooter) {
        HttpUrl httpUrl = HttpUrl.parse(getRequestUrl())
                .newBuilder().build();
        Request.Builder builder = new Request.Builder().url(httpUrl);
        builder.get();

        Request request = builder.build();

        // The callback keeps its own copy of both flags, because they must be sent back in the
        // message after the asynchronous response arrives.
        ResponseCallback<HttpExpertBean> responseCallback = new ResponseCallback<>(headerOrFooter);
        responseCallback.setForceRefresh(isForce);

        HttpClient.enqueue(request, responseCallback);
    }


    private class ResponseCallback<T> implements Callback {
        private boolean headerOrFooter;
        private boolean forceRefresh;

        public ResponseCallback(boolean headerOrFooter) {
            this.headerOrFooter = headerOrFooter;
        }

        public void setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Message message = resultHandler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("headerOrFooter", headerOrFooter);
            message.setData(bundle);
            resultHandler.sendMessage(message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // A response that fails the isSuccessful() check is routed through onFailure with a null
            // exception. It then shows the same server-exception toast as a network error.
            if (!response.isSuccessful()) {
                response.close();
                onFailure(call, null);
                return;
            }
            String content = response.body().string();

            // Empty content returns without posting anything, so handleMessage does not run for
            // this response.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {

                HttpResultBean<T> resultBean = ActivityUtils.kGson.fromJson(content, new TypeToken<HttpResultBean<HttpExpertBean>>() {
                }.getType());

                if (resultBean == null)
                    return;
                // page advances as soon as the body parses, before total and psize are read. A
                // NumberFormatException below therefore still leaves page advanced, while no
                // message is posted.
                page++;

                String totalText = resultBean.getData().getTotal();
                int parsedTotal = 0;
                // A null or empty total counts as 0. A non-numeric value throws
                // NumberFormatException, which is caught at the end.
                if (totalText != null && !"".equals(totalText)) {
                    parsedTotal = Integer.valueOf(totalText);
                }

                total = parsedTotal;

                String psize = resultBean.getData().getPsize();
                if (psize != null && !"".equals(psize)) {
                    pageSize = Integer.valueOf(psize);
                }

                // Ceiling division. For total 45 and pageSize 20, 45/20 is 2, plus 1 for the
                // remainder of 5, giving 3. Total 40 gives exactly 2, and total 0 gives 0.
                pageCount = parsedTotal % pageSize == 0 ? parsedTotal / pageSize : parsedTotal / pageSize + 1;


                Message message = resultHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("data", content);
                bundle.putBoolean("isForce", forceRefresh);
                bundle.putBoolean("headerOrFooter", headerOrFooter);

                message.setData(bundle);
                resultHandler.sendMessage(message);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                Message message = resultHandler.obtainMessage(-1);
                Bundle bundle = new Bundle();
                bundle.putString("data", content);
                bundle.putBoolean("isForce", forceRefresh);
                bundle.putBoolean("headerOrFooter", headerOrFooter);
                bundle.putString("msg", "解析农委接口数据异常");

                message.setData(bundle);
                resultHandler.sendMessage(message);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

        }
    }

    protected void handleFetchSuccess(boolean isForce, boolean headerOrFooter, String data) {

        // 判断是否有数据
        HttpResultBean<HttpExpertBean> resultBean = ActivityUtils.kGson.fromJson(data, new TypeToken<HttpResultBean<HttpExpertBean>>() {
        }.getType());
        List<HttpExpertBean> dataList = new ArrayList<>();
        if (resultBean == null) {
            dataList = new ArrayList<>();
        } else {

            // A result whose inner data list is null returns here, skipping the adapter, the empty
            // view and handleData.
            if (resultBean.getData().getData() == null) return;
            dataList = resultBean.getData().getData();
        }


        // An empty page shows the empty view only for a header-or-footer load; for any other load
        // the list stays as it is.
        if (dataList == null || dataList.size() == 0) {

            if (headerOrFooter) {
                showEmptyView();
            }

        } else if (mAdapter instanceof QuickAdapter) {
            QuickAdapter<HttpExpertBean> itemListAdapter = (QuickAdapter<HttpExpertBean>) mAdapter;
            if (headerOrFooter) {
                itemListAdapter.clear();
                itemListAdapter.addAll(dataList);
                itemListAdapter.notifyDataSetChanged();
            } else {
                showListView();


                if (isForce) {
                    List<HttpExpertBean> fetchedItemList = itemListAdapter.getData();


                    // 删除之前的重复项
                    Log.e("wjl", "mCurrentPage ===1111==" + page);
                    // The window covers the page just fetched, because onResponse has already
                    // incremented page. With page 2 and pageSize 20, start is 20 and end is
                    // min(40, list size), so a list of 30 items gives items 20 to 29. With page 1
                    // the window starts at 0.
                    int pageStart = (page - 1) * pageSize;
                    int start = pageStart > 0 ? pageStart : 0;
                    int end = start + pageSize > fetchedItemList.size() ? fetchedItemList.size() : start + pageSize;
                    List<HttpExpertBean> subList = fetchedItemList.subList(start, end);
                    Log.e("wjl", "list ---- size : " + subList.size());
                    Iterator<HttpExpertBean> it = subList.iterator();
                    while (it.hasNext()) {
                        HttpExpertBean next = it.next();

                        // Removing through the subList iterator removes every element of the
                        // window from the list returned by getData(). This happens before the new page
                        // is passed to addAll(dataList).
                        it.remove();




                    }

                }

                itemListAdapter.addAll(dataList);
                itemListAdapter.notifyDataSetChanged();

            }

        }

        handleData(headerOrFooter, dataList, data);
    }

    public void handleData(boolean refresh, List<HttpExpertBean> dataList, String data){};

    protected void httpError(Throwable throwable) {

    };

    @Override
    protected void doConvert(BaseAdapterHelper viewHolder, HttpExpertBean httpExpertBean) {

        // An XB value equal to "1" selects the first string; any other value, including null,
        // selects the second.
        String sex = "1".equals(httpExpertBean.getXB()) ? "女" : "男";

        viewHolder.setText(R.id.title, httpExpertBean.getXM() + "\t" + sex + "\t\t" + httpExpertBean.getZW() + "\t" +httpExpertBean.getZY());
        viewHolder.setText(R.id.subtitle, httpExpertBean.getSCLY());
        viewHolder.setText(R.id.subtime, httpExpertBean.getE_mail() + "\t" + httpExpertBean.getLXDH());

    }

    @Override
    protected void doOnItemClick(int postion, HttpExpertBean httpExpertBean) {
    }


}
