/*
 * Loads the paged news list, fills the NewsTopicAdapter with it, and then fetches extra picture
 * lists for some items. handleResponse parses each page: a first load replaces newsList, adds a
 * fixed item built in code and feeds the adapter's banner and section lists, while a later page is
 * appended. requestZtChannelNews then sends one channel request per item of type 9 or 13 that
 * CommonUtils.isZt accepts. Each OkHttp callback packs its answer into a Message, and the handler
 * passes it to handleChannelResponse, which adds the pictures to the matching items in newsList.
 * indexOf lets the floating audio player find the items that have a radio value.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.FloatingAudioPlayer;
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

public class NewsListFragment extends BaseListFragment<NewsBean> implements FloatingAudioPlayer.IndexResolver {

    /**
     * Display width in pixels, read in onCreate and handed to the adapter as its measure width in
     * createAdapter and again after horizontal pictures arrive.
     */
    int screenWidth;
    /**
     * Tag for channel requests that fill an item's horizontalImages; handleChannelResponse
     * compares the echoed tag against it.
     */
    String horizontalRequestType = "1";
    /**
     * Tag for channel requests that fill an item's sliderImages.
     */
    String sliderRequestType = "3";

    /**
     * Shared by handleResponse, handleChannelResponse and indexOf; it is replaced on a first load
     * and appended to on later pages.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Copied onto every item of newsList on each first load and each later page, so a change takes
     * effect at the next load.
     */
    public boolean showAddList = false;

    /**
     * Created in createAdapter; the response methods and onItemClick all work on this one
     * instance.
     */
    public NewsTopicAdapter adapter;

    @Override
    protected String getRequestUrl() {
        return "https://www.news-portal.example/cbsxf_v2/newsOneManagent/listOne.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("orderBy", "4");
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected void handleResponse(boolean isRefresh, String json) {
        // A result of 0 or missing data returns before anything is changed, so the adapter is not
        // notified.
        NewsHomeBean.NewsHomeBeanHttp response = CommonUtils.kGson.fromJson(json, NewsHomeBean.NewsHomeBeanHttp.class);
        if (response.getResult() == 0) {
            return;
        }
        NewsHomeBean homeData = response.getData();
        if (homeData == null) {
            return;
        }

        if (isRefresh) {
            // The list is replaced by the freshly parsed server list, so the item built below is
            // added once per refresh and never piles up; a null server list leaves newsList null
            // and hands null to the adapter.
            newsList = homeData.getNews();
            /**
             * 热点滚屏条目
             */
            NewsBean bar = new NewsBean();
            // Built with type 13, so requestZtChannelNews asks for slider pictures for it too
            // whenever CommonUtils.isZt accepts it.
            bar.setChannel_path("rdxwlb");
            bar.setContent_id("175896");
            bar.setLink("https://cms.news-portal.example/news/rdxwlb/175896.jhtml");
            bar.setOrigin("channel_5378");
            bar.setRelease_date("2021-05-21 16:59:19");
            bar.setTitle("热点滚屏");
            bar.setTitle_img("https://www.news-portal.example/ezb/image/common/default_gdtp.png");
            bar.setTypeId(13);


            if (newsList != null && newsList.size() > 0 && "185989".equals(newsList.get(0).getContent_id())) {
                //首条为185989时插在其后，否则放在最前
                newsList.add(1,bar);
            } else if (newsList != null){
                newsList.add(0,bar);
            }
            adapter.setBannerList(homeData.getBars());
            // Channel requests go out before the adapter gets the list; their answers arrive later
            // through the handler and are merged into whatever newsList holds then.
            requestZtChannelNews(isRefresh, newsList);
            //按showAddList设置是否显示添加列表
            if (newsList != null) {
                for (NewsBean news : newsList) {
                    news.setShowAddList(showAddList);
                }
            }

            // The three section lists come only from a first load; later pages leave them
            // unchanged.
            adapter.setCenterList(homeData.getGuonei_news());
            adapter.setProvinceList(homeData.getShengnei_news());
            adapter.setGszList(homeData.getZugong_news());

            adapter.setNewsList(newsList);

        } else {
            // A later page is appended only when newsList is not null and the page has items;
            // otherwise nothing is added, yet the adapter is still notified below.
            if (newsList != null && homeData.getNews() != null) {
                newsList.addAll(homeData.getNews());
                // Only the new page's items are sent for channel requests, so items from earlier
                // pages are not fetched again.
                requestZtChannelNews(isRefresh, homeData.getNews());
                //翻页时按showAddList设置是否显示添加列表
                for (NewsBean news : newsList) {
                    news.setShowAddList(showAddList);
                }
                adapter.setNewsList(newsList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * headerOrFooter carries handleResponse's isRefresh through each request, so a failure can
     * tell a first load from a later page.
     */
    private void requestZtChannelNews(boolean headerOrFooter, List<NewsBean> list) {
        if (list != null && list.size() > 0) {
            for (NewsBean news : list) {
                // The channel id is the part of origin after the first underscore: channel_5378
                // splits into channel and 5378, giving 5378, and an origin without an underscore
                // gives an empty id. Type 9 asks with limit 7 for horizontal pictures, type 13
                // with limit 30 for slider pictures.
                if (CommonUtils.isZt(news) && news.getTypeId() == 9) {
                    //专题横向图片列表
                    String[] originParts = news.getOrigin().split("_");
                    String channelId = "";
                    if (originParts.length > 1) {
                        channelId = originParts[1];
                    }
                    requestChannelNews(headerOrFooter, "7", channelId, news, horizontalRequestType);
                }
                if (CommonUtils.isZt(news) && news.getTypeId() == 13) {
                    //热点滚屏，轮播图
                    String[] originParts = news.getOrigin().split("_");
                    String channelId = "";
                    if (originParts.length > 1) {
                        channelId = originParts[1];
                    }
                    requestChannelNews(headerOrFooter, "30", channelId, news, sliderRequestType);
                }
            }
        }
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean item) {

    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The listener is copied when the adapter is made, so clickListener must be set before
        // this runs to reach the adapter.
        adapter = new NewsTopicAdapter(getActivity());
        adapter.setMeasureWidth(screenWidth);
        adapter.topicListener = clickListener;
        return adapter;
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("key_channel_id", "");
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Registers this fragment with the shared floating audio player, which takes it as its
        // IndexResolver.
        FloatingAudioPlayer.getInstance(getContext()).setStartAndStopWhilePlayListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        ListView lv = listView.getRefreshableView();
        lv.setHeaderDividersEnabled(false);
        return mainView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view puts a row before the adapter's first item, so the click position is
        // shifted down by one to find the item.
        NewsBean news = (NewsBean) adapter.getItem(position - 1);
        CommonUtils.openZtxNewsData(getActivity(), news);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求专题频道信息，结果经handler处理
     */
    public void requestChannelNews(boolean headerOrFooter, String limit, String channelId, NewsBean news, String requestType) {
        HttpUrl.Builder builder = buildChannelUrl("https://www.news-portal.example/cbsxf_v2/provincialNews/listChannelNews.do", channelId, limit);
        enqueueChannelRequest(headerOrFooter, builder, requestType, news);
    }

    /**
     * page and limit are first added from the fragment's own paging fields, then
     * setQueryParameter replaces them with this request's limit and page 0.
     */
    private HttpUrl.Builder buildChannelUrl(String url, String channelId, String limit) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("page", "" + page);
        builder.addQueryParameter("limit", "" + pageSize);
        builder.addQueryParameter("channel_id", channelId);
        builder.setQueryParameter("limit", limit);
        builder.setQueryParameter("page", "0");
        return builder;
    }

    /**
     * Sends a GET through HttpClient; the callback keeps the request type and the requesting item
     * so the answer can be matched back.
     */
    private void enqueueChannelRequest(boolean headerOrFooter, HttpUrl.Builder builder, String requestType, NewsBean newsBean) {
        Request.Builder request = new Request.Builder();
        request.url(builder.build());
        request.get();
        HttpClient.enqueue(request.build(), new NewsResponseCallback<NewsBean>(headerOrFooter, this, requestType, newsBean));
    }

    protected void handleChannelResponse(boolean headerOrFooter, String json, String requestType, NewsBean newsBean) {
        // A JSON null data field gives an empty list, so matching items gain nothing but the
        // adapter is still notified; a missing data field returns without any notify.
        HttpResponseData responseData = ActivityUtils.kGson.fromJson(json, HttpResponseData.class);
        List<NewsBean> newList;
        if ((responseData.getData() instanceof JsonNull)) {
            newList = new ArrayList<>();
        } else {
            JsonArray array = (JsonArray) responseData.getData();
            if (array == null) {
                return;
            }
            newList = ActivityUtils.kGson.fromJson(array, new TypeToken<List<NewsBean>>() {
            }.getType());
        }

        // Results are merged for first loads and later pages alike, into every newsList item
        // whose content id matches the requesting item. Matching uses the bean passed through the
        // Parcelable, not the same object.
        if (newsList != null) {
            // Each answer is added to what the item already holds; nothing clears horizontalImages
            // or sliderImages first.
            if (horizontalRequestType.equals(requestType)) {
                for (NewsBean bean : newsList) {
                    if (bean.getContent_id().equals(newsBean.getContent_id())) {
                        bean.horizontalImages.addAll(newList);
                    }
                }
                adapter.setMeasureWidth(screenWidth);
                adapter.notifyDataSetChanged();
            }

            if (sliderRequestType.equals(requestType)) {
                for (NewsBean bean : newsList) {
                    if (bean.getContent_id().equals(newsBean.getContent_id())) {
                        bean.sliderImages.addAll(newList);
                    }
                }
                adapter.notifyDataSetChanged();
            }


        }
        adapter.notifyDataSetChanged();
    }

    private class NewsResponseCallback<T extends Parcelable> implements Callback {
        private boolean headerOrFooter;
        private String requestType;
        NewsBean newsBean;

        public NewsResponseCallback(boolean headerOrFooter, NewsListFragment fragment, String requestType, NewsBean newsBean) {
            this.headerOrFooter = headerOrFooter;
            this.requestType = requestType;
            this.newsBean = newsBean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Once the fragment has no activity, failures and answers are dropped without a
            // message.
            if (getActivity() != null) {
                Message msg = handler.obtainMessage(0);
                Bundle data = new Bundle();
                data.putBoolean("headerOrFooter", headerOrFooter);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (getActivity() != null) {
                if (response.isSuccessful()) {
                    // The body is parsed as HttpPageBean only to check that it reads; an empty
                    // body or a failed parse drops the answer silently, and the raw text is what
                    // goes to the handler.
                    String body = response.body().string();
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    HttpPageBean bean = ActivityUtils.getObjectFromJson(body, HttpPageBean.class);
                    if (bean == null) {
                        return;
                    }
                    Message msg = handler.obtainMessage(1);
                    Bundle data = new Bundle();
                    data.putString("data", body);
                    data.putString("requestType", requestType);
                    data.putBoolean("headerOrFooter", headerOrFooter);
                    data.putParcelable("newsBean", newsBean);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    // A non-success status takes the failure path with a null exception, so it
                    // shows the same error as a network failure.
                    onFailure(call, null);
                }
            }
            response.body().close();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends the pull-to-refresh state, channel answers included.
            listView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    boolean headerOrFooter = msg.getData().getBoolean("headerOrFooter");
                    // Only a first-load failure calls showError; the toast shows in both
                    // cases.
                    if (headerOrFooter) {
                        showError();
                    }
                    ToastUtils.showToast(getActivity(), R.string.server_exception);
                    httpError(null);
                    break;
                case 1:
                    Bundle data = msg.getData();
                    handleChannelResponse(data.getBoolean("headerOrFooter"),
                            data.getString("data"), data.getString("requestType"), (NewsBean) data.getParcelable("newsBean"));
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public NewsTopicAdapter.TopicListener clickListener;

    @Override
    public int indexOf(List<NewsBean> listRef, NewsBean tag) {
        // listRef is cleared and refilled with the newsList items that have a radio value, in list
        // order; the return value is the 1-based place of tag among them, or 0 when tag is null or
        // not found. With A and C having radio and B not, and tag C, listRef becomes [A, C] and 2
        // is returned. If several items share tag's content id, the last one wins.
        listRef.clear();
        int chooseIndex = 0;
        if (newsList != null && newsList.size() > 0) {
            int index = 0;
            for (NewsBean item : newsList) {
                if (!TextUtils.isEmpty(item.getRadio())) {
                    listRef.add(item);
                    index++;
                    if (null != tag && item.getContent_id().equals(tag.getContent_id())) {
                        chooseIndex = index;
                    }
                }
            }

        }
        return chooseIndex;
    }

}
