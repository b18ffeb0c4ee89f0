/*
 * Loads the expert list page by page from numbered JSON files and opens an expert's HTML page when
 * a row is tapped. getListData sends a request only while page is below pageCount; otherwise it
 * posts an all-loaded notice. A background callback parses each reply, advances page, and
 * recomputes total, pageSize and pageCount. It then posts the raw JSON to resultHandler, which
 * calls handleFetchSuccess on the activity's thread to fill the adapter list, or shows a toast on
 * failure.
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

public class ExpertsListActivity extends BaseListAdapterActivity<HttpExpertBean> {

    int page=0;
    int total;
    private boolean loading;
    String title;
    int pageSize = 20;
    /**
     * Starts at 1 so that the first getListData passes the page<pageCount check before any
     * response has set it.
     */
    int pageCount = 1;
    protected LoadingDialog loadingDialog;

    /**
     * Codes: 0 means a network failure or an unsuccessful response, 1 means parsed data, and -1
     * means either a JSON syntax error or that nothing is left to load.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mListView.onRefreshComplete();


            loadingDialog.dismiss();

            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                if (bundle.getBoolean("headerOrFooter")) {
                    loading = false;
                    showErrorView();
                }

                ToastUtils.showToast(ExpertsListActivity.this, R.string.server_exception);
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
                ToastUtils.showMessage(ExpertsListActivity.this, errorMsg);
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

// Resetting page and pageCount lets a refresh pass the gate below, even after a response with
// total 0 left pageCount at 0.
if (refresh)
{
    page = 0;
    pageCount = 1;
}

        // The force flag is always false from here and refresh becomes headerOrFooter. This picks
        // which branch of handleFetchSuccess runs.
        getListData(false, refresh);

    }

    @Override
    protected void getListData(boolean refresh, boolean headerOrFooter) {
        // Only request while pages remain; otherwise report that everything is loaded
        if (page<pageCount) {

            requestData(refresh, headerOrFooter);
        }else{

            // The notice uses code -1 with headerOrFooter false, so the handler shows only the
            // toast and calls httpError, without the error view. Example: with pageCount 3, page
            // is 3 after three responses, and the next load-more lands here.
            Message message = resultHandler.obtainMessage(-1);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForce", false);
            bundle.putBoolean("headerOrFooter", false);
            bundle.putString("msg", "已经全部加载！");

            message.setData(bundle);
            resultHandler.sendMessage(message);

            return;
        }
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
            // A response that fails the isSuccessful() check goes through onFailure with a null
            // exception and shows the server-exception toast.
            if (!response.isSuccessful()) {
                response.close();
                onFailure(call, null);
                return;
            }
            String content = response.body().string();

            if (TextUtils.isEmpty(content)) {
                onFailure(call, null);
                return;
            }
            try {

                HttpResultBean<T> resultBean = ActivityUtils.kGson.fromJson(content, new TypeToken<HttpResultBean<HttpExpertBean>>() {
                }.getType());

                if (resultBean == null) {
                    onFailure(call, null);
                    return;
                }

                // page advances before total and psize are read, so a NumberFormatException below
                // still moves page on while no message is posted.
                page++;

                String totalText = resultBean.getData().getTotal();
                int parsedTotal = 0;
                if (totalText != null && !"".equals(totalText)) {
                    parsedTotal = Integer.valueOf(totalText);
                }

                total = parsedTotal;

                String psize = resultBean.getData().getPsize();
                if (psize != null && !"".equals(psize)) {
                    pageSize = Integer.valueOf(psize);
                }

                // Ceiling division. Total 45 with pageSize 20 gives 3, so files p0 to p2 load
                // before the gate in getListData stops further requests. Total 40 gives 2.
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

                // A JSON syntax error becomes code -1 carrying a fixed message, which the handler
                // shows as a toast.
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

            // A null inner data list returns here, skipping the adapter, the empty view and
            // handleData.
            if (resultBean.getData().getData() == null) return;
            dataList = resultBean.getData().getData();
        }


        // An empty page shows the empty view only for a header-or-footer load.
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
                    // page was already incremented, so the window is the page just fetched. With
                    // page 2 and pageSize 20, start is 20 and end is min(40, size); a list of 30
                    // items gives items 20 to 29.
                    int pageStart = (page - 1) * pageSize;
                    int start = pageStart > 0 ? pageStart : 0;
                    int end = start + pageSize > fetchedItemList.size() ? fetchedItemList.size() : start + pageSize;
                    List<HttpExpertBean> subList = fetchedItemList.subList(start, end);
                    Log.e("wjl", "list ---- size : " + subList.size());
                    Iterator<HttpExpertBean> it = subList.iterator();
                    while (it.hasNext()) {
                        HttpExpertBean next = it.next();

                        // Removing through the subList iterator removes each element of the window
                        // from the list returned by getData(), before addAll(dataList) adds the new page.
                        it.remove();




                    }

                }


                itemListAdapter.addAll(dataList);
                itemListAdapter.notifyDataSetChanged();

            }

        }

        // Runs for empty and non-empty pages alike, with headerOrFooter passed in as refresh.
        handleData(headerOrFooter, dataList, data);
    }

    public void handleData(boolean refresh, List<HttpExpertBean> dataList, String data){};

    protected void httpError(Throwable throwable) {

    };

    @Override
    protected void doConvert(BaseAdapterHelper viewHolder, HttpExpertBean httpExpertBean) {

        // The value is trimmed, so " 1" also selects the first string; any other value selects the
        // second.
        String sex = "1".equals(httpExpertBean.getXB().trim()) ? "男" : "女";


        // The title joins name, sex and ZC with tabs and ends with a trailing tab.
        viewHolder.setText(R.id.title, httpExpertBean.getXM() + "\t" + sex + "\t\t" + httpExpertBean.getZC() + "\t" );
        viewHolder.setText(R.id.subtitle, httpExpertBean.getZY());
        viewHolder.setText(R.id.subtime, httpExpertBean.getSCLY());


    }

    @Override
    protected void doOnItemClick(int postion, HttpExpertBean httpExpertBean) {
          // The page URL comes from the expert's ID; for example, ID 12 gives
          // .../html/zjlb_12.html. The bundle also carries the ID, the type "zjlb" and the
          // expert's name as the title.
          String htmlUrl = "https://cms.news-portal.example/climg/uploadfile/json/nongwei/zjlb/html/zjlb_" +httpExpertBean.getID() + ".html";
         Bundle bundle = new Bundle();
         bundle.putString("url", htmlUrl);
        bundle.putString("ID", httpExpertBean.getID());
        bundle.putString("type", "zjlb");
        bundle.putString("title", httpExpertBean.getXM());
         ActivityUtils.startActivity(this, WebViewShowActivity.class, bundle);

    }


}
