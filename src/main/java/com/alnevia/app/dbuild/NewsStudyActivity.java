/*
 * Builds a sectioned news page with one header image and four channel sections, each filled by its
 * own request to the same channel-news endpoint. getListData sends five requests at once, each
 * tagged with a request-type string. ListCallback forwards the raw JSON through handler, and
 * handleResponse parses it and routes it by that tag to the matching adapter inside
 * sectionAdapter. Tapping the header opens a full-screen dialog that shows the image downloaded
 * and scaled by LoadImageTask. Tapping a news row opens that item, and a section's "more" control
 * opens that channel's own list.
 */
package com.alnevia.app.dbuild;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsArrayHeadAdpter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.WlDragImageView;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseListActivity;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.LogUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class NewsStudyActivity extends BaseListActivity<NewsBean> implements MoreListener {
    /**
     * Shared by all five requests: buildUrl writes page and pageSize into every URL, and each
     * successful response increments page and recomputes pageCount, so these counters reflect
     * whichever responses have arrived so far.
     */
    protected int page = 1;
    protected int pageSize = 30;
    protected int pageCount;

    NewsArrayHeadAdpter headerAdapter;
    private NewsAdapter jhAdapter;
    private NewsAdapter activeAdapter;
    private NewsAdapter bookAdapter;
    private NewsAdapter examAdapter;
    private SectionedAdapter sectionAdapter;
    /**
     * Request-type tags, one per section; each request hands its tag to ListCallback and
     * handleResponse compares it with equals to pick the adapter, so the five values must stay
     * distinct.
     */
    private String typeHeader = "1";
    private String typeJh = "2";
    private String typeActive = "3";
    private String typeBook = "4";
    private String typeExam = "5";

    /**
     * The full-screen viewer, built in initImageDialog and reused for every header tap;
     * statusBarHeight stays 0 until ScreenLayoutListener measures it on the first layout.
     */
    Dialog imageDialog;
    WlDragImageView dragImageView;
    int statusBarHeight;

    /**
     * After each header refresh this always holds exactly one entry: a HeadItem with the first
     * item's title image, or null when there is none.
     */
    private List<NewsArrayHeadAdpter.HeadItem> headerItems = new ArrayList<NewsArrayHeadAdpter.HeadItem>();

    /**
     * Parses base, then passes the fields page and pageSize under "page" and "limit" together with
     * the channel id, and afterwards passes the caller's limit and startPage under the same two
     * names through a second call; the field values and the string arguments are independent, e.g.
     * getListData passes "3" and "0" while pageSize is 30.
     */
    private HttpUrl.Builder buildUrl(String base, String channelId, String limit, String startPage) {
        HttpUrl.Builder url = HttpUrl.parse(base).newBuilder();
        url.addQueryParameter("page", "" + page);
        url.addQueryParameter("limit", "" + pageSize);
        url.addQueryParameter("channel_id", channelId);
        url.setQueryParameter("limit", limit);
        url.setQueryParameter("page", startPage);
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True marks this first load as a refresh, which handleResponse requires before it updates
        // any adapter; the requests go out only after the base class setup in super.onCreate has
        // run.
        getListData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected void getListData(boolean headerOrFooter, boolean currPage) {

    }

    @Override
    protected void getListData(boolean headerOrFooter) {
        // The five requests run concurrently and may answer in any order; the header asks for one
        // item and each section for three, all with page "0", and since each result touches only
        // its own adapter the arrival order does not matter.
        requestHeader(headerOrFooter, "1", "0");
        requestJH(headerOrFooter, "3", "0");
        requestActive(headerOrFooter, "3", "0");
        requestBook(headerOrFooter, "3", "0");
        requestExam(headerOrFooter, "3", "0");
    }

    protected String getRequestUrl() {
        return "https://www.news-service.example/portal_v2/provincialNews/listChannelNews.do";
    }

    public void requestHeader(boolean headerOrFooter, String pageSize, String page) {
        // All five request methods hit the same endpoint and differ only in channel id and tag, so
        // a new section needs both a new id here and a new tag branch in handleResponse.
        HttpUrl.Builder url = buildUrl(getRequestUrl(), "4066", pageSize, page);
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url.build()).get().build();
        HttpClient.enqueue(request, new ListCallback<>(headerOrFooter, NewsStudyActivity.this, typeHeader));
    }

    public void requestJH(boolean headerOrFooter, String pageSize, String page) {
        HttpUrl.Builder url = buildUrl(getRequestUrl(), "4067", pageSize, page);
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url.build()).get().build();
        HttpClient.enqueue(request, new ListCallback<>(headerOrFooter, NewsStudyActivity.this, typeJh));
    }

    public void requestActive(boolean headerOrFooter, String pageSize, String page) {
        HttpUrl.Builder url = buildUrl(getRequestUrl(), "4068", pageSize, page);
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url.build()).get().build();
        HttpClient.enqueue(request, new ListCallback<>(headerOrFooter, NewsStudyActivity.this, typeActive));
    }

    public void requestBook(boolean headerOrFooter, String pageSize, String page) {
        HttpUrl.Builder url = buildUrl(getRequestUrl(), "4069", pageSize, page);
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url.build()).get().build();
        HttpClient.enqueue(request, new ListCallback<>(headerOrFooter, NewsStudyActivity.this, typeBook));
    }

    public void requestExam(boolean headerOrFooter, String pageSize, String page) {
        HttpUrl.Builder url = buildUrl(getRequestUrl(), "4070", pageSize, page);
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url.build()).get().build();
        HttpClient.enqueue(request, new ListCallback<>(headerOrFooter, NewsStudyActivity.this, typeExam));
    }


    protected void handleResponse(boolean headerOrFooter, String jsonData, String requestType) {
        List<NewsBean> items = null;
        HttpResponseData httpResponseData = ActivityUtils.kGson.fromJson(jsonData, HttpResponseData.class);//将jsonData 封装为 HttpResponseData
        // When data is a JsonNull the list becomes empty so the section is cleared rather than
        // left stale; when getData returns null the method returns before any adapter is
        // refreshed.
        if (httpResponseData.getData() instanceof JsonNull) {
            items = new ArrayList<NewsBean>();
        } else {
            JsonArray dataArray = (JsonArray) httpResponseData.getData();
            if (dataArray == null) {
                return;
            }
            items = ActivityUtils.kGson.fromJson(dataArray, new TypeToken<List<NewsBean>>() {
            }.getType());
        }

        // Only refresh responses reach the adapters; with headerOrFooter false the parsed items
        // are dropped and only sectionAdapter is notified.
        if (headerOrFooter) {
            if (typeHeader.equals(requestType)) {
                // The header is rebuilt from scratch each time: a non-empty first title image is
                // stored, otherwise a null entry is added, so an empty response gives a
                // one-element list holding null.
                headerItems.clear();
                NewsArrayHeadAdpter.HeadItem headItem = new NewsArrayHeadAdpter.HeadItem();
                headItem.setImagePath(items != null && items.size() > 0 ? items.get(0).getTitle_img() : null);
                if (headItem.getImagePath() != null && !"".equals(headItem.getImagePath())) {
                    headerItems.add(headItem);
                } else {
                    headerItems.add(null);
                }
                headerAdapter.setItems(headerItems);
                headerAdapter.notifyDataSetChanged();
            } else if (typeJh.equals(requestType)) {
                // Each channel adapter takes the parsed list as it is, so an empty response
                // empties that section.
                jhAdapter.setNewsList(items);
                jhAdapter.notifyDataSetChanged();

            } else if (typeActive.equals(requestType)) {
                activeAdapter.setNewsList(items);
                activeAdapter.notifyDataSetChanged();

            } else if (typeBook.equals(requestType)) {
                bookAdapter.setNewsList(items);
                bookAdapter.notifyDataSetChanged();

            } else if (typeExam.equals(requestType)) {
                examAdapter.setNewsList(items);
                examAdapter.notifyDataSetChanged();
            }
        }
        // Any sub-adapter change shifts the combined row positions, so the outer SectionedAdapter
        // is notified after every response whatever its type.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The dialog and dragImageView must exist before any header tap, because the image task
        // later writes into dragImageView and shows imageDialog.
        initImageDialog();

        NewsSectionAdapter newsSection = new NewsSectionAdapter(this, R.layout.news_list_header);
        newsSection.setMoreListener(this);
        // Sections are added in display order, header first and then the four channels; the
        // header's title "无" is the value hasMoreView checks to hide its "more" control.
        sectionAdapter = new SectionedAdapter(this, newsSection);

        headerAdapter = new NewsArrayHeadAdpter(this);
        sectionAdapter.addSection("无", headerAdapter);


        jhAdapter = new NewsAdapter(this);
        sectionAdapter.addSection(getString(R.string.label_study_jh), jhAdapter);

        activeAdapter = new NewsAdapter(this);
        sectionAdapter.addSection(getString(R.string.label_study_active), activeAdapter);


        bookAdapter = new NewsAdapter(this);
        sectionAdapter.addSection(getString(R.string.label_study_book), bookAdapter);


        examAdapter = new NewsAdapter(this);
        sectionAdapter.addSection(getString(R.string.label_study_exam), examAdapter);

        return sectionAdapter;
    }

    @Override
    public boolean hasMoreFlag(String categoryName) {

        return true;
    }

    @Override
    public boolean hasMoreView(String categoryName) {
        // Every section shows a "more" control except the header, which is recognised only by the
        // exact title "无" given in initAdapter.
        if ("无".equals(categoryName)) {
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the section adapter's index, so position 1 reads
        // sectionAdapter item 0; a HeadItem opens the image viewer and any other row is treated as
        // a NewsBean.
        Object item = sectionAdapter.getItem(position - 1);
        if (item instanceof NewsArrayHeadAdpter.HeadItem) {
            loadImage(((NewsArrayHeadAdpter.HeadItem) item).getImagePath());
        } else {
            NewsBean newsBean = (NewsBean) item;
            CommonUtils.openZtxNewsData(this, newsBean);
        }
    }

    @Override
    public void onMoreClick(String categoryName) {
        // Section titles are matched by prefix against the same string resources used in
        // initAdapter, and each maps to the channel id its request method loads, e.g. the
        // label_study_book section to 4069; a title matching none starts ChannelNewsListActivity
        // with an empty bundle.
        Bundle bundle = new Bundle();
        if (categoryName.startsWith(getString(R.string.label_study_jh))) {
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4067");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_study_jh));
        } else if (categoryName.startsWith(getString(R.string.label_study_active))) {
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4068");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_study_active));
        } else if (categoryName.startsWith(getString(R.string.label_study_book))) {
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4069");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_study_book));
        } else if (categoryName.startsWith(getString(R.string.label_study_exam))) {
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4070");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_study_exam));
        }
        ActivityUtils.startActivity(NewsStudyActivity.this, ChannelNewsListActivity.class, bundle);
    }

    protected void httpError(Throwable error) {

    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Created without a Looper, this handler is bound to the thread that constructs the activity,
     * the main thread, so list and adapter updates happen there; what 0 carries a failure, what 1
     * carries raw JSON with its request tag and refresh flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, success or failure, stops the list's refresh state first.
            mListView.onRefreshComplete();
            if (msg.what == 0) {
                //error
                boolean isHeader = msg.getData().getBoolean("headerOrFooter");
                // The error view replaces the list only for a refresh; a failed load-more only
                // shows the toast.
                if (isHeader) {
                    showErrorView();
                }
                ToastUtils.show(NewsStudyActivity.this, R.string.server_exception);
                httpError(null);
            } else if (msg.what == 1) {
                Bundle bundle = msg.getData();
                boolean isHeader = bundle.getBoolean("headerOrFooter");
                String data = bundle.getString("data");
                String requestType = bundle.getString("requestType");
                handleResponse(isHeader, data, requestType);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the refresh flag and request tag of one request so the handler message can route the
     * result; both outcomes become handler messages instead of touching views from the callback.
     */
    private class ListCallback<T extends Parcelable> implements Callback {
        private NewsStudyActivity activity;
        private boolean isHeader;
        private String requestType;

        public ListCallback(boolean headerOrFooter, NewsStudyActivity activity, String requestType) {
            this.isHeader = headerOrFooter;
            this.activity = activity;
            this.requestType = requestType;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.log("http", "e:---------------" + e);
            if (activity != null) {
                Message message = handler.obtainMessage(0);
                Bundle bundle = new Bundle();
                bundle.putBoolean("headerOrFooter", isHeader);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (NewsStudyActivity.this == null) {
                return;
            }
            if (response.isSuccessful()) {
                String json = response.body().string();
                // An empty body or one that does not parse as HttpPageBean is dropped and no
                // handler message is sent for this request.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                HttpPageBean pageBean = ActivityUtils.getObjectFromJson(json, HttpPageBean.class);// 把json转成HttpPageBean
                if (pageBean == null) {
                    return;
                }
                page++;
                int total = pageBean.getTotalProperty();
                // pageCount is the ceiling of totalProperty over pageSize: 61 items with pageSize
                // 30 gives 61 / 30 = 2 plus 1 for the remainder, so 3 pages, while 60 gives
                // exactly 2.
                pageCount = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
                Message message = handler.obtainMessage(1);//dataLoaded
                Bundle bundle = new Bundle();
                // The raw JSON, not the page bean, is passed on, and handleResponse parses it
                // again as HttpResponseData.
                bundle.putString("data", json);
                bundle.putString("requestType", requestType);
                bundle.putBoolean("headerOrFooter", isHeader);
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                // A response that fails this status check is reported the same way as a network
                // failure, with no exception.
                response.close();
                onFailure(call, null);
            }
        }
    }

    //----------------------------------------LookImage  -------------------------------------------------------------------------------------- //
    private void initImageDialog() {
        // The dialog object is created once and reused, but the window setup and content view
        // below run on every call, so dragImageView is replaced by a freshly inflated view each
        // time.
        if (imageDialog == null) {
            imageDialog = new Dialog(this, R.style.FullActivity);
        }

        imageDialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(lp);
        View container = LinearLayout.inflate(this, R.layout.dialog_image_layout, null);
        dragImageView = (WlDragImageView) container.findViewById(R.id.image);
        imageDialog.setContentView(container);
        // A tap anywhere on the content closes the viewer.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

    }

    private void loadImage(String url) {
        WindowManager wm = getWindowManager();
        // Both screen sizes go to the task: the width sets the image scale, and width and height
        // later size the drag view in ScreenLayoutListener.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        LoadImageTask task = new LoadImageTask(this, url, screenWidth, screenHeight);
        task.execute();
    }

    /**
     * Runs on the task's background thread; any exception leaves bitmap null, and the static
     * overload then returns null.
     */
    public Bitmap getBitmap(String path, int w, int h) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // The length is read from the connection before connect and, when known, used as the
            // buffer size for decoding.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            is = conn.getInputStream();
            // the content length is -1 when the server does not send it
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return getBitmap(bitmap, w, h);
    }

    /**
     * Scales uniformly by w over the bitmap width so the image fills the screen width and the
     * height keeps the aspect ratio: a 540 by 960 bitmap with w 1080 gives sx 2.0 and a 1080 by
     * 1920 result.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        // 得到图片的宽，高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Log.e("jj", "图片宽度" + bitmapWidth + ",screenWidth=" + w);

        Matrix matrix = new Matrix();
        float sx = (float) w / bitmapWidth;
        matrix.postScale(sx, sx);
        return Bitmap
                .createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

}
