/*
 * Loads one channel's news into a list built on BaseListFragment, with the year bar and image
 * sliders drawn by ChannelNewsAdapter. Each page that arrives in onDataLoaded replaces or extends
 * newsList, and loadSliders then sends one extra request for each slider item. Those requests run
 * on OkHttp threads; ResponseCallback passes each outcome as a Message to messageHandler, which
 * ends the refresh and, on success, calls handleResponse to copy the images into the matching
 * items and redraw. Picking a year stores it and reloads from the first page with a year query
 * parameter.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.ykt.HhxxMainActivity;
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

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class ChannelNewsFragment2 extends BaseListFragment<NewsBean>
        implements ChannelNewsAdapter.OnYearSelectListener {

    private List<NewsBean> newsList = new ArrayList<>();

    private String channelId;
    private String year;

    /**
     * Created with the thread's looper when the fragment is built, so OkHttp callbacks can hand
     * results here and touch views only in handleMessage. what 0 means failure and what 1 a parsed
     * response.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Ends the pull-to-refresh spinner for either outcome, slider requests included.
            listView.onRefreshComplete();

            switch (msg.what) {
                case 0:
                    // A failed slider request leaves the list and its error state alone.
                    if (sliderTypeId.equals(msg.getData().getString("requestType"))) {
                        break;
                    }
                    // The error view is shown only for a failed refresh; a failed later page only
                    // shows the toast.
                    if (msg.getData().getBoolean("headerOrFooter")) {
                        showError();
                    }
                    ToastUtils.showToast(getActivity(), R.string.server_exception);
                    httpError(null);
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    handleResponse(bundle.getBoolean("headerOrFooter"), bundle.getString("data"), bundle.getString("requestType"), (NewsBean) bundle.getParcelable("newsBean"));
                    break;
            }

            super.handleMessage(msg);
        }

    };


    private ChannelNewsAdapter adapter;

    /**
     * Runs over the whole list each time, so on an append the slider items already loaded are
     * requested again.
     */
    private void loadSliders(boolean headerOrFooter){
        if (newsList != null && newsList.size()>0) {
            for (NewsBean bean : newsList) {
                if ((CommonUtils.isZt(bean) && 13 == bean.getTypeId())) {
                    String origin = bean.getOrigin();
                    // 获取展播的id
                    String[] arr = origin.split("_");
                    // The slider's channel id is the part of origin after the first underscore, so
                    // "a_42" gives "42"; an origin with no underscore sends an empty channel id.
                    String sliderChannelId = "";
                    if (arr.length>1) {
                        sliderChannelId = arr[1];
                    }
                    // Each request asks for up to 30 images and carries the bean so the response
                    // can be matched by content id.
                    requestSliders(headerOrFooter, "30", sliderChannelId, bean, sliderTypeId);
                }
            }
        }
    }

    /**
     * Request-type tag marking slider requests; handleMessage and handleResponse compare against
     * it.
     */
    String sliderTypeId = "3";


    /**
     * The fragment argument of the constructor is not stored, and neither is the type parameter
     * used.
     */
    private class ResponseCallback<T extends Parcelable> implements Callback {

        private boolean headerOrFooter;

        private String requestType;

        NewsBean newsBean;

        public ResponseCallback(boolean headerOrFooter, ChannelNewsFragment2 fragment, String requestType, NewsBean newsBean) {
            this.headerOrFooter = headerOrFooter;
            this.requestType = requestType;
            this.newsBean = newsBean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Once the fragment is detached, results are dropped and nothing is posted.
            if (getActivity() != null) {
                Message msg = messageHandler.obtainMessage(0);
                Bundle b = new Bundle();
                b.putBoolean("headerOrFooter", headerOrFooter);
                b.putString("requestType", requestType);
                msg.setData(b);
                messageHandler.sendMessage(msg);
            }
        }

        @Override
        public void onResponse(Call call, Response response)
                throws IOException {
            if (getActivity() != null) {
                if (response.isSuccessful()) {
                    // An empty body, or one that does not parse as HttpPageBean, is dropped
                    // silently and no message is sent, so the refresh spinner is not ended for it.
                    String data = response.body().string();
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }

                    HttpPageBean pageBean = ActivityUtils.getObjectFromJson(data,
                            HttpPageBean.class);
                    if (pageBean == null) {
                        return;
                    }
                    Message msg = messageHandler.obtainMessage(1);
                    Bundle b = new Bundle();
                    b.putString("data", data);
                    b.putString("requestType", requestType);
                    b.putBoolean("headerOrFooter", headerOrFooter);
                    b.putParcelable("newsBean", newsBean);
                    msg.setData(b);
                    messageHandler.sendMessage(msg);
                } else {
                    response.close();
                    // A non-2xx reply is reported the same way as a network failure, with a null
                    // exception.
                    onFailure(call, null);
                }
            } else {
                response.close();
            }
        }

    }


    private void enqueueRequest(boolean headerOrFooter, HttpUrl.Builder url, String requestType, NewsBean newsBean) {
        Request.Builder builder = new Request.Builder();
        builder.url(url.build());
        builder.get();

        HttpClient.enqueue(builder.build(), new ResponseCallback<>(headerOrFooter, this, requestType, newsBean));
    }

    /**
     * page and limit are added from the base fields and then replaced by setQueryParameter, so the
     * URL always ends with page=0 and the given limit, for example limit=30.
     */
    private HttpUrl.Builder buildUrl(String url, String channelId, String limit) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("page", "" + (page));
        builder.addQueryParameter("limit", "" + (pageSize));
        builder.addQueryParameter("channel_id", channelId);
        builder.setQueryParameter("limit", limit);
        builder.setQueryParameter("page", "0");
        return builder;
    }

    public void requestSliders(final boolean headerOrFooter, String limit, String channelId, final NewsBean newsBean, String requestType) {
        HttpUrl.Builder url = buildUrl(getRequestUrl(), channelId, limit);
        enqueueRequest(headerOrFooter, url, requestType, newsBean);
    }

    @Override
    public void onYearSelected(String year) {
        // A null year clears the filter.
        this.year = year;
        // Changing the year reloads from the first page; customRequestParams then adds the year filter.
        loadData(true);
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter reports year taps back to this fragment through its listener field.
        ChannelNewsAdapter adapterCurrent = new ChannelNewsAdapter(getActivity());
        this.adapter = adapterCurrent;
        adapterCurrent.listener = this;
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // channelId falls back to an empty string when the argument is absent.
        channelId = this.getArguments().getString("key_channel_id", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted once here, and getItem shifts it once more.
        int index = position - 1;
        NewsBean newsBean = (NewsBean) adapter.getItem(index);
        // A channel item with content id "1679" opens HhxxMainActivity; every other item opens
        // through CommonUtils.openZtxNewsData.
        if (newsBean.isChannel() && newsBean.getContent_id().equals("1679")) {
            // 如果时化合影像
            ActivityUtils.startActivity(getActivity(), HhxxMainActivity.class);
        } else {
            CommonUtils.openZtxNewsData(getActivity(), newsBean);
        }
    }

    @Override
    public void onDataLoaded(boolean headerOrFooter, List<NewsBean> data, String requestType) {
        // true means a fresh first page: the list is replaced and handed to the adapter. false
        // appends to the list the adapter already shares after a refresh, so the appended items
        // appear without another setNews.
        if (headerOrFooter) {
            this.newsList = data;
            // load sliders
            loadSliders(headerOrFooter);
            // setup
            adapter.setNews(newsList);
            adapter.notifyDataSetChanged();
        } else {
            this.newsList.addAll(data);

            // load sliders
            loadSliders(headerOrFooter);
            // notifyDataSetChanged
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_category_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NewsBean item) {
        helper.setText(R.id.news_title, item.getTitle());
        helper.setText(R.id.news_description, item.getDescription());

        ImageView imageView = (ImageView) helper.getView(R.id.news_image);
        DrawableRequestBuilder requestBuilder = Glide.with(getActivity()).load(item.getTitle_img());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.fitCenter();
        requestBuilder.into(imageView);

    }

    @Override
    protected String getRequestUrl() {
        return "https://api.news-portal.example/cbsxf_v2/provincialNews/listChannelNews.do";

    }

    // 与配图请求一样从第 0 页算起
    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        // Used for the main list requests; the slider requests build their URL in buildUrl and do
        // not add these parameters.
        params.addQueryParameter("channel_id", channelId);
        params.addQueryParameter("getContent", "false");
        // The year is sent only when one is chosen, so "全部" lists every year.
        if (!TextUtils.isEmpty(year)) params.addQueryParameter("year", year);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    /**
     * The data field may be JSON null, read as an empty list, or an array mapped to NewsBean
     * objects; any other JSON type fails the JsonArray cast.
     */
    protected void handleResponse(boolean headerOrFooter, String data, String requestType, NewsBean newsBean) {

        HttpResponseData responseData = ActivityUtils.kGson.fromJson(data,
                HttpResponseData.class);

        List<NewsBean> responseList = null;
        if (responseData.getData() instanceof JsonNull) {
            responseList = new ArrayList<NewsBean>();
        } else {
            JsonArray objectPageBeanArray = (JsonArray) responseData.getData();
            if (objectPageBeanArray == null) {
                return;
            }
            //从网络返回的数据集合转为对象集合
            responseList = ActivityUtils.kGson.fromJson(objectPageBeanArray,
                    new TypeToken<List<NewsBean>>() {
                    }.getType());

        }
        // Slider images are set only for requests of the slider type, into every item
        // with the same content id as the requesting bean.
        if (sliderTypeId.equals(requestType)) {
            // Every item with the requesting bean's content id gets its old images cleared and the
            // new ones added, so duplicates in the list all show the same slider.
            for (NewsBean item : newsList) {
                if (item.getContent_id().equals(newsBean.getContent_id())) {
                    item.sliderImages.clear();
                    item.sliderImages.addAll(responseList);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Redraws for every response type.
        adapter.notifyDataSetChanged();
    }
}
