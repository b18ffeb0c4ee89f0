/*
 * Shows a study page as one sectioned list: a header image row plus four news sections, each
 * filled from its own channel of one endpoint. loadData sends five GET requests. Each OkHttp
 * callback passes the body and a type tag to a main-thread Handler, which calls handleData to fill
 * the adapter matching that tag. Tapping the header image downloads it with ImageLoadTask into a
 * full-screen dialog, tapping news opens it in the news viewer, and a section's more control opens
 * ChannelNewsListActivity for that channel. createAdapter must run before any response or image
 * tap, because it builds the adapters, dialog and zoom view those paths write into.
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

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsArrayHeadAdpter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.WlDragImageView;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.PullToRefreshListFragment;
import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.dueeeke.videoplayer.util.PlayerUtils;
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

public class StudyNewsFragment extends PullToRefreshListFragment<NewsBean> implements MoreListener {
    /**
     * page and limit go into every URL first, but buildUrl then replaces them with the caller's
     * values.
     */
    protected int page = 1;
    protected int limit = 30;
    /**
     * Ceiling of total over limit; for example a total of 61 with limit 30 gives 3.
     */
    protected int pageCount;

    private SectionedAdapter mergedAdapter;
    private NewsArrayHeadAdpter headAdapter;
    private NewsAdapter jhAdapter;
    private NewsAdapter activeAdapter;
    private NewsAdapter bookAdapter;
    private NewsAdapter examAdapter;

    /**
     * Tags that travel with each request through the Handler bundle so handleData can pick the
     * section to fill.
     */
    private String headType = "1";
    private String jhType = "2";
    private String activeType = "3";
    private String bookType = "4";
    private String examType = "5";
    /**
     * One list is reused for the header row and cleared on each header refresh.
     */
    private List<NewsArrayHeadAdpter.HeadItem> headerItems = new ArrayList<>();

    /**
     * dialog, zoomImage and statusBarHeight are package-visible because ImageLoadTask and
     * ScreenSizeListener read and write them.
     */
    Dialog dialog;
    WlDragImageView zoomImage;
    int statusBarHeight;

    @Override
    protected void loadData(boolean isRefresh) {
        // The header asks for one item and each section for three, all from page 0. The five
        // requests run concurrently and may finish in any order, and each response updates only
        // its own section.
        loadHead(isRefresh, "1", "0");
        loadJh(isRefresh, "3", "0");
        loadActive(isRefresh, "3", "0");
        loadBook(isRefresh, "3", "0");
        loadExam(isRefresh, "3", "0");
    }

    public void loadHead(boolean isRefresh, String limit, String page) {
        HttpUrl.Builder builder = buildUrl(getBaseUrl(), "4066", limit, page);
        requestChannel(isRefresh, builder, headType);
    }

    public void loadJh(boolean isRefresh, String limit, String page) {
        HttpUrl.Builder builder = buildUrl(getBaseUrl(), "4067", limit, page);
        requestChannel(isRefresh, builder, jhType);
    }

    public void loadActive(boolean isRefresh, String limit, String page) {
        HttpUrl.Builder builder = buildUrl(getBaseUrl(), "4068", limit, page);
        requestChannel(isRefresh, builder, activeType);
    }

    public void loadBook(boolean isRefresh, String limit, String page) {
        HttpUrl.Builder builder = buildUrl(getBaseUrl(), "4069", limit, page);
        requestChannel(isRefresh, builder, bookType);
    }

    public void loadExam(boolean isRefresh, String limit, String page) {
        HttpUrl.Builder builder = buildUrl(getBaseUrl(), "4070", limit, page);
        requestChannel(isRefresh, builder, examType);
    }

    private HttpUrl.Builder buildUrl(String url, String channel, String limit, String page) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // setQueryParameter removes the values just added before setting new ones. For example,
        // loadJh(true, "3", "0") produces channel_id=4067 with limit=3 and page=0.
        urlBuilder.addQueryParameter("page", this.page + "").addQueryParameter("limit", this.limit + "").addQueryParameter("channel_id", channel);
        urlBuilder.setQueryParameter("limit", limit).setQueryParameter("page", page);
        return urlBuilder;
    }

    private void requestChannel(boolean isRefresh, HttpUrl.Builder urlBuilder, String requestType) {
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.build());
        builder.get();
        Request request = builder.build();
        // The callback runs on an OkHttp thread, so it carries the refresh flag and type tag
        // rather than touching views.
        HttpClient.enqueue(request, new ResponseCallback<>(isRefresh, this, requestType));
    }

    @Override
    public boolean hasMoreView(String item) {
        // The header image section is the one added under this title in createAdapter, and it gets
        // no more control.
        return !"无".equals(item);
    }

    @Override
    public boolean hasMoreFlag(String item) {
        return true;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The dialog and zoom view are built here, so they exist before any image can be tapped.
        initDialog();
        NewsSectionAdapter headerAdapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
        headerAdapter.setMoreListener(this);
        mergedAdapter = new SectionedAdapter(getActivity(), headerAdapter);

        headAdapter = new NewsArrayHeadAdpter(getActivity());
        // Sections appear in the order added. onMoreClick later matches their titles by prefix.
        mergedAdapter.addSection("无", headAdapter);

        jhAdapter = new NewsAdapter(getActivity());
        mergedAdapter.addSection(getString(R.string.label_study_jh), jhAdapter);

        activeAdapter = new NewsAdapter(getActivity());
        mergedAdapter.addSection(getString(R.string.label_study_active), activeAdapter);

        bookAdapter = new NewsAdapter(getActivity());
        mergedAdapter.addSection(getString(R.string.label_study_book), bookAdapter);

        examAdapter = new NewsAdapter(getActivity());
        mergedAdapter.addSection(getString(R.string.label_study_exam), examAdapter);
        return mergedAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    protected void onError(Throwable throwable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one. A HeadItem row opens its image full screen, and every
        // other row is treated as a NewsBean.
        Object object = mergedAdapter.getItem(position - 1);
        if (object instanceof NewsArrayHeadAdpter.HeadItem) {
            NewsArrayHeadAdpter.HeadItem data = (NewsArrayHeadAdpter.HeadItem) object;
            showImage(data.getImagePath());
        } else {
            NewsBean data = (NewsBean) object;
            CommonUtils.openZtxNewsData(getActivity(),data);
        }
    }

    @Override
    public void onMoreClick(String item) {
        Bundle bundle = new Bundle();

        // Each branch maps a section title to its channel id and name. If no title matches, the
        // activity still starts, with an empty bundle.
        if(item.startsWith(getString(R.string.label_study_jh))) {
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4067");
            bundle.putString("key_channel_name",
                    getResources().getString(R.string.label_study_jh));
        }else if(item.startsWith(getString(R.string.label_study_active))){
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4068");
            bundle.putString("key_channel_name",
                    getResources().getString(R.string.label_study_active));
        }else if(item.startsWith(getString(R.string.label_study_book))){
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4069");
            bundle.putString("key_channel_name",
                    getResources().getString(R.string.label_study_book));
        }else if(item.startsWith(getString(R.string.label_study_exam))){
            bundle.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            bundle.putString("key_channel_id", "4070");
            bundle.putString("key_channel_name",
                    getResources().getString(R.string.label_study_exam));
        }

        ActivityUtils.startActivity(getActivity(),ChannelNewsListActivity.class,bundle);
    }

    private void showImage(String url) {

        WindowManager wm = PlayerUtils.getWindowManager(getContext());
        // The full display size is passed on: width drives the bitmap scale, and height, less the
        // status bar, sizes the zoom view.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        new ImageLoadTask(this, url, screenWidth, screenHeight).execute();
    }

    private void initDialog() {
        // The dialog is created only once, but the frame and zoomImage are inflated again on each
        // call and replace the dialog's earlier content.
        if (dialog == null)
            dialog = new Dialog(getActivity(), R.style.FullActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        View frame = LinearLayout.inflate(getContext(), R.layout.dialog_image_layout, null);
        zoomImage = (WlDragImageView) frame.findViewById(R.id.image);
        dialog.setContentView(frame);

        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public Bitmap downloadBitmap(String url, int screenW, int screenH) {
        Bitmap bitmap = null;
        try {
            URL imgUrl = new URL(url);
            URLConnection imgConnection = imgUrl.openConnection();
            // getContentLength opens the connection if needed and returns -1 when the length is
            // unknown. The cast requires an HTTP or HTTPS URL.
            int fileSize = ((HttpURLConnection) imgConnection).getContentLength();
            imgConnection.connect();
            InputStream imgInputStream = imgConnection.getInputStream();
            // The content length is used as the buffer size when the server gives one.
            BufferedInputStream imgBufferedInputStream = fileSize > 0 ? new BufferedInputStream(imgInputStream, fileSize) : new BufferedInputStream(imgInputStream);
            bitmap = BitmapFactory.decodeStream(imgBufferedInputStream);
            imgBufferedInputStream.close();
            imgInputStream.close();
        } catch (Exception e) {
            // Any failure here, such as a bad URL, an I/O error or a failed cast, is caught and
            // leaves bitmap null.
            e.printStackTrace();
        }

        // nothing to scale when the download failed
        if (bitmap == null) {
            return null;
        }
        return scaleBitmap(bitmap, screenW, screenH);
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        //加个调试DEBUG
        Log.e("jj", "图片宽度" + width + ",screenWidth=" + newWidth);
        Matrix matrix = new Matrix();
        // The same factor is applied to both axes, so the image fits the screen width and keeps
        // its aspect ratio. For example, a 540 by 400 image on a 1080-wide screen scales by 2.0 to
        // 1080 by 800. newHeight is not used in this calculation.
        float scaleWidthRate = newWidth * 1f / width;
        matrix.postScale(scaleWidthRate, scaleWidthRate);    //统一宽度
        // true turns on filtering, which smooths the resampled pixels.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    protected String getBaseUrl() {
        return "https://www.jlsdyjy.cn/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    protected void handleData(boolean isRefresh, String data, String requestType) {
        HttpResponseData result = ActivityUtils.kGson.fromJson(data, HttpResponseData.class);
        List<NewsBean> datasource;
        // A JSON null data field becomes an empty list, so a refresh clears that section. A
        // missing data field returns without any update.
        if (result.getData() instanceof JsonNull) {
            datasource = new ArrayList<>();
        } else {
            JsonArray newsData = (JsonArray) result.getData();
            if (newsData == null) return;
            datasource = ActivityUtils.kGson.fromJson(newsData, new TypeToken<List<NewsBean>>() {
            }.getType());
        }

        // Sections are filled only on refresh; for other responses nothing changes except the
        // final notify.
        if (isRefresh) {
            if (headType.equals(requestType)) {
                headerItems.clear();
                NewsArrayHeadAdpter.HeadItem item = new NewsArrayHeadAdpter.HeadItem();

                // The header row uses only the first item's title image. When that path is null or
                // empty, a null entry is stored in place of the item.
                item.setImagePath(datasource != null && datasource.size() > 0 ? datasource.get(0).getTitle_img() : null);
                if(item.getImagePath()==null||"".equals(item.getImagePath())){
                    headerItems.add(null);
                }else {
                headerItems.add(item);}
                headAdapter.setItems(headerItems);
                headAdapter.notifyDataSetChanged();
            } else if (jhType.equals(requestType)) {
                jhAdapter.setNewsList(datasource);
                jhAdapter.notifyDataSetChanged();
            } else if (activeType.equals(requestType)) {
                activeAdapter.setNewsList(datasource);
                activeAdapter.notifyDataSetChanged();
            } else if (bookType.equals(requestType)) {
                bookAdapter.setNewsList(datasource);
                bookAdapter.notifyDataSetChanged();
            } else if (examType.equals(requestType)) {
                examAdapter.setNewsList(datasource);
                examAdapter.notifyDataSetChanged();
            }
        }

        // The merged adapter is notified so the combined row positions are recomputed.
        mergedAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on an OkHttp worker thread and hands every outcome to the main-thread Handler as a
     * message.
     */
    private class ResponseCallback<T extends Parcelable> implements Callback {
        private boolean isHeader;
        private String requestType;

        public ResponseCallback(boolean isHeader, StudyNewsFragment fragment, String requestType) {
            this.isHeader = isHeader;
            this.requestType = requestType;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // When the fragment is no longer attached to an activity, the result is dropped.
            if (getActivity() != null) {
                Message msg = handler.obtainMessage(HANDLER_ERROR);
                Bundle bundle = new Bundle();
                bundle.putBoolean("headerOrFooter", isHeader);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (getActivity() != null) {
                if (response.isSuccessful()) {
                    // The body can be read only once, so the string is kept and passed on in the
                    // message.
                    String data = response.body().string();

                    if (TextUtils.isEmpty(data)) return;
                    HttpPageBean pageBean = ActivityUtils.getObjectFromJson(data, HttpPageBean.class);
                    if (pageBean == null) return;
                    // page and pageCount are shared by all five requests: each successful response
                    // increments page, and pageCount reflects whichever response arrived last.
                    page++;
                    int total = pageBean.getTotalProperty();
                    pageCount = total % limit == 0 ? (total / limit) : (total / limit + 1);

                    Message msg = handler.obtainMessage(HANDLER_SUCCESS);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    bundle.putString("requestType", requestType);
                    bundle.putBoolean("headerOrFooter", isHeader);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful status closes the body and is reported through onFailure
                    // with a null exception, so the Handler shows the server error.
                    response.close();
                    this.onFailure(call, null);
                }
            }
        }
    }

    /**
     * Created without an explicit Looper, this Handler delivers on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The refresh indicator is completed for every message, including each of the five
            // separate responses.
            listView.onRefreshComplete();
            switch (msg.what) {
                case HANDLER_ERROR:
                    boolean isShow = msg.getData().getBoolean("headerOrFooter");
                    // The error view is shown only for refresh requests; the toast appears in
                    // every error case.
                    if (isShow) {
                        showError();
                    }
                    ToastUtils.show(getActivity(), R.string.server_exception);
                    onError(null);
                    break;
                case HANDLER_SUCCESS:
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("data");
                    String requestType = bundle.getString("requestType");
                    boolean isRefresh = bundle.getBoolean("headerOrFooter");
                    handleData(isRefresh, data, requestType);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * The message codes that onFailure and onResponse send and handleMessage switches on.
     */
    private static final int HANDLER_ERROR = 0;
    private static final int HANDLER_SUCCESS = 1;

}
