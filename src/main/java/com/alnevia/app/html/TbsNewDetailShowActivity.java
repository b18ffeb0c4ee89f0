/*
 * Shows one web page, taken from the launching intent, in a WebView and offers review actions on a
 * news item to the logged-in user. onCreate configures the WebView and installs two clients. The
 * chrome client swaps fullscreen video into the window's decor view and switches orientation. The
 * view client stops on certificate errors, keeps navigation to whitelisted URLs, and wraps
 * whitelisted requests so they carry user and token headers. When the intent flag equals
 * verifyWaitState, a menu offers three confirm dialogs (return, submit upward, publish) that call
 * XxwhRemoteApi with contentId and close the screen on result 1. Scan results arrive through
 * WebJsBridge callbacks and are shown in a dialog.
 */
package com.alnevia.app.html;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.AndroidDownloadManagerListener;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.base.BaseAppCompatActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.tendcloud.tenddata.TalkingDataSMS;

import ui.systembar.tint.StatusBarTintHelper;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public class TbsNewDetailShowActivity  extends BaseAppCompatActivity implements WebJsBridge.ScanListener, FloatingAudioPlayer.PlaylistCallback,AndroidDownloadManagerListener {

    /**
     * Intent keys. KEY_URL and KEY_RADIO are read through ActivityUtils.getObjectFromIntentBundle,
     * while FLAG and CONTENT_ID are read as plain string extras.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_RADIO = "radio";
    public static final String FLAG = "flag";
    public static final String CONTENT_ID = "content_id";
    /**
     * Page address taken from the intent in onCreate and passed to loadUrl at the end of it.
     */
    private String url;
    private WebView webView;

    /**
     * Created in onCreate and cancelable by the user; it is dismissed when a page finishes and
     * when a scan succeeds or fails.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Review state from the intent; only the value "WAIT_VERIFY" makes onCreateOptionsMenu add the
     * review menu.
     */
    String flag;
    /**
     * Identifier of the news item that backNews, touplevel and verifyNews send to the server.
     */
    private String contentId;
    /**
     * Logged-in user, loaded once in onCreate; it may be null, and in that case the review menu is
     * not inflated.
     */
    UserVo userInfo;

    /**
     * Created lazily by initMediaPlayer; onDestroy releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Only rewinds to position 0 and does not start playback.
     */
    private void restartMediaPlayer( ) throws IOException {
        mediaPlayer.seekTo(0);
    }



    /**
     * Removes every cookie from the process-wide CookieManager, so cookies used by other WebViews
     * in the app go too. Detaching both clients stops further callbacks into the activity.
     * clearCache(true) also deletes the on-disk cache files. onDestroy calls this before
     * destroying the view.
     */
    public static void clearWebviewCache(Context context, WebView webView) {

        // CookieSyncManager.getInstance throws unless createInstance has run, so the create call
        // has to come before the sync at the end of this block.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);

        webView.clearCache(true);
    }

    /**
     * Sets or clears only the translucent-status bit. OR-ing adds the bit and AND-ing with its
     * complement removes it, so all other window flags stay as they were.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Opens a dialog with a text box for the reason an item is sent back. A non-empty reason is
     * sent with status "-1". The server's message is toasted, and the screen closes when the
     * result is 1.
     */
    public void backNews(){

        DialogUtil.getInstance(this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public  void initView(View view, final Dialog layoutDialog) {

                final EditText input = (EditText) view.findViewById(R.id.et_content);
                view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the input is checked, so an empty reason
                        // closes it with only a toast and sends nothing; the user has to open it
                        // again.
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }
                        String tip = input.getText().toString();
                        if(TextUtils.isEmpty(tip)){
                            ToastUtils.show(TbsNewDetailShowActivity.this,"请填写退回意见");
                        }else{

                            XxwhRemoteApi.updateNewsStatus(contentId,userInfo.getUserId(),userInfo.getNickName(),userInfo.getPowerLevel(),"-1",tip, new HttpCallback<HttpBaseBean>() {

                                @Override
                                public void call(HttpBaseBean httpBaseBean, boolean hasNext) {
                                    if(httpBaseBean!=null){
                                        ToastUtils.show(TbsNewDetailShowActivity.this,httpBaseBean.getMessage());
                                        if(httpBaseBean.getResult()==1){
                                            TbsNewDetailShowActivity.this.finish();
                                        }
                                    }
                                }


                            });

                        }
                    }
                });

            }

            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_back;
            }
        }).show();
    }

    /**
     * Removes every view from the decor view, including the WebView and any fullscreen video view,
     * before the activity finishes.
     */
    @Override
    public void finish() {
        ((ViewGroup)getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * The player is created only once. The synchronous prepare blocks the calling thread until the
     * source is ready, and then the player is rewound. Any exception is printed and swallowed, so
     * the caller gets no sign of failure.
     */
    public void initMediaPlayer(String url) {
        try {

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            restartMediaPlayer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and up the status bar is colored directly. On API 19–20 the tint helper paints a
     * view behind a translucent status bar. Below API 19 nothing changes.
     */
    protected void initSystemBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with the translucent flag cleared and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags are adjusted before the color is
            // applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.status_bar_color);
            setTranslucentStatus(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent pixel format is set on the window before super.onCreate and
        // setContentView attach any content.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_show);
        initSystemBar();
        // The title read from KEY_RADIO is kept only in this local.
        this.url = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_RADIO, String.class, getIntent());
        flag = getIntent().getStringExtra(FLAG);
        contentId = getIntent().getStringExtra(CONTENT_ID);
        loadingDialog =  LoadingDialog.create(this);
        loadingDialog.setCancelable(true);


        // Read once here; the menu check and all three review requests use this copy.
        userInfo = UserVo.getLoginUserInfo(this);
        webView = (WebView) findViewById(R.id.webview);
        // Style 0 is SCROLLBARS_INSIDE_OVERLAY. Scale 0 leaves the initial zoom to the WebView,
        // which here follows the wide-viewport and overview settings below.
        webView.setScrollBarStyle(0);
        webView.setInitialScale(0);

        WebSettings settings = webView.getSettings();
        // GBK is only the fallback for pages that declare no charset.
        settings.setDefaultTextEncodingName("GBK");
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setSupportMultipleWindows(true);

        settings.setAllowFileAccess(true);

        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // instead of blocking them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false); //解决图片不显示
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 16) {
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowContentAccess(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        }

        // 网页视频全屏时隐藏网页并切换横屏，退出全屏时恢复
        webView.setWebChromeClient(new WebChromeClient() {

            // Fullscreen is cleared and the WebView is shown again before the null check, so these
            // two steps run even if no video view is present. Then the video view is removed, its
            // callback is told, the state is reset and the screen returns to portrait.
            @Override
            public void onHideCustomView() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }

                customView.setVisibility(View.GONE);
                ((ViewGroup) getWindow().getDecorView()).removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // State shared by show and hide: a non-null customView means a video is currently
            // fullscreen, and customViewCallback is the callback that must be told when it is
            // hidden.
            private View customView;
            private CustomViewCallback customViewCallback;

            // A second fullscreen request while one is active is refused at once through its own
            // callback. Otherwise the video view covers the whole decor view, the WebView is
            // hidden and the screen turns landscape.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                //全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load stops on any certificate problem and the user is not asked.
                handler.cancel();// 证书校验失败时不继续加载
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loading dialog once the page has finished loading.
                loadingDialog.dismiss();;

            }

            // Only a toast is shown; the page stays where it is and is not retried.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TbsNewDetailShowActivity.this, "网络异常，请重试！", Toast.LENGTH_LONG).show();
            }

            // Returning true in every case means the WebView never follows a link by itself. A
            // whitelisted URL is loaded again through loadUrl, and any other URL is dropped with
            // no message.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (CommonUtils.isWhiteUrlList(url)) {
                    view.loadUrl(url);
                }
                return true;

            }

            // For a whitelisted URL, super receives a wrapper that copies the original request but
            // adds headers. Other requests, and requests without a URL, go to super unchanged.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, final WebResourceRequest request){

                if(request!=null&&request.getUrl()!=null){
                    String.valueOf(request.getUrl().getHost()).trim();
                    // 白名单内的请求附加用户信息和令牌请求头
                    if(CommonUtils.isWhiteUrlList(request.getUrl().toString())){
                        return super.shouldInterceptRequest(webView, new WebResourceRequest() {
                            @Override
                            public boolean isForMainFrame() {
                                return request.isForMainFrame();
                            }

                            // The wrapper always reports the request as not a redirect, whatever
                            // the original reported.
                            @Override
                            public boolean isRedirect() {
                                return false;
                            }

                            @Override
                            public boolean hasGesture() {
                                return request.hasGesture();
                            }

                            @Override
                            public String getMethod() {
                                return request.getMethod();
                            }

                            @Override
                            public Map<String, String> getRequestHeaders() {
                                // Adds a fixed header pair, user_id when a user is logged in, and
                                // each stored token. The user is looked up through
                                // TalkingDataSMS.mContext, while the preferences use this
                                // activity.
                                Map<String, String> headers = request.getRequestHeaders();
                                headers.put("xxxxxx", "1123123123");
                                UserVo userInfo = UserVo.getLoginUserInfo(TalkingDataSMS.mContext);
                                if(userInfo!=null){
                                    headers.put("user_id", userInfo.getUserId());
                                }
                                SharedPreferencesHelper helper =  SharedPreferencesHelper.getDefaultHelper(TbsNewDetailShowActivity.this);

                                // "-1" is the default returned when a key is absent, and it
                                // doubles as the "no token" marker. Example: with no KEY_BTX_TOKEN
                                // stored, getValue returns "-1" and no btxToken header is added.
                                String btxToken = helper.getValue("KEY_BTX_TOKEN","-1");
                                String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");
                                if(!"-1".equals(btxToken)){
                                    headers.put("btxToken",btxToken);
                                }

                                if(!"-1".equals(ezbToken)){
                                    headers.put("ezbToken",ezbToken);
                                }
                                return headers;
                            }

                            @Override
                            public Uri getUrl() {
                                // Parses the string form again, which gives a Uri equal to the
                                // original.
                                return Uri.parse(request.getUrl().toString());
                            }
                        } );
                    }

                }
                return super.shouldInterceptRequest(webView, request);
            }

        });

        // The bridge is added before loadUrl, so scripts on the first loaded page can already
        // reach it as the object named "Android".
        webView.addJavascriptInterface(new AndroidJs(this), "Android");
        webView.loadUrl(url);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Calling equals on the constant means a null flag gives false instead of throwing.
        if(userInfo!=null&&verifyWaitState.equals(flag)){
            getMenuInflater().inflate(R.menu.menu_verify, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Cookies and cache are cleared before destroy, because the WebView can no longer be used
        // once destroy has run.
        super.onDestroy();
        clearWebviewCache(this, webView);
        webView.destroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only at the first page does the default back
        // handling (closing the screen) run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The home button goes back in page history when it can. Otherwise it breaks out
                // to super, as the three review items also do after opening their dialogs.
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    return true;
                }
                break;

            case R.id.back:
                backNews();
                break;
            case R.id.touplevel:
                touplevel();
                break;

            case R.id.verify:
                verifyNews();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepare() {
        // Rewinds the shared player to the start when the playlist reports it is prepared.
        mediaPlayer.seekTo(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty, as are showPop and onScanStart, so these events have no effect here.
     */
    public void changePlayPostion(int p, List<NewsBean> list) {

    }

    @Override
    public void showPop(List<NewsBean> list) {

    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanSuccess(final String data) {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        boolean tempJump = false;
        String temp = data;
        if(!TextUtils.isEmpty(data)&&data.toLowerCase().startsWith("http")){
            tempJump = true;
            temp = "是否跳转到链接:"+data;
        }
        // The anonymous callback can only capture an effectively final local, and tempJump is
        // reassigned above, so its final value is copied here.
        final boolean jumpable = tempJump;
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.j("识别成功");
        mBuilder.c(temp);
        mBuilder.h(jumpable?"立即跳转":"确定");
        mBuilder.e("取消");
        // This callback dismisses the dialog and, for links only, opens data in an external
        // browser through CommonUtils; the next callback only dismisses.
        mBuilder.g(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                if(jumpable){
                    CommonUtils.openUrlWithBrowser(TbsNewDetailShowActivity.this,data);
                }
            }
        });
        mBuilder.f(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        mBuilder.i();
    }

    @Override
    public void onScanFailed(String msg) {
        // Only closes the loading dialog; msg is not shown to the user.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Download-manager callbacks: success, failure and cancel all do nothing here.
     */
    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFailed(Throwable reason) {

    }

    @Override
    public void cancel() {
    }

    /**
     * Copies each cookie from the app's persistent store into the WebView cookie manager under one
     * fixed address, as a bare name=value pair. Attributes such as path, expiry and secure are not
     * carried over. The final sync relies on CookieSyncManager having been created first, as
     * clearWebviewCache does.
     */
    public void syncCookie() {
        final String domain = "https://www.portal.example/cbsxf_v2/";
        PersistentCookieStore store = new PersistentCookieStore(this);
        List<HttpCookie> cookies = store.getCookies();
        CookieManager cm = CookieManager.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            //拼接格式为"id=123456"
            String value = cookie.getName() +"="+cookie.getValue();
            cm.setCookie(domain, value);
            // Only cookie names are logged, not their values.
            Log.i(">>>>>", "cookie : " + cookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Asks for confirmation and then sends the item up one review level with status "0" and a
     * fixed note. The message is toasted, and the screen closes when the result is 1.
     */
    public void touplevel(){
        DialogUtil.getInstance(this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public  void initView(View view, final Dialog layoutDialog) {

                TextView input = (TextView) view.findViewById(R.id.et_content);
                input.setText("确认提交到上一级审核吗？");
                view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }

                        // userInfo is used without a null check; this is reached through the
                        // review menu, which onCreateOptionsMenu inflates only when userInfo is
                        // non-null.
                        XxwhRemoteApi.upgradeNewsLevel(contentId,userInfo.getUserId(),userInfo.getNickName(),userInfo.getPowerLevel(),"0","提交上级审核", new HttpCallback<HttpBaseBean>() {

                            @Override
                            public void call(HttpBaseBean httpBaseBean, boolean hasNext) {
                                if(httpBaseBean!=null){
                                    ToastUtils.show(TbsNewDetailShowActivity.this,httpBaseBean.getMessage());
                                    if(httpBaseBean.getResult()==1){
                                        TbsNewDetailShowActivity.this.finish();
                                    }
                                }
                            }
                        });


                    }
                });

            }

            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }
        }).show();
    }

    /**
     * Flag value for which onCreateOptionsMenu shows the review menu. As an instance field it is
     * set before onCreate runs, even though it is declared down here.
     */
    String verifyWaitState = "WAIT_VERIFY";
    /**
     * Asks for confirmation and then publishes the item by sending status "2" with an empty note,
     * the same call backNews makes with "-1" and a reason.
     */
    public void verifyNews(){
        DialogUtil.getInstance(this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public  void initView(View view, final Dialog layoutDialog) {
                TextView tv = (TextView) view.findViewById(R.id.et_content);
                tv.setText("确认发布该条新闻吗？");

                view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }
                    }
                });

                view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(layoutDialog!=null){
                            layoutDialog.dismiss();
                        }
                        XxwhRemoteApi.updateNewsStatus(contentId,userInfo.getUserId(),userInfo.getNickName(),userInfo.getPowerLevel(),"2","", new HttpCallback<HttpBaseBean>() {
                            @Override
                            public void call(HttpBaseBean httpBaseBean, boolean hasNext) {
                                if(httpBaseBean!=null){
                                    ToastUtils.show(TbsNewDetailShowActivity.this,httpBaseBean.getMessage());
                                    if(httpBaseBean.getResult()==1){
                                        TbsNewDetailShowActivity.this.finish();
                                    }
                                }
                            }
                        });


                    }
                });

            }

            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }
        }).show();
    }
}
