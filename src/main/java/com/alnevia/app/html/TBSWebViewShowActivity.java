/*
 * Hosts a single web page in a WebView and adds native support around it: custom request headers,
 * copied cookies, a JavaScript bridge, photo upload, fullscreen video and a resumable audio track.
 * onCreate configures the WebView and loads the page from the intent only when isWhiteUrl accepts
 * it, and the WebViewClient applies the same check to every navigation and subresource request. A
 * page's file input starts a camera-permission request, then a camera/gallery chooser, and
 * onActivityResult passes the chosen URI back through the saved ValueCallback. Audio playback
 * position is kept in SharedPreferences under the audio URL as its key: it is read back in
 * onResume through initMediaPlayer and written in onPause, onDestroy and when playback completes.
 */
package com.alnevia.app.html;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.PermissionCallBack;
import com.alnevia.app.utils.PermissionUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpCookie;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TBSWebViewShowActivity extends BaseActionBarActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private WebView webView;
    private String pageUrl;
    /**
     * Created on the first initMediaPlayer call and reused on later resumes; released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private SharedPreferencesHelper prefsHelper;
    /**
     * Audio URL from the "radio_url" extra; it is also the SharedPreferences key under which the
     * playback position in milliseconds is stored.
     */
    String mediaUrl;
    //音频的标志位,外部传过来的，用来判断是否弹出
    private String playFlag;
    LinearLayout llLayout;
    ViewGroup contentView;
    LoadingDialog loadingDialog = null;

    /**
     * Pending upload callback from onShowFileChooser; it must receive exactly one value (a URI
     * array or null) and is cleared afterwards, so a later activity result with no pending
     * callback is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uriCallback;
    /**
     * Last URL passed to the String-based shouldOverrideUrlLoading; a repeat of the same URL
     * closes the activity instead of loading it again.
     */
    private String lastLoadedUrl;
    /**
     * File URI the camera is told to write to; it is shared between launchImageChooser and the
     * result handlers, which fall back to it when the result carries no data URI.
     */
    private Uri photoUri;

    /**
     * 创建拍照意图并弹出系统选择器
     */
    private void launchImageChooser() {
        // The photo goes in the root of external storage under a timestamped name, e.g.
        // IMG_20240105_031522.jpg, and the camera writes there through EXTRA_OUTPUT, so the result
        // intent may carry no URI.
        String fileDir = Environment.getExternalStorageDirectory() + File.separator;
        CharSequence timeStamp = DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA));
        String fileName = "IMG_" + timeStamp + ".jpg";
        photoUri = Uri.fromFile(new File(fileDir + fileName));

        // 相机意图
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // 相册意图
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick is the chooser's main target and the camera is added as an extra
        // initial intent, so the user sees both options in one list.
        Intent chooserIntent = Intent.createChooser(galleryIntent, "选择上传方式");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});

        // onActivityResult does not check this request code, so every activity result goes to the
        // chooser result handlers.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * 处理Android5.0+返回结果
     */
    private void handleLollipopChooserResult(int result, Intent data) {
        // Gallery picks return their URI in data.getData(); camera captures usually return no data
        // (or no URI), so those branches hand back photoUri instead.
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        if (filePathCallback == null) {
            return;
        }
        if (Activity.RESULT_OK == result) {
            // 扫描添加新图片到相册
            scanPhotoToGallery();

            if (data != null) {
                Uri resultUri = data.getData();
                if (resultUri != null) {
                    Uri[] results = {resultUri};
                    for (int i = 0; i < 1; i++) {
                        Log.e("FileChooser", "系统返回URI：" + results[i].toString());
                    }
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{photoUri});
                }
            } else {
                // data为空时，使用自定义拍照URI
                Log.e("FileChooser", "自定义结果：" + photoUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{photoUri});
            }
        } else {
            // Sending null on cancel ends the WebView's pending file-choose request, so the page's
            // file input can be used again.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * 处理Android5.0以下返回结果
     */
    private void handleLegacyChooserResult(int result, Intent data) {
        // Same flow as the Lollipop handler but for the single-URI callback; here a result with
        // data but no URI yields null rather than photoUri.
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        if (uriCallback == null) {
            return;
        }
        if (Activity.RESULT_OK == result) {
            // 扫描添加新图片到相册
            scanPhotoToGallery();

            if (data != null) {
                Uri resultUri = data.getData();
                if (resultUri != null) {
                    Log.e("FileChooser", "系统返回URI：" + resultUri.toString());
                    uriCallback.onReceiveValue(resultUri);
                } else {
                    uriCallback.onReceiveValue(null);
                }
            } else {
                // data为空时使用自定义URI
                Log.e("FileChooser", "自定义结果：" + photoUri.toString());
                uriCallback.onReceiveValue(photoUri);
            }
        } else {
            uriCallback.onReceiveValue(null);
        }
        uriCallback = null;
    }

    /**
     * 扫描文件添加到相册
     */
    private void scanPhotoToGallery() {
        // Asks the media scanner to index photoUri so a new camera photo shows up in the gallery;
        // it is sent whenever the result is OK, including gallery picks.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(photoUri);
        this.sendBroadcast(scanIntent);
    }

    // 页面加载请求头配置
    private Map<String, String> buildRequestHeaders() {
        // Headers are sent only with the initial loadUrl in onCreate; later navigations made by
        // the WebView carry none of them.
        Map<String, String> headers = new HashMap<String, String>();
        String versionName = ActivityUtils.getPackageVersionName(this);
        headers.put("client_identify", "cbsxf-ehome/1.0");
        headers.put("User-Agent", "cbsxf-android/1.0");
        headers.put("native_type", "Android");
        headers.put("app_ver", versionName);

        // 读取已保存的token并注入请求头
        SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getDefaultHelper(mContext);
        // "-1" is the stored default meaning "no token", so each token header is added only when a
        // real value has been saved.
        String token = prefsHelper.getValue("KEY_BTX_TOKEN", "-1");
        String ezb_token = prefsHelper.getValue("KEY_EZB_TOKEN", "-1");
        if (!"-1".equals(token)) {
            headers.put("btxToken", token);
        }
        if (!"-1".equals(ezb_token)) {
            headers.put("ezbToken", ezb_token);
        }
        // user_id is added only when a logged-in user record exists.
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            headers.put("user_id", userVo.getUserId());
        }
        return headers;
    }

    /**
     * Called from every onResume when an audio URL is present; any exception from preparing or
     * seeking is caught and printed, so the page still works without audio.
     */
    public void initMediaPlayer(String url) {
        try {
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();

            // A saved position above zero with playFlag "0" asks the user whether to resume;
            // otherwise the player just seeks to the saved position (zero when nothing is stored)
            // and waits.
            int duration = prefsHelper.getIntValue(mediaUrl, 0);
            if (duration > 0 && "0".equals(playFlag)) {
                DialogUtilTools<Dialog> dialogTools = new DialogUtilTools<Dialog>();

                //创建dialog
                Dialog dialog = dialogTools.setActivity(this).createDialog(new DialogUtilTools.LayoutInf() {
                    @Override
                    public int initLayoutRes() {
                        return R.layout.dialog_mediaplayer_layout;
                    }

                    @Override
                    public void initView(View view, final Dialog layoutDialog) {
                        final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

                        view.findViewById(R.id.dialog_btn_cannel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (layoutDialog != null) {
                                    layoutDialog.dismiss();
                                }

                                if (mediaPlayer != null) {
                                    try {
                                        // "Cancel" here means start over: the saved position is
                                        // reset to 0 first, so the seek that follows goes to the
                                        // beginning.
                                        prefsHelper.putValue(mediaUrl, 0);
                                        seekToSavedPosition();
                                        mediaPlayer.start();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });


                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (layoutDialog != null) {
                                    layoutDialog.dismiss();
                                }
                            }
                        });


                        view.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (layoutDialog != null) {
                                    layoutDialog.dismiss();
                                }

                                //开始播放
                                if (mediaPlayer != null) {
                                    try {
                                        // "Sure" resumes from the stored position in milliseconds.
                                        seekToSavedPosition();
                                        mediaPlayer.start();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });

                        if (mediaPlayer != null) {
                            int totalDuration = mediaPlayer.getDuration();
                            // The US locale keeps '.' as the decimal separator so Double.valueOf
                            // can parse the formatted text; e.g. 30000 ms saved of 120000 ms gives
                            // 25, shown as "25.0%", and 40000 of 120000 gives 33.33.
                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                            Double percent = Double.valueOf(df.format((double) duration / totalDuration * 100));
                            tvContent.setText("您上次已经听到" + percent.doubleValue() + "%，是否继续听！");
                        }
                    }
                });


                if (!isFinishing()) {
                    dialog.show();
                }

            } else {
                seekToSavedPosition();
            }

            // Only study pages get the completion listener that records the track as finished and
            // notifies the page.
            if (pageUrl != null && pageUrl.contains("btx/documentary/study/")) { // 满足条件时才启用播放完成监听
                setupCompletionListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored position in milliseconds (0 if none) and seeks there; the player must
     * already be prepared.
     */
    private void seekToSavedPosition() throws IOException {
        int duration = prefsHelper.getIntValue(mediaUrl, 0);
        mediaPlayer.seekTo(duration);
    }

    private void setupCompletionListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Storing the full duration as the position makes later onPause/onDestroy checks
                // see saved >= duration and keep the finished state.
                int duration = mediaPlayer.getDuration();
                prefsHelper.putValue(mediaUrl, duration);

                // Calls the page function jlxxr() once the track ends; its return value is
                // ignored.
                webView.evaluateJavascript("jlxxr()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    // ========== 回调方法 ==========
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two handlers match the two callback types: the Uri[] callback used from Lollipop
        // onward and the single-Uri callback before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handleLollipopChooserResult(resultCode, data);
        } else {
            handleLegacyChooserResult(resultCode, data);
        }
    }

    /**
     * The loading dialog shown here is dismissed when progress reaches 100 or when onPageFinished
     * fires, whichever comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_web_view_show);
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, this.getIntent());
        setCustomTitle(title);
        pageUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, this.getIntent());

        mediaUrl = this.getIntent().getStringExtra("radio_url");
        // playFlag "1" makes onResume start playback at once; "0" lets initMediaPlayer offer the
        // resume dialog.
        playFlag = this.getIntent().getStringExtra("playFlag");

        prefsHelper = SharedPreferencesHelper.getDefaultHelper(mContext);

        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
        contentView = (ViewGroup) findViewById(android.R.id.content);


        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView's defaults, which with wide viewport
        // and overview mode fits the page to the screen width.
        webView.setInitialScale(0); // 初始化时不缩放
        webView.clearCache(true); // 清除缓存
        webView.onResume();//恢复
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);//设置支持缩放

        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            // 不允许file://协议的页面访问其他file://资源
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 自动打开js新窗口、处理js打开新窗口的逻辑
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https页面仅允许加载部分http资源（如图片）
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webView.setWebChromeClient(new WebChromeClient() {

            // Callback and view of the element currently shown fullscreen; customView is null when
            // nothing is fullscreen.
            private CustomViewCallback customViewCallback;
            private View customView;

            // Undoes onShowCustomView: leaves fullscreen, shows the WebView again, removes the
            // fullscreen view and locks back to portrait.
            @Override
            public void onHideCustomView() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.VISIBLE);
                // The flags and WebView visibility are restored even when no custom view is
                // active.
                if (customView == null) {
                    return;
                }

                customView.setVisibility(View.GONE);
                contentView.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Progress 100 means the page has finished loading, so the loading dialog is dismissed
            // here as well as in onPageFinished.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("wlwlwl", newProgress + "----");
                if (newProgress == 100) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                }
            }

            // Used by HTML5 video going fullscreen: the supplied view is placed over the activity
            // content and the screen is forced to landscape.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //如果一个视图已经存在，那么立刻终止
                if (customView != null) {
                    // A second fullscreen request while one is active is refused by telling its
                    // callback it has already been hidden.
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                contentView.addView(customView);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横向
            }

            /**
             * 处理页面中的上传文件请求
             *
             * @param webView             WebView 对象
             * @param filePathCallback    回调对象，用于接收文件
             * @param fileChooserParams   文件选择器参数（包含接受的文件类型等）
             * @return 是否成功处理上传请求
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                TBSWebViewShowActivity.this.filePathCallback = filePathCallback;  // 保存回调，供 onActivityResult 使用

                //请求相机权限
                String[] permissions = new String[1];
                permissions[0] = Manifest.permission.CAMERA;
                // The chooser only opens from the permission callback for request code 101, which
                // depends on onRequestPermissionsResult forwarding results to PermissionUtil.
                PermissionUtil.getInstance(TBSWebViewShowActivity.this).bindPermission(permissions)
                        .setRequestCode(101)
                        .setCallBack(new PermissionCallBack() {
                            @Override
                            public void call(int requestCode) {
                                switch (requestCode) {
                                    case 101:
                                        launchImageChooser(); // 启动图片选择器
                                        break;
                                }
                            }
                        }).initPermission(TBSWebViewShowActivity.this);
                return true; // 表示我们接管了文件选择流程
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Dismisses the loading dialog on every finished page, including pages reached by
            // later navigation.
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
            }

            //证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // Every subresource (scripts, images, XHR) is checked against the whitelist.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (null != request && !TextUtils.isEmpty(request.getUrl().toString())) {//拦截非白名单请求
                    if (!isWhiteUrl(request.getUrl().toString())) {
                        // A response with null MIME type, encoding and stream gives the WebView an
                        // empty result, so a URL that fails the whitelist is never fetched.
                        return new WebResourceResponse(null, null, null);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Older callback: it always returns true and loads the URL itself, so only whitelisted
            // URLs ever load and anything else is dropped silently.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.equals(lastLoadedUrl)) { // 判断是否已经加载过
                    // 相同的url不会再次加载，直接关闭即可
                    finish();
                    return true; // 阻止重复加载
                }

                lastLoadedUrl = url; // 记录最近一次加载的url
                // 仅加载白名单内的链接
                if (isWhiteUrl(url)) {
                    view.loadUrl(url);
                }
                // Returning true even for rejected URLs stops the WebView from navigating on its
                // own.
                return true;
            }

            // Newer callback with the same whitelist rule, but without the repeat-URL check or
            // lastLoadedUrl tracking.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { //新的替代方法了
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                // 仅加载白名单内的链接
                if (isWhiteUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        /*** *
         * mobile :web 界面函数所在的对象名字
         */
        WebJsBridge jsImpl = new WebJsBridge(this);
        webView.addJavascriptInterface(jsImpl, "mobile");
        // Cookies are copied into the WebView before the first load so the initial request carries
        // them.
        syncCookie();
        if (!TextUtils.isEmpty(pageUrl) && isWhiteUrl(pageUrl)) { // 仅加载白名单内的链接
            webView.loadUrl(pageUrl, buildRequestHeaders()); //注入自定义头
        }
    }


    /** 白名单检查：页面、链接和请求只在通过时加载 */
    protected boolean isWhiteUrl(String url) {
        // All whitelist logic lives in CommonUtils; subclasses can override this to change which
        // page loads, navigations and subresource requests are allowed.
        return CommonUtils.isWhiteUrlList(url);
    }

    /**
     * Saves the audio position with the same rule as onPause, tears down the WebView, then stops
     * and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存音频播放进度
        if (mediaPlayer != null && !TextUtils.isEmpty(mediaUrl)) {
            int duration = prefsHelper.getIntValue(mediaUrl, 0);
            // A saved position at or past the track length means it was finished, so the length is
            // kept instead of the current position.
            if (duration >= mediaPlayer.getDuration()) {
                prefsHelper.putValue(mediaUrl, mediaPlayer.getDuration());

            } else {
                // A current position of 0 (never started or reset) does not overwrite an existing
                // saved position.
                if (mediaPlayer.getCurrentPosition() != 0) {
                    prefsHelper.putValue(mediaUrl, mediaPlayer.getCurrentPosition());
                }
            }
        }
        if (webView != null) {
            // The page is cleared and detached from its parent before destroy() so the WebView is
            // no longer attached to the view tree when it is destroyed.
            CommonUtils.clearWebviewCache(this, webView);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.resumeTimers();
            webView.clearFormData();
            webView.clearHistory();
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Back steps through the WebView history first and closes the activity only when no history is
     * left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The action bar Up button also goes back in web history first; with no history it falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the position on every pause. Example: saved 30000, length 120000, current 45000 gives
     * 45000; saved 120000 of 120000 stays 120000; current 0 leaves the old value.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && !TextUtils.isEmpty(mediaUrl)) {
            int duration = prefsHelper.getIntValue(mediaUrl, 0);
            if (duration >= mediaPlayer.getDuration()) {
                prefsHelper.putValue(mediaUrl, mediaPlayer.getDuration());

            } else {
                if (mediaPlayer.getCurrentPosition() != 0) {
                    prefsHelper.putValue(mediaUrl, mediaPlayer.getCurrentPosition());
                }
            }
        }

    }

    /**
     * Forwarding to PermissionUtil lets it call the PermissionCallBack registered in
     * onShowFileChooser, which opens the image chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Prepares the audio on each resume, starting it immediately only when playFlag is "1", then
     * reloads registration and study pages so their state is refreshed on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(mediaUrl)) {
            initMediaPlayer(mediaUrl);
            if ("1".equals(playFlag)) { // 马上播放
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }

        // getUrl() is null before any page has loaded, hence the null check.
        String currentUrl = webView.getUrl();
        if (currentUrl != null && (currentUrl.contains("/btx/register") || currentUrl.contains("/study"))) { //在学习那里，重新加载
            webView.reload();
        }


    }

    /**
     * No extra work on stop; the audio position is already saved in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    // ========== 工具方法 ==========
    public void syncCookie() {
        // Copies only name=value pairs from the app's persistent HTTP cookie store into the
        // WebView CookieManager, all under one fixed address; domain, path and expiry are not
        // carried over.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<HttpCookie> cookies = cookieStore.getCookies();
        //将所有的cookie同步出来
        CookieSyncManager.createInstance(this).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            String cookieString = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.service.example/app_v2/", cookieString);
            Log.i(">>>>>", "cookie : " + cookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }





}
