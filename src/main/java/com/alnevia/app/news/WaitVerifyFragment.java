/*
 * Lists news waiting for verification, adding the logged-in user's power_level to the main request
 * when one is known. After each load, each item that CommonUtils.isZt accepts and whose type id is
 * 9 triggers a request for up to seven sub-items, which are stored in that item's
 * horizontalImages. OkHttp replies go from WaitVerifyCallback through the handler to
 * handleResponse, and the list field holds the rows the adapter shows. Each load also reports a
 * count to NoticeHelper.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListFragment;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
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

public class WaitVerifyFragment extends BaseListFragment<NewsBean> {
    /**
     * Kept so that loads, replies and clicks can call NewsAdapter methods directly.
     */
    NewsAdapter adapter;

    /**
     * Rows shown: replaced on refresh, extended on append, searched by handleResponse.
     */
    List<NewsBean> list = new ArrayList<>();

    UserVo user;

    int screenWidth;

    /**
     * Tag put on every sub-item request; handleResponse applies only replies that carry it.
     */
    String listType = "1";

    @Override
    protected BaseAdapter createAdapter() {
        adapter = new NewsAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when no user is logged in; customRequestParams checks for that.
        user = UserVo.getLoginUserInfo(getContext());

        // Screen width in pixels, handed to the adapter on every load.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to adapter item 0, since the list view counts one row ahead.
        position--;

        NewsBean newsBean = adapter.getItem(position);
        // Opens the item with the WAIT_VERIFY tag.
        CommonUtils.openZtxNewsData(getActivity(),newsBean,"WAIT_VERIFY");
    }

    /**
     * ----------------构建无限滚动控件 子项
     * @param headerOrFooter
     */
    private void requestSubItems(boolean headerOrFooter) {
        // Walks the whole list after every load; nothing is sent for a null or empty list.
        if (null!=list&&list.size()>0){
            for (NewsBean newsBean:list){
                if (CommonUtils.isZt(newsBean)){
                    // Items with type id 9 get up to 7 sub-items.
                    if (9 == newsBean.getTypeId()){
                        // An origin "x_y" gives channel id "y"; without an underscore the id stays
                        // empty and the request is still sent.
                        String[] strs = newsBean.getOrigin().split("_");
                        String zt_id = "";
                        if (strs.length > 1 ) {
                            zt_id = strs[1];
                        }
                        requestPage(headerOrFooter, "7",zt_id, newsBean);
                    }
                }
            }
        }
    }

    /**
     * Asynchronous GET; the callback keeps the flag, tag and bean for routing the reply.
     */
    private void enqueueRequest(boolean headerOrFooter, HttpUrl.Builder url, String requestType, NewsBean newsBean) {
        Request.Builder builder = new Request.Builder();
        builder = builder.url(url.build());
        builder = builder.get();
        HttpClient.enqueue(builder.build(), new WaitVerifyCallback(headerOrFooter, this, requestType, newsBean));
    }

    private HttpUrl.Builder buildUrl(String url, String channelId, String limit) {
        // page and pageSize come from the base class and are then overridden, so each sub-item
        // request asks for page 0 with the given limit, e.g. limit=7 and page=0.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("page", page + "");
        builder.addQueryParameter("limit", pageSize + "");
        builder.addQueryParameter("channel_id", channelId);
        builder.setQueryParameter("limit", limit);
        builder.setQueryParameter("page", "0");
        return builder;
    }

    /**
     * Reloads by calling onVisibleToUser with the given flag.
     */
    public void reload(boolean b) {
        onVisibleToUser(b);
    }



    /**
     * Parses the reply envelope: JSON null data yields an empty list, clearing the item's images;
     * missing data returns early without a refresh.
     */
    protected void handleResponse(boolean headerOrFooter, String data, String requestType, NewsBean newsBean) {

        HttpResponseData responseData = ActivityUtils.kGson.fromJson(data, HttpResponseData.class);
        List<NewsBean> subItems = null;
        if (responseData.getData() instanceof JsonNull) {//后台返回的null会变成JsonNull,导致类型转化出错
            subItems = new ArrayList<>();
        } else {

            JsonArray jsonArray = (JsonArray) responseData.getData();
            if (jsonArray == null) return;
            subItems = (List<NewsBean>) ActivityUtils.kGson.fromJson(jsonArray, new TypeToken<List<NewsBean>>() {}.getType());
        }
        // A reply without a bean has no item to update and only refreshes the rows.
        if (newsBean != null){
            if (listType.equals(requestType)){
                //设置无限滚动子项
                for (NewsBean bean : this.list) {
                    // Matched by content id, so every row with that id receives the same
                    // sub-items.
                    if (bean.getContent_id().equals(newsBean.getContent_id())){
                        // Sub-items of this list go into horizontalImages rather than
                        // sliderImages, replacing those of an earlier request (a page append asks
                        // again for every item).
                        bean.horizontalImages.clear();
                        bean.horizontalImages.addAll(subItems);
                    }
                }
                adapter.notifyDataSetChanged();

            }

        }

        adapter.notifyDataSetChanged();

    }

    public void requestPage(boolean headerOrFooter, String limit, String zt_id, NewsBean newsBean) {
        HttpUrl.Builder builder = buildUrl(getRequestUrl(),zt_id,limit);
        enqueueRequest(headerOrFooter, builder, listType, newsBean);
    }


    /**
     * 添加参数的时候，直接使用框架提供的参数添加
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // power_level is added only when a user is logged in and has a non-empty level.
        if (user != null && !TextUtils.isEmpty(user.getPowerLevel()))
            builder.addQueryParameter("power_level", user.getPowerLevel());
    }

    @Override
    protected TypeToken<List<NewsBean>> getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    public void onDataLoaded(boolean headerOrFooter, List<NewsBean> list, String json) {

        // A refresh replaces the list field with the delivered list; an append adds the page to
        // its end.
        if (headerOrFooter) {
            this.list = list;
            requestSubItems(headerOrFooter);
            adapter.setNewsList(this.list);
            adapter.setScreenWidth(screenWidth);

        } else {
            this.list.addAll(list);
            requestSubItems(headerOrFooter);
            adapter.setNewsList(this.list);
            adapter.setScreenWidth(screenWidth);
        }
        // Here list is the parameter, the page just delivered, not the field: a refresh of 10
        // items reports 10, a following append of 5 reports 5, and a null or empty page reports 0.
        if (null!=list&&list.size()>0){
            NoticeHelper.setCmsNewsCount(getContext(),list.size());
        }else {
            NoticeHelper.setCmsNewsCount(getContext(),0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean item) {
    }

    /**
     * Called by the handler after a failure; it does nothing here.
     */
    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.news-platform.example/cbsxf_v2/provincialNews/waitVerifyNews.do";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getHeaderViewCount() {
        return 0;
    }

    /**
     * Bound to the looper of the thread that creates the fragment; callback results reach the list
     * and adapter only through it.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Finishes the pull-to-refresh state whatever the outcome.
            listView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    // The error view appears only for a failed refresh; a failed append just shows
                    // the toast.
                    if (msg.getData().getBoolean("headerOrFooter"))
                        showError();
                    ToastUtils.show(getActivity(), R.string.server_exception);
                    httpError(null);
                    break;
                case 1:
                    Bundle data = msg.getData();
                    // Forwards the fields WaitVerifyCallback put in the bundle.
                    handleResponse(data.getBoolean("headerOrFooter"), data.getString("data"), data.getString("requestType"), data.getParcelable("newsBean"));
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Runs on an OkHttp thread and reports through the handler: what 0 for failure, and what 1
     * with the raw JSON, tag, flag and bean for success.
     */
    private class WaitVerifyCallback<T extends Parcelable> implements Callback {

        private boolean headerOrFooter;
        private String requestType;
        NewsBean bean;

        public WaitVerifyCallback(boolean headerOrFooter, WaitVerifyFragment waitVerifyFragment, String requestType, NewsBean bean) {
            this.headerOrFooter = headerOrFooter;
            this.requestType = requestType;
            this.bean = bean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // No message is sent once the fragment is detached.
            if (getActivity() == null) return;

            Message msg = handler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("headerOrFooter", headerOrFooter);
            msg.setData(bundle);

            handler.sendMessage(msg);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // Replies arriving after detach are dropped.
            if (getActivity() == null) return;

            if (response.isSuccessful()) {
                String json = response.body().string();
                // Empty or unparseable bodies produce no message.
                if (TextUtils.isEmpty(json)) return;
                HttpPageBean newsPage = ActivityUtils.getObjectFromJson(json, HttpPageBean.class);
                if (newsPage == null) return;

                Message msg = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("data", json);
                bundle.putString("requestType", requestType);
                bundle.putBoolean("headerOrFooter", headerOrFooter);
                bundle.putParcelable("newsBean", bean);
                msg.setData(bundle);
                handler.sendMessage(msg);
            } else {
                // Closes the response and reports it as a failure with a null exception.
                response.close();
                onFailure(call, null);
            }
        }

    }

}
