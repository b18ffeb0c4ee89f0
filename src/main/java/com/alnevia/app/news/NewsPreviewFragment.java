/*
 * Builds a preview screen from three feeds of the same endpoint, using the logged-in user's
 * channel ids: index 0 feeds the top list, index 1 the banner list and index 2 the flash list.
 * loadData sends one request per feed. PreviewNewsCallback posts each reply to messageHandler, and
 * handleResponse hands the parsed beans to NewsTopicAdapter, capping top news at five and banner
 * news at three. Only the flash feed pages on: its replies advance page and totalPages, and only
 * its later pages are appended on load-more. Two buttons open UpdateNewsSizeActivity for the top
 * or banner items, and on return the text sizes stored in preferences under each content id are
 * applied again.
 */
package com.alnevia.app.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.PullToRefreshListFragment;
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
import okhttp3.Response;

/**
 * 新闻快讯
 *
 */
public class NewsPreviewFragment extends PullToRefreshListFragment<NewsBean> {

    /**
     * Receives top news through setBannerList, banner news through setFlashList and flash news
     * through setNewsList.
     */
    NewsTopicAdapter topicAdapter;
    private SharedPreferencesHelper prefs;
    /**
     * Items per request and the divisor used for totalPages.
     */
    protected int pageSize = 30;
    /**
     * Number of flash pages, derived in the callback from the flash feed's total.
     */
    protected int totalPages;
    /**
     * Next page to request; a refresh resets it to 0 and each flash reply adds one.
     */
    protected int page = 1;
    /**
     * Tags carried from requestPage through the callback to handleResponse to tell the three feeds
     * apart.
     */
    protected String flashType="1";
    protected String topType="2";
    protected String bannerType="3";
    /**
     * Split from the user's comma-separated channel list; the loads need at least three entries
     * and send nothing while it is null.
     */
    String[] channelIds;
    /**
     * Kept as ArrayLists so they can go to UpdateNewsSizeActivity as parcelable extras; both are
     * cleared and refilled on each refresh.
     */
    ArrayList<NewsBean> topNews=new ArrayList<>();
    ArrayList<NewsBean> bannerNews=new ArrayList<>();
    private Handler messageHandler;

    @SuppressWarnings({"unchecked"})
    public NewsPreviewFragment() {
        messageHandler = new Handler() {
            @SuppressWarnings({"rawtypes"})
            @Override
            public void handleMessage(Message msg) {
                // Every message ends the pull-to-refresh state first.
                listView.onRefreshComplete();
                switch (msg.what) {
                    case -1:
                        break;
                    // Failure: the error view only for refresh requests, the toast always.
                    case 0:
                        Bundle data = msg.getData();
                        if (data.getBoolean("headerOrFooter")) {
                            showError();
                        }
                        ToastUtils.show(getActivity(), R.string.server_exception);
                        httpError(null);
                        break;

                    case 1:
                        data = msg.getData();
                        handleResponse(data.getBoolean("headerOrFooter"),
                                data.getString("data"), data.getString("requestType"));
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Each load method follows the same rule: a refresh resets page to 0 and requests; a load-more
     * requests only while page differs from totalPages, and otherwise posts -1 just to end the
     * refresh indicator. E.g. 65 flash items at 30 per page give totalPages 3, so pages 0, 1 and 2
     * are fetched and the fourth load-more stops.
     */
    private void loadTopNews(boolean headerOrFooter){
        if (headerOrFooter) {
            page = 0;
        }
        if (page == 0 || page != totalPages) {
            if (channelIds!=null){
                requestPage(headerOrFooter, getRequestUrl(),channelIds[0],topType);
            }
        } else {
            messageHandler.sendEmptyMessage(-1);
        }
    }

    private void loadBannerNews(boolean headerOrFooter){
        if (headerOrFooter) {
            page = 0;
        }
        if (page == 0 || page != totalPages) {
            if (channelIds!=null){
                requestPage(headerOrFooter, getRequestUrl(),channelIds[1],bannerType);
            }
        } else {
            messageHandler.sendEmptyMessage(-1);
        }
    }

    private void loadFlashNews(boolean headerOrFooter){
        if (headerOrFooter) {
            page = 0;
        }
        if (page == 0 || page != totalPages) {
            if (channelIds!=null){
                requestPage(headerOrFooter, getRequestUrl(),channelIds[2],flashType);
            }
        } else {
            messageHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * The three requests share page and totalPages; only the flash feed's responses advance them,
     * as only that feed pages on.
     */
    @Override
    protected void loadData(boolean headerOrFooter) {
        // All three calls run before any reply, so they send the same page number; on load-more
        // the top and banner requests still go out, but handleResponse ignores their replies.
        loadFlashNews(headerOrFooter);
        loadBannerNews(headerOrFooter);
        loadTopNews(headerOrFooter);
    }

    /**
     * Builds a GET with page, limit and channel_id and enqueues it; the reply arrives on a network
     * thread.
     */
    private void requestPage(boolean headerOrFooter, String url,String channelId,String requestType) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("page", "" + page);
        urlBuilder.addQueryParameter("limit", "" + pageSize);
        urlBuilder.addQueryParameter("channel_id", channelId);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(urlBuilder.build()).get();
        Callback callback = new PreviewNewsCallback(
                headerOrFooter, this, requestType);
        HttpClient.enqueue(builder.build(), callback);
    }

    @Override
    protected BaseAdapter createAdapter() {
        topicAdapter = new NewsTopicAdapter(getActivity());
        return topicAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        applyTextSizes();
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Flag 2 with the banner items, which the adapter shows through setFlashList.
     */
    public void onClickUpdateFlashNews(View view) {
        Intent intent=new Intent(getActivity(), UpdateNewsSizeActivity.class);
        intent.putExtra("flag",2);
        intent.putExtra("title","修改闪屏屏文字大小");
        intent.putParcelableArrayListExtra("news",bannerNews);
        startActivityForResult(intent,1);
    }

    @SuppressWarnings("rawtypes")
    private class PreviewNewsCallback<T extends Parcelable> implements
            Callback {

        private boolean headerOrFooter;
        private String requestType;

        public PreviewNewsCallback(boolean headerOrFooter,
                                   NewsPreviewFragment fragment,
                                   String requestType) {
            this.headerOrFooter = headerOrFooter;
            this.requestType = requestType;
        }

        @Override
        public void onFailure(Call arg0, IOException error) {
            // A detached fragment drops the failure.
            if (getActivity() != null) {
                Message msg = messageHandler.obtainMessage(0);
                Bundle data = new Bundle();
                data.putBoolean("headerOrFooter", headerOrFooter);
                msg.setData(data);
                messageHandler.sendMessage(msg);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (getActivity() != null) {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    HttpPageBean model = ActivityUtils.getObjectFromJson(
                            body, HttpPageBean.class);
                    if (model == null) {
                        return;
                    }
                    // page and totalPages are updated here on the network thread, before the
                    // message is posted; totalPages rounds up, e.g. a total of 60 gives 2 and 61
                    // gives 3.
                    if (requestType.equals(flashType)) {
                        page++;
                        int remainder = model.getTotalProperty() % pageSize;
                        totalPages = model.getTotalProperty() / pageSize;
                        if (remainder != 0) {
                            totalPages++;
                        }
                    }
                    Message msg = messageHandler.obtainMessage(1);
                    Bundle data = new Bundle();
                    data.putString("data", body);
                    data.putString("requestType", requestType);
                    data.putBoolean("headerOrFooter", headerOrFooter);
                    msg.setData(data);
                    messageHandler.sendMessage(msg);
                } else {
                    // Non-2xx replies are closed and reported as failures without an exception.
                    response.close();
                    onFailure(call, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs has to be set before applyTextSizes can run.
        prefs= SharedPreferencesHelper.getDefaultHelper(getContext());
        // Without a logged-in user or a channel list, channelIds stays null.
        UserVo userInfo = UserVo.getLoginUserInfo(getContext());
        if (userInfo!=null)
        {String channelIdsStr = userInfo.getChannelIds();
        if (channelIdsStr!=null) {
            channelIds=channelIdsStr.split(",");
        }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both buttons come from the layout returned by getLayoutId; each opens the size editor
        // for one list.
        view.findViewById(R.id.update_bar_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUpdateBar(v);
            }
        });
        view.findViewById(R.id.update_flash_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUpdateFlashNews(v);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void handleResponse(boolean headerOrFooter,
                                  String responseBody, String requestType) {
        // A JSON null data field gives an empty list; a missing one returns with nothing shown;
        // any other non-array value fails the cast.
        HttpResponseData responseData = ActivityUtils.kGson.fromJson(
                responseBody, HttpResponseData.class);
        List<NewsBean> newsList=new ArrayList<>();
        if (responseData.getData() instanceof JsonNull) {
            newsList = new ArrayList<>();
        } else {
            JsonArray array = (JsonArray) responseData.getData();
            if (array == null) {
                return;
            }
            newsList = ActivityUtils.kGson.fromJson(array, new TypeToken<List<NewsBean>>() {
            }.getType());
        }


        // A refresh reply replaces the list of its own feed in the adapter.
        if (headerOrFooter) {
            if (requestType.equals(topType)) {
                topNews.clear();
                // subList keeps the same bean objects, so the sizes applyTextSizes sets on topNews
                // and bannerNews also reach the beans the adapter holds.
                if (newsList.size()>5){
                    newsList=newsList.subList(0,5);
                }
                topNews.addAll(newsList);
                topicAdapter.setBannerList(newsList);
            }
            if (requestType.equals(bannerType)) {
                bannerNews.clear();
                if (newsList.size()>3){
                    newsList=newsList.subList(0,3);
                }
                bannerNews.addAll(newsList);
                topicAdapter.setFlashList(newsList);
            }
            if (requestType.equals(flashType)) {
                topicAdapter.setNewsList(newsList);
            }
            // Sizes are applied after every refresh reply because the beans are new objects each
            // time.
            applyTextSizes();
        } else if (requestType.equals(flashType)) {
            // On load-more, the flash feed's next page is added to the news list.
            topicAdapter.getNewsList().addAll(newsList);
        }
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Flag 1 with the top items, which the adapter shows through setBannerList.
     */
    public void onClickUpdateBar(View view) {
        Intent intent=new Intent(getActivity(), UpdateNewsSizeActivity.class);
        intent.putExtra("flag",1);
        intent.putExtra("title","修改滚屏文字大小");
        intent.putParcelableArrayListExtra("news",topNews);
        startActivityForResult(intent,1);
    }

    /**
     * Each bean in both lists gets the size stored in preferences under its content id.
     */
    public void applyTextSizes() {
        if ((topNews != null) && (topNews.size() > 0)) {
            for (NewsBean news : topNews) {
                int textSize = prefs.getIntValue(news.getContent_id());
                news.setTextSize(textSize);
            }
        }
        if ((topNews != null) && (bannerNews.size() > 0)) {
            for (NewsBean news : bannerNews) {
                int textSize = prefs.getIntValue(news.getContent_id());
                news.setTextSize(textSize);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.preview_news_listview_layout;
    }

    protected String getRequestUrl() {
        return "https://www.sample-news.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }


    protected void httpError(Throwable error) {

    }
}
