/*
 * Shows a web page in a WebView and links it to native features: image upload and viewing,
 * favorites, sharing, review dialogs for an article, downloads, and audio playback that remembers
 * its position. onCreate reads the intent extras and then calls configureWebView, which sets up
 * the WebView, registers two JavaScript interfaces, copies stored cookies and loads pageUrl with
 * extra headers. The options menu built from those extras decides which actions are offered, and
 * onOptionsItemSelected sends each one to its method. onResume, onPause and onDestroy share the
 * MediaPlayer, the mediaPrepared flag and a saved position kept in preferences under the radioUrl
 * key. Picker and file-chooser results come back through onActivityResult.
 */
package com.alnevia.app.html;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevia.app.R;
import com.alnevia.app.ehome.FormPostHelper;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.ehome.xxwh.dto.JsData;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.news.ISFavoriteBean;
import com.alnevia.app.news.NewsApi;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtil;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtil;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.ImageUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.OpenFiles;
import com.alnevia.app.utils.PermissionUtil;
import com.alnevia.app.utils.SDCardUtil;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.utils.UploadUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.BackgroundTask;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RouterTBSWebViewShowActivity extends BaseActionBarActivity implements WebJsBridge.ScanListener {

    /**
     * Intent extras key for the Parcelable NewsBean; every launch overload puts it and onCreate
     * reads it back.
     */
    public static final String KEY_BEAN = "bean";

    /**
     * Filled by the ARouter injector from the "url" extra; the page that actually loads comes from
     * pageUrl, which onCreate reads from the same extra.
     */
    String targetUrl;

    /**
     * Set from the "title" extra and used both as the action bar title and as the share title.
     */
    String title;

    /**
     * Article whose content id drives the favorite, reject, publish and upgrade requests; null
     * when the launcher passed no bean, and then the favorite menu item is not inflated.
     */
    private NewsBean newsBean;

    /**
     * Logged-in user read once in onCreate; null when nobody is logged in, which also keeps the
     * review menu hidden.
     */
    private UserVo userVo;

    private WebView webView;

    /**
     * URL loaded at start-up, taken from the "url" extra; it is also passed to the share dialog
     * and checked in onPrepared for the study path.
     */
    String pageUrl;

    /**
     * Uri that is media-scanned on every OK chooser result and handed back as the chooser answer
     * when the result intent carries no data.
     */
    private Uri cameraImageUri;

    WebSettings webSettings;

    /**
     * Value of the "shareFlag" preference, defaulting to "0", passed to the share dialog
     * unchanged.
     */
    private String shareFlag;

    /**
     * Screen size in pixels, read in onCreate and used together with screenHeight as the bounds
     * when shrinking picked images before upload.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * URL of the last navigation seen by shouldOverrideUrlLoading; a second navigation to the same
     * URL in a row finishes the activity.
     */
    private String lastUrl;

    /**
     * Created in onCreate; actionFavorite shows it, and its request callbacks and every finished
     * page load dismiss it.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Text of the raw init resource, read once in configureWebView and run in the page after every
     * finished load; null if reading failed.
     */
    String initScript;

    /**
     * Value of the "flag" extra; when it equals waitVerifyFlag and a user is logged in, the menu
     * switches to review mode.
     */
    String flag;

    /**
     * Audio source URL from the "radio_url" extra, and also the preferences key under which the
     * playback position in milliseconds is stored; when empty or null, all audio handling is
     * skipped.
     */
    String radioUrl;

    /**
     * From the "download_url" extra; it selects the download action: an image URL, the literal
     * "download_doc", or any other URL to open in the browser. When empty, the download menu is
     * hidden.
     */
    private String downloadUrl;

    String waitVerifyFlag = "WAIT_VERIFY";

    SharedPreferencesHelper preferencesHelper;

    /**
     * From the "isShowShare" extra, default false; decides whether the share menu item is visible.
     */
    boolean showShare;

    /**
     * Holds the favorite item while its status is checked, is then reassigned to the go_zb item
     * and hidden; actionFavorite receives its item from the click, not from this field.
     */
    MenuItem favoriteMenuItem;
    // 是否已收藏
    private boolean favorited = false;

    /**
     * Created lazily by initMediaPlayer and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Becomes true in onPrepared; position saving and the radio menu toggle check it, so they skip
     * a player that has not finished preparing.
     */
    private boolean mediaPrepared;

    /**
     * Collects upload subscriptions so onDestroy can dispose them before the WebView is destroyed.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    /**
     * Chooser callback for the single-Uri path below API 21; handleChooseResultBelow answers it
     * once and then sets it to null.
     */
    private ValueCallback<Uri> uriUploadCallback;

    /**
     * Chooser callback for the Uri-array path from API 21; handleChooseResultAbove answers it once
     * and then sets it to null.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * "1" starts playback as soon as the player is prepared and shows the playing icon; "0" with a
     * saved position offers the resume dialog instead.
     */
    private String playFlag;

    /**
     * Assigned only when radioUrl is non-empty, since only then is the radio menu inflated.
     */
    private MenuItem radioMenuItem;

    /**
     * On completion, stores the full duration as the saved position, so the next save or resume
     * sees a value equal to the duration, then calls the page's jlxxr() and ignores what it
     * returns.
     */
    private void setupMediaCompletionListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int total = mediaPlayer.getDuration();
                preferencesHelper.putValue(radioUrl, total);
                webView.evaluateJavascript("jlxxr()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Must run after onCreate has set webSettings, webView, loadingDialog and pageUrl, because it
     * reads all of them and ends by loading the page.
     */
    private void configureWebView() {
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Reads the script here so initScript is filled before the first onPageFinished can run
        // it.
        loadInitScript();
        // Pages that declare no charset of their own are decoded as GBK.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(false);

        webSettings.setGeolocationEnabled(true);// 启用地理定位
        // LOAD_NO_CACHE fetches every resource from the network on each load instead of using the
        // HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);  //不显示缩放按钮
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Mixed content mode exists only from API 21; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // File URLs may load local files, but the two flags below stop their scripts from reading
        // other file URLs or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Replaced by the client set a few lines below; only the last setWebChromeClient call
        // takes effect.
        webView.setWebChromeClient(new WebChromeClient());

        // From API 16 the file-URL restrictions are set again and content provider URLs are
        // allowed.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        // Exposes this activity's @JavascriptInterface methods, here only openImage, to page
        // script as window.imagelistner, which the image click hook calls.
        webView.addJavascriptInterface(this, "imagelistner");

        // Adds no alert handling beyond the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the loading dialog on each finished load, whether or not it was showing.
                loadingDialog.dismiss();
                // Hooks image clicks only after the load finishes, because the hook walks the img
                // elements present at that moment; images added later get no click handler.
                injectImageClickHook();

                // Runs the init script after every finished load; if the resource could not be
                // read, the string "null" is evaluated instead.
                view.evaluateJavascript("javascript:" + initScript, null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so a page with an SSL problem is
                // never shown.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returns an empty response for any URL outside the whitelist, so those resources
                // load as nothing instead of going to the network.
                if (!CommonUtils.isWhiteUrlList(url)) {
                    return new WebResourceResponse(null, null, null);
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 同一链接再次跳转时直接关闭页面
                if (url.equals(lastUrl)) {
                    RouterTBSWebViewShowActivity.this.finish();
                    return true;
                } else {
                    lastUrl = url;
                    // lastUrl is updated before the whitelist check, so a blocked URL tried twice
                    // in a row also finishes the activity. Returning true below means the WebView
                    // never loads anything by itself; only whitelisted URLs are loaded here, and
                    // without the extra headers.
                    if (CommonUtils.isWhiteUrlList(url))
                        view.loadUrl(url);
                }
                return true;
            }

            /**
             * 拦截不在白名单中的请求
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A null request or an empty URL skips the whitelist check and gets the default
                // handling.
                if (request != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    if (!CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
                        return new WebResourceResponse(null, null, null);
                    }
                }


                return super.shouldInterceptRequest(view, request);
            }
        });

        // The bridge reports scan events to this activity, whose three ScanListener methods do
        // nothing; it is exposed to page script as window.mobile.
        WebJsBridge webJsBridge = new WebJsBridge(this);
        webJsBridge.setScanListener(this);
        webView.addJavascriptInterface(webJsBridge, "mobile");
        // Cookies are copied into the WebView store before loadUrl so that the first request
        // already carries them.
        syncCookie();
        webView.loadUrl(pageUrl, buildRequestHeaders());
    }

    /**
     * Builds the headers sent with the first page load only; navigations later loaded in
     * shouldOverrideUrlLoading go out without them.
     */
    private Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        String appversion = ActivityUtils.getPackageVersionName(this);
        headers.put("client_identify", "portal-ehome/1.0");
        headers.put("User-Agent", "portal-android/1.0");
        headers.put("native_type", "Android");
        headers.put("app_ver", appversion);


        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getDefaultHelper(mContext);
        // "-1" is the default when nothing is stored, so a token header is added only after that
        // token was saved; for example, a saved btxToken with no ezbToken adds btxToken alone.
        String btxToken = preferencesHelper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = preferencesHelper.getValue("KEY_EZB_TOKEN", "-1");

        if (!"-1".equals(btxToken)) {
            headers.put("btxToken", btxToken);
        }

        if (!"-1".equals(ezbToken)) {
            headers.put("ezbToken", ezbToken);
        }

        // user_id is added only when a user is logged in.
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            headers.put("user_id", userVo.getUserId());
        }
        return headers;
    }

    /**
     * 上传选中的图片并插入网页
     *
     * @param intent
     */
    private void uploadPickedImages(final Intent intent) {
        // For each image Uri in the Matisse picker result, on the io scheduler, this resolves the
        // file path, shrinks the image to screen size, saves it and uploads it synchronously. Each
        // returned URL is then handed to the page on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    // A null intent emits neither items nor completion, so neither toast appears.
                    if (intent != null) {
                        List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(intent);
                        for (Uri uri : uris) {
                            String localPath = SDCardUtil.getFilePathFromUri(RouterTBSWebViewShowActivity.this, uri);
                            Bitmap bitmap = ImageUtils.getSmallBitmap(localPath, screenWidth, screenHeight);
                            String filePath = SDCardUtil.saveToSdCard(bitmap);
                            String imageUrl = UploadUtils.syncUploadImage(filePath);
                            // Stops once the subscription is disposed, for example after onDestroy
                            // cleared uploadDisposables, so no URL is pushed to a destroyed
                            // WebView.
                            if (e.isDisposed()) return;
                            e.onNext(imageUrl);
                        }
                        e.onComplete();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (!e.isDisposed()) e.onError(ex);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadDisposables.add(d);
            }

            @Override
            public void onNext(String imageUrl) {

                // The URL goes inside single quotes in a javascript: URL, so the page's
                // returnImage receives it as a string argument.
                webView.loadUrl("javascript:returnImage('" + imageUrl + "')");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(RouterTBSWebViewShowActivity.this, "图片插入失败:" + e.getMessage());
            }

            // Reached only after every image in the batch was uploaded and emitted.
            @Override
            public void onComplete() {
                ToastUtils.showToast(RouterTBSWebViewShowActivity.this, "图片插入成功");
            }
        });
    }

    /**
     * Copies the raw init resource into memory in 1024-byte chunks and decodes it with the
     * platform default charset; on IOException, initScript stays null.
     */
    private void loadInitScript() {
        InputStream inputStream = getResources().openRawResource(R.raw.init);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) >= 0) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            initScript = outputStream.toString();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the file into the MediaStore image collection under its own file name, then
     * broadcasts a media-scanner request for the same path; if the file is missing, this only logs
     * and the broadcast is still sent.
     */
    private void saveImageToGallery(Context context, String path) {
        // 把文件插入到系统图库
        try {
            File file = new File(path);
            // Takes the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
            // without a slash gives index -1 + 1 = 0 and keeps the whole path.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * Asks the media scanner to index cameraImageUri; both chooser handlers call it on every OK
     * result before answering their callback.
     */
    private void scanCameraImage() {
        Intent scanImage = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanImage.setData(cameraImageUri);
        this.sendBroadcast(scanImage);
    }

    /**
     * 跳转
     */
    public static void launch(String title, String url, NewsBean newsBean) {
        // Builds an ARouter postcard for the tbsweb detail route with the bean, title and url
        // extras; onCreate reads these exact keys, so the names must stay in step.
        Bundle data = new Bundle();
        data.putParcelable(KEY_BEAN, newsBean);

        Uri uri = Uri.parse("portal://app.portal.example/tbsweb/detail");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.with(data);
        postcard.withString("title", title);
        postcard.withString("url", url);
        postcard.navigation();

    }

    /**
     * 跳转
     */
    public static void launch(String title, String url, NewsBean newsBean, String goFlag) {
        // Same as the three-argument launch, plus a goFlag extra.
        Bundle data = new Bundle();
        data.putParcelable(KEY_BEAN, newsBean);

        Uri uri = Uri.parse("portal://app.portal.example/tbsweb/detail");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.with(data);
        postcard.withString("title", title);
        postcard.withString("url", url);
        postcard.withString("goFlag", goFlag);
        postcard.navigation();

    }

    /**
     * 跳转
     */
    public static void launch(String title, String url, NewsBean newsBean, String goFlag, boolean isShowShare) {
        // Adds isShowShare, which decides whether the share menu item is visible.
        Bundle data = new Bundle();
        data.putParcelable(KEY_BEAN, newsBean);

        Uri uri = Uri.parse("portal://app.portal.example/tbsweb/detail");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.with(data);
        postcard.withString("title", title);
        postcard.withString("url", url);
        postcard.withString("goFlag", goFlag);
        postcard.withBoolean("isShowShare", isShowShare);
        postcard.navigation();
    }

    /**
     * 跳转
     */
    public static void launch(String title, String url, String download_url, NewsBean newsBean, String goFlag, boolean isShowShare) {
        // Adds download_url, which turns on the download menu and picks the download action in
        // onOptionsItemSelected.
        Bundle data = new Bundle();
        data.putParcelable(KEY_BEAN, newsBean);

        Uri uri = Uri.parse("portal://app.portal.example/tbsweb/detail");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.with(data);
        postcard.withString("title", title);
        postcard.withString("url", url);
        postcard.withString("goFlag", goFlag);
        postcard.withString("download_url", download_url);
        postcard.withBoolean("isShowShare", isShowShare);
        postcard.navigation();
    }

    /**
     * 跳转
     */
    public static void launch(String title, String url, NewsBean newsBean, String goFlag, String radioUrl, String playFlag) {
        // Adds radio_url and playFlag for audio playback; radio_url also becomes the preferences
        // key for the saved position. No isShowShare is sent, so share stays hidden.
        Bundle data = new Bundle();
        data.putParcelable(KEY_BEAN, newsBean);

        Uri uri = Uri.parse("portal://app.portal.example/tbsweb/detail");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.with(data);
        postcard.withString("title", title);
        postcard.withString("url", url);
        postcard.withString("goFlag", goFlag);
        postcard.withString("radio_url", radioUrl);
        postcard.withString("playFlag", playFlag);
        postcard.navigation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 23 is handled as a Matisse picker result; every other code is treated as a
        // file-chooser result and split by API level, because from API 21 the chooser callback
        // takes a Uri array.
        if (23 == requestCode) {
            uploadPickedImages(intent);
        } else if (Build.VERSION.SDK_INT >= 21) {
            handleChooseResultAbove(resultCode, intent);
        } else {
            handleChooseResultBelow(resultCode, intent);
        }
    }

    /**
     * Joins the src of every img on the page into one string, each followed by a comma, and sets
     * each image's onclick to call imagelistner.openImage with its own index and that string.
     */
    private void injectImageClickHook() {
        webView.loadUrl("javascript:(function(){"

                + "var objs = document.getElementsByTagName(\"img\");  "
                + "var urls = ''; "
                + "     for (var j = 0; j < objs.length; j++) {"
                + "        urls += objs[j].src;"
                + "        urls += \",\";"
                + "    }"
                + "for(var i=0;i<objs.length;i++)  " + "{  "
                + "    objs[i].index = i;"
                + "    objs[i].onclick=function()  " + "    {  "
                + "  window.imagelistner.openImage(this.index,urls);  "
                + "    }  " + "}" + "})()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads every extra before configureWebView runs at the end, because configureWebView
        // loads pageUrl and reads the other fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_tbs_web_view);

        // Read directly here, so the title does not depend on the injector having run.
        title = getIntent().getStringExtra("title");
        String goFlag = getIntent().getStringExtra("goFlag");
        preferencesHelper = SharedPreferencesHelper.getDefaultHelper(mContext);
        showShare = getIntent().getBooleanExtra("isShowShare", false);
        radioUrl = getIntent().getStringExtra("radio_url");
        playFlag = getIntent().getStringExtra("playFlag");

        downloadUrl = getIntent().getStringExtra("download_url");

        setCustomTitle(title);

        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);

        shareFlag = SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag", "0");
        pageUrl = getIntent().getStringExtra("url");
        flag = getIntent().getStringExtra("flag");
        // Requires the intent to carry extras; every launch overload adds at least the bean
        // bundle.
        newsBean = getIntent().getExtras().getParcelable(KEY_BEAN);
        userVo = UserVo.getLoginUserInfo(this);

        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);

        webView = (WebView) findViewById(R.id.webview);
        // WebView remote debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView default.
        webView.setInitialScale(0);
        webSettings = webView.getSettings();

        configureWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Menus are inflated in this order: radio, then download, then either verify or favorite
        // plus share. playFlag "1" shows the playing icon and anything else shows the muted icon,
        // matching whether onPrepared starts playback on its own.
        if (!TextUtils.isEmpty(radioUrl)) {
            getMenuInflater().inflate(R.menu.menu_radio, menu);
            radioMenuItem = menu.findItem(R.id.menu_radio);
            if ("1".equals(playFlag)) {
                radioMenuItem.setIcon(R.drawable.icon_bobao);
            } else {
                radioMenuItem.setIcon(R.drawable.jingyin);
            }
        }

        if (TextUtils.isEmpty(downloadUrl)) {

        } else {// 不是空，才显示下载图标
            getMenuInflater().inflate(R.menu.menu_download, menu);
        }

        // Review mode needs both a logged-in user and flag equal to WAIT_VERIFY; otherwise the
        // favorite item (only when a bean exists) and the share menu are shown.
        if (userVo != null && waitVerifyFlag.equals(flag)) {
            getMenuInflater().inflate(R.menu.menu_verify, menu);
        } else {
            if (newsBean != null) {
                getMenuInflater().inflate(R.menu.menu_favorite, menu);
                favoriteMenuItem = menu.findItem(R.id.favorite);
                // The icon is updated later, when the status request answers.
                checkFavoriteStatus(favoriteMenuItem);
            }
            getMenuInflater().inflate(R.menu.menu_share, menu);
            // The field is reused for the go_zb item, which is hidden in every case below.
            favoriteMenuItem = menu.findItem(R.id.go_zb);
            if (showShare) {
                menu.findItem(R.id.share).setVisible(true);
            } else {
                menu.findItem(R.id.share).setVisible(false);
            }
            favoriteMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Saves the position with the same rule as onPause, before the player is released.
        // Example: stored 200000 ms with a duration of 180000 leaves 180000 stored; stored 5000
        // with a current position of 60000 stores 60000.
        if (mediaPlayer != null && mediaPrepared && !TextUtils.isEmpty(radioUrl)) {
            int currentPosition = preferencesHelper.getIntValue(radioUrl, 0);
            if (currentPosition >= mediaPlayer.getDuration()) {
                preferencesHelper.putValue(radioUrl, mediaPlayer.getDuration());
            } else {
                if (mediaPlayer.getCurrentPosition() != 0) {
                    preferencesHelper.putValue(radioUrl, mediaPlayer.getCurrentPosition());
                }
            }
        }

        // Removes every view from the decor view before destroy(), so the WebView is detached from
        // the window first.
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.removeAllViews();

        // Disposes pending uploads before the WebView is destroyed, so no returnImage call reaches
        // it.
        uploadDisposables.clear();
        webView.destroy();
        webView = null;
        // Stops only if playing; reset and release then free the native player, while the field
        // itself stays non-null.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and leaves the activity only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home also goes back in the page history if possible, and otherwise closes.
            case android.R.id.home:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    RouterTBSWebViewShowActivity.this.finish();
                }
                break;
            case R.id.back:
                backNews();
                break;
            case R.id.favorite:
                actionFavorite(item);
                break;
            case R.id.share:
                ShareWXUtils.getInstance().showShareDiolag(this, title, shareFlag, pageUrl);
                break;
            case R.id.id_download:
                // Image URLs are matched by containing ".jpg" or ".png" anywhere, so
                // "a.png?size=2" also counts. "download_doc" asks the page for document data, and
                // anything else, including an empty value, goes to the browser.
                if (!TextUtils.isEmpty(downloadUrl) &&
                        (downloadUrl.contains(".jpg") || downloadUrl.contains(".png"))) {
                    saveRemoteImage(downloadUrl);
                } else if ("download_doc".equals(downloadUrl)) {
                    // Failures while starting the document download are only logged.
                    try {
                        downloadDocument();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.openUrlWithBrowser(RouterTBSWebViewShowActivity.this, downloadUrl);
                }

                break;
            case R.id.verify:
                verifyNews();
                break;
            case R.id.touplevel:
                touplevel();
                break;
            case R.id.menu_radio:
                // The toggle does nothing until the player is prepared; after that, the icon
                // follows the new state.
                if (mediaPlayer != null && mediaPrepared) {
                    if (mediaPlayer.isPlaying()) {
                        item.setIcon(R.drawable.jingyin);
                        mediaPlayer.pause();
                    } else {
                        item.setIcon(R.drawable.icon_bobao);
                        mediaPlayer.start();
                    }
                }
                break;
        }
        // The item is always passed on to the superclass, including items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the stored value at the duration once it has reached it; otherwise a non-zero
        // current position replaces it, and a position of 0, as right after prepare without a
        // seek, keeps the older value.
        if (mediaPlayer != null && mediaPrepared && !TextUtils.isEmpty(radioUrl)) {
            int currentPosition = preferencesHelper.getIntValue(radioUrl, 0);
            if (currentPosition >= mediaPlayer.getDuration()) {
                preferencesHelper.putValue(radioUrl, mediaPlayer.getDuration());
            } else {
                if (mediaPlayer.getCurrentPosition() != 0) {
                    preferencesHelper.putValue(radioUrl, mediaPlayer.getCurrentPosition());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the shared PermissionUtil so its pending requests get
        // their answer.
        PermissionUtil.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio is set up on each resume when radioUrl is present. With playFlag "1", an already
        // prepared player starts here, while a new player starts from onPrepared instead.
        if (!TextUtils.isEmpty(radioUrl)) {
            initMediaPlayer(radioUrl);
            if ("1".equals(playFlag)) {
                if (mediaPlayer != null && mediaPrepared) {
                    mediaPlayer.start();
                }
            }
        }

        // Pages whose URL contains /btx/register or /study reload on every resume, for example
        // after returning from another activity.
        if (webView.getUrl() != null && (webView.getUrl().contains("/btx/register")
                || webView.getUrl().contains("/study"))) {
            webView.reload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called from page script through window.imagelistner on a WebView background thread; opens
     * the image viewer at index over the comma-separated URL list.
     */
    @JavascriptInterface
    public void openImage(int index, String url) {
        // Example: "a.png,b.png," with index 1 splits into two entries, because split drops the
        // trailing empty string, and the viewer opens at b.png.
        String[] urls = url.split(",");
        Intent intent = new Intent(RouterTBSWebViewShowActivity.this,
                com.alnevia.common.ui.ImageShowActivity.class);
        // These extra keys are the strings the viewer activity reads, so they must match it
        // exactly.
        intent.putExtra("com.alnevia.zsyw.IMAGES", urls);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
        startActivity(intent);
    }


    /**
     * Answers the pending array callback once with the picked Uri, with cameraImageUri when
     * RESULT_OK comes with no intent, or with null on cancel or an empty result. It then clears
     * the callback, so a later result with no pending callback returns early.
     */
    private void handleChooseResultAbove(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        if (uploadCallbackArray == null) {
            return;
        }

        Uri[] results = null;

        if (RESULT_OK == resultCode) {
            // Runs on every OK result, including results that came from the system picker.
            scanCameraImage();

            if (null != data) { // 来自系统返回结果
                Uri result = data.getData();
                if (null != result) {
                    results = new Uri[]{result};
                    for (int i = 0, j = results.length; i < j; i++) {
                        Log.e("FileChooser", "系统返回URI：" + results[i].toString());
                    }
                    uploadCallbackArray.onReceiveValue(results);
                } else {
                    uploadCallbackArray.onReceiveValue(null);
                }
            } else { // 来自自定义结果
                // A null intent with RESULT_OK is taken as a camera capture written to
                // cameraImageUri.
                results = new Uri[]{cameraImageUri};
                Log.e("FileChooser", "自定义结果：" + cameraImageUri.toString());
                uploadCallbackArray.onReceiveValue(results);
            }
        } else { // 取消了
            uploadCallbackArray.onReceiveValue(null);
        }

        // 清除上传的回调
        uploadCallbackArray = null;
    }

    /**
     * Same flow as handleChooseResultAbove, but for the single-Uri callback used below API 21.
     */
    private void handleChooseResultBelow(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        if (uriUploadCallback == null) {
            return;
        }

        Uri result = null;
        if (RESULT_OK == resultCode) {
            scanCameraImage();

            if (null != data) { // 来自系统返回结果
                result = data.getData();
                if (null != result) {
                    Log.e("FileChooser", "系统返回URI：" + result.toString());
                    uriUploadCallback.onReceiveValue(result);
                } else {
                    uriUploadCallback.onReceiveValue(null);
                }
            } else { // 来自自定义结果
                result = cameraImageUri;
                Log.e("FileChooser", "自定义结果：" + result.toString());
                uriUploadCallback.onReceiveValue(result);
            }
        } else {
            uriUploadCallback.onReceiveValue(null);
        }

        // 清除上传的回调
        uriUploadCallback = null;
    }

    /**
     * Scan events from WebJsBridge are received here and have no effect.
     */
    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanSuccess(String scanedCode) {

    }

    @Override
    public void onScanFailed(String msg) {

    }

    /**
     * Shows the reject dialog. An empty reason only shows a toast and keeps the dialog open;
     * otherwise the dialog closes and status "-1" is sent with the reason, and the activity
     * finishes when the server result is 1. Needs newsBean and userVo to be set.
     */
    public void backNews() {
        DialogUtil.getInstance(this).createDialog(
                new DialogUtil.LayoutInf() {
                    @Override
                    public int initLayoutRes() {
                        return R.layout.dialog_news_back;
                    }

                    @Override
                    public void initView(View view, final Dialog dialog) {
                        final EditText et = (EditText) view.findViewById(R.id.et_content);

                        view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String content = et.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showToast(RouterTBSWebViewShowActivity.this, "请填写退回意见");
                                } else {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    XxwhRemoteApi.updateNewsStatus(newsBean.getContent_id(), userVo.getUserId(),
                                            userVo.getNickName(), userVo.getPowerLevel(),
                                            "-1", content, new HttpCallback<HttpBaseBean>() {
                                                @Override
                                                public void call(HttpBaseBean data, boolean isSuccess) {

                                                    // A null response does nothing; any other response
                                                    // shows its message, and only result 1 closes the
                                                    // page.
                                                    if (data != null) {
                                                        ToastUtils.showToast(RouterTBSWebViewShowActivity.this, data.getMessage());
                                                        if (data.getResult() == 1) {
                                                            RouterTBSWebViewShowActivity.this.finish();
                                                        }
                                                    }
                                                }
                                            });
                                }

                            }
                        });
                    }
                }).show();
    }

    /**
     * Copies only the name=value pairs from the app's persistent cookie store into the WebView
     * CookieManager under one fixed site URL, so every stored cookie is offered to that site
     * whatever its original domain or path.
     */
    public void syncCookie() {
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(this);
        List<HttpCookie> cookies = persistentCookieStore.getCookies();

        // createInstance must run before the CookieSyncManager.getInstance call at the end, which
        // throws if no instance exists.
        CookieSyncManager.createInstance(this).sync();

        /**
         * set cookie
         */
        CookieManager cookieManager = CookieManager.getInstance();

        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            String cookieStr = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.portal.example/portal_v2/", cookieStr);
            // Logs cookie names only, not their values.
            Log.i(">>>>>", "cookie : " + cookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }


    /**
     * 提交上一级审核
     */
    public void touplevel() {
        // Confirmation dialog that sends the article up one review level with status "0" and a
        // fixed note, finishing the page when the server result is 1.
        new DialogUtilTools<>().setActivity(this).createDialog(new DialogUtilTools.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }

            @Override
            public void initView(View view, final Dialog dialog) {
                TextView et = (TextView) view.findViewById(R.id.et_content);
                et.setText("确认提交到上一级审核吗？");

                view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        XxwhRemoteApi.upgradeNewsLevel(newsBean.getContent_id(),
                                userVo.getUserId(), userVo.getNickName(),
                                userVo.getPowerLevel(), "0", "提交上级审核",
                                new HttpCallback<HttpBaseBean>() {
                                    @Override
                                    public void call(HttpBaseBean data, boolean isSuccess) {

                                        if (data != null) {
                                            ToastUtils.showToast(RouterTBSWebViewShowActivity.this, data.getMessage());
                                            if (data.getResult() == 1) {
                                                RouterTBSWebViewShowActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }).show();
    }

    /**
     * Confirmation dialog that publishes the article by sending status "2" with an empty reason;
     * the response is handled the same way as in backNews.
     */
    public void verifyNews() {
        new DialogUtilTools<>().setActivity(this).createDialog(new DialogUtilTools.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }

            @Override
            public void initView(View view, final Dialog dialog) {
                TextView et = (TextView) view.findViewById(R.id.et_content);
                et.setText("确认发布该条新闻吗？");

                view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        XxwhRemoteApi.updateNewsStatus(newsBean.getContent_id(), userVo.getUserId(),
                                userVo.getNickName(), userVo.getPowerLevel(),
                                "2", "", new HttpCallback<HttpBaseBean>() {
                                    @Override
                                    public void call(HttpBaseBean data, boolean isSuccess) {

                                        if (data != null) {
                                            ToastUtils.showToast(RouterTBSWebViewShowActivity.this, data.getMessage());
                                            if (data.getResult() == 1) {
                                                RouterTBSWebViewShowActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }).show();
    }

    /**
     * Toggles the favorite through one of two form posts, chosen by the local favorited flag.
     * Removal sends the content id as "data"; adding sends it as "content_id" together with
     * user_id, and orgid is added to both when known. The flag and icon change only on result 1,
     * so a failed request leaves the state unchanged. Reached only from the favorite item, which
     * exists only when newsBean is set.
     */
    public void actionFavorite(final MenuItem item) {
        // Shown first and dismissed in every branch of both callbacks.
        loadingDialog.show();
        if (favorited) {// 已收藏--->取消收藏
            Map<String, String> map = new HashMap<>();
            map.put("data", newsBean.getContent_id());
            if (userVo != null && !TextUtils.isEmpty(userVo.getOrgId())) {
                map.put("orgid", userVo.getOrgId());
            }

            String delFavoriteUrl = "https://www.portal.example/btx/newscollect/del";
            FormPostHelper.post(delFavoriteUrl, map,
                    new HttpCallback<HttpBaseBean>() {

                        @Override
                        public void call(HttpBaseBean data, boolean isSuccess) {
                            loadingDialog.dismiss();
                            if (isSuccess && data != null && data.getResult() == 1) {
                                favorited = false;
                                item.setIcon(R.drawable.icon_no_favorite);

                                ToastUtils.showToastResId(
                                        RouterTBSWebViewShowActivity.this,
                                        R.string.remove_from_favorite_success);
                            } else {
                                ToastUtils.showToastResId(
                                        RouterTBSWebViewShowActivity.this,
                                        R.string.remove_from_favorite_failed);
                            }
                        }
                    });
        } else {// 没收藏--->收藏
            Map<String, String> map = new HashMap<>();
            map.put("content_id", newsBean.getContent_id());
            if (userVo != null && !TextUtils.isEmpty(userVo.getOrgId())) {
                map.put("orgid", userVo.getOrgId());
            }
            if (userVo != null && !TextUtils.isEmpty(userVo.getUserId())) {
                map.put("user_id", userVo.getUserId());
            }
            String addFavoriteUrl = "https://www.portal.example/btx/newscollect/add";
            FormPostHelper.post(addFavoriteUrl, map,
                    new HttpCallback<HttpBaseBean>() {

                        @Override
                        public void call(HttpBaseBean data, boolean isSuccess) {
                            loadingDialog.dismiss();
                            if (isSuccess && data != null && data.getResult() == 1) {
                                favorited = true;
                                item.setIcon(R.drawable.icon_has_favorited);
                                ToastUtils.showToastResId(RouterTBSWebViewShowActivity.this,
                                        R.string.add_to_favorite_success);
                            } else {
                                ToastUtils.showToastResId(RouterTBSWebViewShowActivity.this,
                                        R.string.add_to_favorite_failed);
                            }
                        }
                    });
        }
    }

    /**
     * Reads the login state again rather than using the field, and sets favorited and the icon
     * from the server answer; with no user or a failed request, favorited stays false and the icon
     * is left unchanged.
     */
    private void checkFavoriteStatus(final MenuItem item) {
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            NewsApi.checkFavorite(newsBean.getContent_id(),
                    userVo.getUserId(), new HttpCallback<ISFavoriteBean>() {
                        @Override
                        public void call(ISFavoriteBean data, boolean isSuccess) {
                            if (isSuccess && data != null) {
                                favorited = data.is_stared();
                                if (data.is_stared()) {
                                    item.setIcon(R.drawable.icon_has_favorited);
                                } else {
                                    item.setIcon(R.drawable.icon_no_favorite);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * @param url 通过url 下载远程图片并且保存到系统相册中去
     */
    private void saveRemoteImage(final String url) {

        // Downloads in a BackgroundTask into the DCIM picture directory, named after the text that
        // follows the last slash, so a URL ending in "/img/a.jpg" is saved as "a.jpg".
        final String pictureDir = CommonUtils.getPictureDCIMRootPath();
        BackgroundTask<String> task = new BackgroundTask<String>() {
            @Override
            public String call() throws Exception {
                String picName = url.substring(url.lastIndexOf("/") + 1);
                String picturePath = pictureDir + File.separator + picName;
                downloadFileWithProgress(url, picturePath);
                return picturePath;
            }

            @Override
            protected void onSuccess(String path) throws Exception {
                // On success, shows the saved path as a toast and then registers the file with the
                // gallery.
                ToastUtils.showToast(RouterTBSWebViewShowActivity.this, path);
                saveImageToGallery(RouterTBSWebViewShowActivity.this, path);
                super.onSuccess(path);
            }
        };

        task.execute();
    }

    /**
     * 下载文件并且计算进度
     *
     * @param url      请求的URL
     * @param filePath 下载到机器的本地路径
     * @return
     */
    private int downloadFileWithProgress(String url, String filePath) {
        // Streams the GET response to filePath in 4096-byte chunks and returns the last computed
        // percentage; any failure is rethrown as a RuntimeException after finally has closed the
        // streams and disconnected.
        int progress = 0;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);       //此处为false,因为该参数主要是用于Post操作。Get默认参数就是false
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for the identity encoding keeps the response uncompressed, so the bytes read
            // can be compared with the Content-Length.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // Holds -1 when the server sends no length, and the progress value then comes out
            // negative.
            long count = conn.getContentLength();
            //记录下载总的数据量
            long downCount = 0;
            is = conn.getInputStream();
            File temp = new File(filePath);
            if (temp.exists()) {
                // Any existing file at the path is deleted first, so the download replaces it.
                temp.delete();
            }
            fos = new FileOutputStream(temp);

            byte[] buffer = new byte[4096];//这里一定要用long 或者 float，如果是int类型（下面计算时会有强制类型转换）只能算到1%
            int read = 0;

            while ((read = is.read(buffer)) != -1) {
                downCount += read;
                fos.write(buffer, 0, read);
                // Example: 8192 of 16384 bytes gives 100 * 8192 / 16384 = 50; multiplying as long
                // first keeps the division from truncating to 0.
                progress = (int) (100L * downCount / count);

            }
            // Closed here on success and again in finally; closing an already closed stream has no
            // effect.
            fos.close();
            is.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return progress;
    }

    /**
     * Closes the stream and only logs an IOException, so cleanup in finally never replaces the
     * original error.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares the player asynchronously for url. Once prepared, it either offers the resume
     * dialog, when a saved position exists and playFlag is "0", or seeks to the saved position; it
     * then adds the completion hook for study pages and starts on its own when playFlag is "1".
     * Any setup exception is only logged.
     */
    public void initMediaPlayer(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Set first, so onPause, onDestroy and the menu toggle act on the player from
                    // now on.
                    mediaPrepared = true;
                    try {
            final int currentPosition = preferencesHelper.getIntValue(radioUrl, 0);
            // Example: a saved 90000 ms with playFlag "0" shows the dialog, while a saved 0, or
            // playFlag "1", seeks directly.
            if (currentPosition > 0 && "0".equals(playFlag)) {
                Dialog resumeDialog = new DialogUtilTools<>().setActivity(RouterTBSWebViewShowActivity.this).createDialog(new DialogUtilTools.LayoutInf() {
                    @Override
                    public int initLayoutRes() {
                        return R.layout.dialog_mediaplayer_layout;
                    }

                    @Override
                    public void initView(View view, final Dialog dialog) {
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

                        view.findViewById(R.id.dialog_btn_cannel).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (mediaPlayer != null) {
                                    try {
                                        // Cancel clears the saved position to 0, so the following
                                        // seek reads 0 and playback starts from the beginning.
                                        preferencesHelper.putValue(radioUrl, 0);
                                        seekToSavedPosition();
                                        mediaPlayer.start();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        // The close icon only dismisses, without seeking or starting, and leaves
                        // the saved position as it was.
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Continue seeks to the saved position and starts.
                        view.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (mediaPlayer != null) {
                                    try {
                                        seekToSavedPosition();
                                        mediaPlayer.start();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        // Example: 90000 of 180000 ms formats as "50" with at most two decimals
                        // and prints as 50.0; Locale.US keeps a dot as the separator so
                        // Double.valueOf can parse it.
                        if (mediaPlayer != null) {
                            int duration = mediaPlayer.getDuration();
                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                            Double percent = Double.valueOf(df.format(((double) currentPosition / (double) duration) * 100));
                            tv_content.setText("您上次已经听到" + percent + "%，是否继续听！");
                        }
                    }
                });
                // The dialog is not shown once the activity is finishing.
                if (!isFinishing()) {
                    resumeDialog.show();
                }
            } else {
                seekToSavedPosition();
            }

            // Matched as a substring of pageUrl; other pages get no completion listener.
            if (pageUrl != null && pageUrl.contains("btx/documentary/study/")) {//播放完成后通知js
                setupMediaCompletionListener();
            }
            if ("1".equals(playFlag)) {
                mediaPlayer.start();
            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returns at once; onPrepared above runs later on the main thread, where the player
            // was created.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the position from preferences each time, so an earlier putValue(radioUrl, 0) makes it
     * seek to the start.
     */
    private void seekToSavedPosition() throws IOException {
        // 从上次结束的位置开始播放
        int currentPosition = preferencesHelper.getIntValue(radioUrl, 0);
        mediaPlayer.seekTo(currentPosition);
    }

    /**
     * 下载电子文档
     */
    private void downloadDocument() {
        // Calls the page's download() function and receives its return value as JSON text, so an
        // undefined or null return arrives as "null" and is ignored. Otherwise the text is parsed
        // into JsData: link is appended to the fixed site host, data holds the content, and
        // fileName names the file.
        webView.evaluateJavascript("download()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                //result是网页调用本地方法传递过来的参数，在此处解析后调用下载方法生成doc文件
                if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                    JsData data = new GsonBuilder().create().fromJson(result, JsData.class);
                    String url = "https://www.portal.example" + data.getLink();
                    String htmlStr = data.getData();
                    String docName = data.getFileName();
                    // An empty data field only shows a toast and starts no download.
                    if (!TextUtils.isEmpty(htmlStr)) {
                        NetUtil.download(mContext, htmlStr, url, "", docName, new NetUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                                // Posted with runOnUiThread, so the file check and the activity
                                // start run on the main thread whatever thread NetUtil calls back
                                // on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Opens the document only if it exists under download in
                                        // external storage with the given name; otherwise nothing
                                        // happens.
                                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + docName);
                                        if (file.exists()) {
                                            Intent intent = OpenFiles.getWordFileIntent(file, RouterTBSWebViewShowActivity.this);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        });
                    } else {
                        ToastUtils.showToast(mContext, "没有要生成文件的内容");
                    }
                }
            }
        });
    }
}
