/*
 * Shows one channel's news list through the base list fragment, which loads pages from
 * getRequestUrl with the channel_id argument added by customRequestParams and hands them to
 * onDataLoaded. After each load, every item that CommonUtils.isZt accepts and whose type id is 13
 * triggers its own request to the same endpoint, using part of the item's origin as channel id.
 * Those replies arrive on an OkHttp thread in ResponseCallback, travel as a Bundle through the
 * handler to handleResponse, and fill the matching items' sliderImages in the shared newsList.
 * Video playback is released when the fragment is paused, stopped or changes visibility.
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
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 频道新闻列表 继承 基类ListView  网络请求方式  ，给基类ListView 返回网络列表数据
 */

public class ChannelNewsFragment2 extends BaseListFragment<NewsBean> {

    /**
     * Channel id from the fragment arguments, sent as channel_id on the main list request; empty
     * when the argument is absent.
     */
    private String channelId;

    /**
     * Rows currently shown: replaced by a refreshed list or extended by appended pages in
     * onDataLoaded, and searched by handleResponse for the item a sub-item reply belongs to.
     */
    List<NewsBean> newsList = new ArrayList<>();

    NewsAdapter adapter;

    /**
     * Tag sent with every sub-item request and compared in handleResponse to recognise those
     * replies.
     */
    String listType = "3";

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the fragment; callback results pass through it before any view or the adapter is
     * touched.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Ends the pull-to-refresh indicator for failures and successes alike.
            listView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    // Only a failed refresh (headerOrFooter true) switches to the error view; a
                    // failed page append just shows the toast.
                    if (msg.getData().getBoolean("headerOrFooter"))
                        showError();
                    ToastUtils.show(getActivity(), R.string.server_exception);
                    httpError(null);
                    break;
                case 1:
                    Bundle data = msg.getData();
                    // Unpacks what ResponseCallback.onResponse stored; the raw JSON is parsed
                    // again inside handleResponse.
                    handleResponse(data.getBoolean("headerOrFooter"), data.getString("data"), data.getString("requestType"), data.getParcelable("newsBean"));
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * -----构建多个无限滚动控件 子项
     * @param headerOrFooter
     */
    private void requestZtSubItems(boolean headerOrFooter) {


        // Nothing is requested when the list is null or empty.
        if (null!=newsList&&newsList.size()>0){

            for (NewsBean newsBean:newsList){

                if (CommonUtils.isZt(newsBean)){
                    // Only items with type id 13 get sub-items in this list.
                    if (13 == newsBean.getTypeId()){
                        // The channel id is the second underscore-separated part of the origin: an
                        // origin of "a_b" yields "b"; with no underscore it stays empty and the
                        // request still goes out with an empty channel_id.
                        String[] strs = newsBean.getOrigin().split("_");
                        String zt_id = "";
                        if (strs.length > 1 ) {
                            zt_id = strs[1];
                        }
                        // Asks for up to 30 sub-items and tags the request with listType so the
                        // reply is merged into this bean.
                        requestPage(headerOrFooter,"30",zt_id, newsBean,listType);
                    }
                }
            }
        }


    }

    /**
     * Sends a GET asynchronously; the callback carries the flag, tag and bean so the reply can be
     * routed back to its item.
     */
    private void enqueueRequest(boolean headerOrFooter, HttpUrl.Builder url, String requestType,  NewsBean bean) {
        Request.Builder builder = new Request.Builder();
        builder = builder.url(url.build());
        builder = builder.get();
        HttpClient.enqueue(builder.build(), new ResponseCallback(headerOrFooter, this, requestType,bean));
    }

    private HttpUrl.Builder buildUrl(String url, String channelId, String limit) {
        // Starts from the base URL and adds the paging parameters, then overrides limit and page
        // for this sub-request; with a limit of "30" the query ends up with limit=30 and page=0.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("page", getStartPage() + "");
        builder.addQueryParameter("limit", com.alnevia.base.BasePageListActivity.DEFAULT_PAGE_SIZE + "");
        // The sub-item id travels under the same channel_id name the main list request uses.
        builder.addQueryParameter("channel_id", channelId);
        builder.setQueryParameter("limit", limit);
        builder.setQueryParameter("page", "0");
        return builder;
    }

    /**
     * Parses the reply envelope: a JSON null data field yields an empty list, which clears the
     * item's slider images, while a missing data field returns early without touching the list or
     * refreshing the rows.
     */
    protected void handleResponse(boolean headerOrFooter, String data, String requestType, NewsBean newsBean) {
        HttpResponseData responseData = ActivityUtils.kGson.fromJson(data, HttpResponseData.class);

        List<NewsBean> list = null;
        if (responseData.getData() instanceof JsonNull) {//后台返回的null会变成JsonNull,导致类型转化出错
            list = new ArrayList<>();
        } else {
            JsonArray jsonArray = (JsonArray) responseData.getData();
            if (jsonArray == null) return;
            list = (List<NewsBean>) ActivityUtils.kGson.fromJson(jsonArray, new TypeToken<List<NewsBean>>() {
            }.getType());
        }
        // Sub-item replies are merged when the request was tagged with listType, whether it came
        // from a refresh or a page append.
        if (headerOrFooter || listType.equals(requestType)){
            if (listType.equals(requestType)){
                //设置无限滚动子项
                for (NewsBean bean : newsList) {
                    // The bean that triggered the request comes back from the bundle, so the match
                    // is by content id rather than by reference; every list item with that id gets
                    // the same images, replacing those of an earlier request (a page append asks
                    // again for every item).
                    if (bean.getContent_id().equals(newsBean.getContent_id())){
                        bean.sliderImages.clear();
                        bean.sliderImages.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();

            }

        }

        // Refreshes the rows even when the reply matched no item.
        adapter.notifyDataSetChanged();

    }

    /**
     * Entry point for one sub-item request; it hits getRequestUrl, the same endpoint as the main
     * list, with zt_id in place of the channel id.
     */
    public void requestPage(boolean headerOrFooter, String limit, String zt_id, NewsBean newsBean, String listType) {
        HttpUrl.Builder builder = buildUrl(getRequestUrl(),zt_id,limit);
        enqueueRequest(headerOrFooter, builder, listType, newsBean);
    }

    @Override
    protected void onVisibleToUser(boolean isVisible) {
        super.onVisibleToUser(isVisible);
        // Stops any playing video on every visibility change, whether shown or hidden.
        ZQVideoPlayer.releaseAllVideos();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Kept in a field because onDataLoaded, handleResponse and onItemClick call NewsAdapter
        // methods directly.
        adapter = new NewsAdapter(getActivity());
        return adapter;
    }


    // 行由 createAdapter 的 NewsAdapter 自己填充
    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    protected int getHeaderViewCount() {
        // No extra header views are reported to the base list.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so channelId is already set while the base class runs its
        // onCreate; the default keeps it non-null when the argument is missing.
        channelId = getArguments().getString("key_channel_id", "");

        super.onCreate(savedInstanceState);

    }

    /**
     * 数据操作在这里，主要负责数组顺序的处理
     *
     * @param headerOrFooter
     * @param list
     */
    @Override
    public void onDataLoaded(boolean headerOrFooter, List<NewsBean> list, String json) {

        // A refresh (headerOrFooter true) replaces newsList with the delivered list; an append
        // adds the new page to the end of the current one.
        if (headerOrFooter) {
            newsList = list;
            // Sub-item requests go out before the adapter receives the list; their replies are
            // applied later in handleResponse.
            requestZtSubItems(headerOrFooter);
            adapter.setNewsList(newsList);

        } else {
            newsList.addAll(list);
            requestZtSubItems(headerOrFooter);
            adapter.setNewsList(newsList);
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * 单个列表条目数据的绑定在这里
     *
     * @param helper
     * @param newsBean
     */
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean newsBean) {
    }

    @Override
    protected TypeToken<List<NewsBean>> getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view counts one row ahead of the adapter, so a click on position 1 opens
        // adapter item 0.
        position--;

        NewsBean newsBean = adapter.getItem(position);
        CommonUtils.openZtxNewsData(getActivity(),newsBean);

    }


    /**
     * Called by the handler after a failed request; it does nothing here.
     */
    @Override
    protected void httpError(Throwable error) {

    }


    /**
     * 添加参数的时候，直接使用框架提供的参数添加
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Adds the channel to the main list request; paging parameters come from the base class.
        builder.addQueryParameter("channel_id", channelId);
    }


    @Override
    protected String getRequestUrl() {
        return "https://www.news-platform.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases video only when the fragment becomes hidden.
        if (!isVisibleToUser) {
            ZQVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ZQVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZQVideoPlayer.releaseAllVideos();
    }

    /**
     * Runs on an OkHttp worker thread and never touches views: it packs the outcome into a Message
     * for the handler, what 0 for failure and 1 for success.
     */
    private class ResponseCallback<T extends Parcelable> implements Callback {

        private boolean headerOrFooter;
        private String requestType;
        NewsBean bean;

        public ResponseCallback(boolean headerOrFooter, ChannelNewsFragment2 channelNewsFragment2, String requestType, NewsBean bean) {
            this.headerOrFooter = headerOrFooter;
            this.requestType = requestType;
            this.bean = bean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A detached fragment gets no message, since the handler would use getActivity and the
            // list view.
            if (getActivity() == null) return;

            Message msg = handler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("headerOrFooter", headerOrFooter);
            msg.setData(bundle);

            handler.sendMessage(msg);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            if (getActivity() == null) {
                // Closing the body releases the connection when the reply is dropped.
                response.body().close();
                return;
            }

            if (response.isSuccessful()) {
                String json = response.body().string();
                // An empty body, or one that does not parse as HttpPageBean below, is dropped
                // without a message, so handleResponse never sees it.
                if (TextUtils.isEmpty(json)) return;
                // Parsed only as a check; the raw string is what gets forwarded.
                HttpPageBean newsPage = ActivityUtils.getObjectFromJson(json, HttpPageBean.class);
                if (newsPage == null) return;

                Message msg = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("data", json);
                bundle.putString("requestType", requestType);
                bundle.putBoolean("headerOrFooter", headerOrFooter);
                // The bean travels in the bundle as a Parcelable, which putParcelable requires.
                bundle.putParcelable("newsBean", bean);
                msg.setData(bundle);
                handler.sendMessage(msg);
            } else {
                // A non-2xx reply closes the body and takes the failure path with a null
                // exception, so the handler receives what 0.
                response.body().close();
                onFailure(call, null);
            }
        }

    }
}
