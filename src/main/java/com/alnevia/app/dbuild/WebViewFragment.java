/*
 * Hosts an embedded WebView that loads the URL passed in the fragment arguments, plus an image
 * slider whose slides open lesson pages in a separate web activity. onCreateView binds the views
 * and shows a loading dialog, then initWebView does its work. It configures settings, reads the
 * init script and registers this fragment and a WebJsBridge as JavaScript interfaces. Last, it
 * copies stored cookies into the WebView and loads the URL with app headers. When a page finishes,
 * the dialog closes, the image-click script is injected and the init script runs. Requests and
 * navigations outside the CommonUtils whitelist are blocked.
 */
package com.alnevia.app.dbuild;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.bean.YKTClassBean;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends Fragment implements WebJsBridge.ScanListener, WebJsBridge.ScrollListener, BaseSliderView.OnSliderClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so it is usable only between those two calls.
     */
    @Bind(R.id.webview)
    public WebView mWebView;

    private WebSettings webSettings;

    /**
     * Single-URI file-chooser callback, answered by handleChooserResult, which is the path
     * onActivityResult takes below Lollipop. It is set to null once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback, answered by handleChooserResultAbove on Lollipop and later. It is
     * cleared after each answer so a result is delivered once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Handed to the chooser callback when a successful result carries no data Intent, and passed
     * to the media scanner by notifyMediaScanner.
     */
    private Uri cameraUri;

    @Bind(R.id.slider)
    SliderLayout sliderLayout;

    /**
     * Scan and scroll events from the WebJsBridge registered in initWebView arrive here and are
     * ignored.
     */
    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanSuccess(String s) {

    }

    @Override
    public void onScanFailed(String s) {

    }

    @Override
    public void onStartScroll() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_router_tbs_web_view, container, false);
        ButterKnife.bind(this, view);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        sliderLayout.setDuration(3000);

        // The dialog stays up until onPageFinished dismisses it, the user cancels it, or
        // onDestroyView dismisses it.
        loadingDialog = LoadingDialog.create(getContext());
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        // Remote debugging of page content is switched on only when the app's manifest marks it as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the starting zoom to the WebView default, which works with the wide
        // viewport and overview mode set in initWebView.
        mWebView.setInitialScale(0);
        webSettings = mWebView.getSettings();
        // webSettings must be assigned first, because initWebView writes every setting through it
        // and ends by starting the page load.
        initWebView();



        return view;
    }

    /**
     * Adds an onclick to every img in the loaded page. Each one calls openImage on the
     * imagelistner interface with the image's index and all image sources joined by commas. The
     * null check covers a page that finishes after onDestroyView has unbound the view.
     */
    private void injectImageClickScript() {
        if (mWebView != null) {
            String imageClickScript = "(function(){var objs = document.getElementsByTagName(\"img\");  var urls = '';      for (var j = 0; j < objs.length; j++) {        urls += objs[j].src;        urls += \",\";    }for(var i=0;i<objs.length;i++)  {      objs[i].index = i;    objs[i].onclick=function()      {    window.imagelistner.openImage(this.index,urls);      }  }})()";

            mWebView.loadUrl("javascript:" + imageClickScript);
        }
    }

    /**
     * Called from page JavaScript, not from the main thread. The script writes a comma after every
     * source, so "a.jpg,b.jpg," splits into two entries, because split drops trailing empty
     * strings. Index 1 then opens the viewer at b.jpg.
     */
    @JavascriptInterface
    public void openImage(int index, String urls) {
        Intent intent = new Intent(getContext(), ImageShowActivity.class);
        intent.putExtra("com.alnevia.zsyw.IMAGES", urls.split(","));
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
        startActivity(intent);
    }

    /**
     * On success with a data Intent, delivers that Intent's URI as a one-element array, or null
     * when it has no URI. Success without an Intent delivers cameraUri, and any other result code
     * delivers null. The callback is cleared afterwards.
     */
    private void handleChooserResultAbove(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        Uri[] results = null;
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("FileChooser", "系统返回URI：" + results[i].toString());
                    }
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + cameraUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * Makes the same decision as handleChooserResultAbove, but answers the single-URI callback
     * used before Lollipop.
     */
    private void handleChooserResult(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("FileChooser", "系统返回URI：" + result.toString());
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + cameraUri.toString());
                uploadMessage.onReceiveValue(cameraUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    private LoadingDialog loadingDialog;
    /**
     * URL of the most recent navigation seen by shouldOverrideUrlLoading, used to detect a
     * repeated request.
     */
    private String lastUrl;

    /**
     * Builds the extra HTTP headers for the first page load: fixed client identifiers, the
     * installed version name, the two stored tokens and the logged-in user id.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        String PackageVersion = ActivityUtils.getPackageVersionName(getContext());
        headers.put("client_identify", "cbsxf-ehome/1.0");
        headers.put("User-Agent", "cbsxf-android/1.0");
        headers.put("native_type","Android");
        headers.put("app_ver",PackageVersion);


        SharedPreferencesHelper shared = SharedPreferencesHelper.getDefaultHelper(getContext());
        // -1 is the default returned when no token is stored, so each token is sent only when one
        // was saved. An absent user likewise leaves user_id out.
        String btxToken = shared.getValue("KEY_BTX_TOKEN","-1");
        String ezbToken = shared.getValue("KEY_EZB_TOKEN","-1");

        if(!"-1".equals(btxToken)){
            headers.put("btxToken",btxToken);
        }
        if(!"-1".equals(ezbToken)){
            headers.put("ezbToken",ezbToken);
        }

        UserVo uVo = UserVo.getLoginUserInfo(getContext());
        if(uVo != null){
            headers.put("user_id",uVo.getUserId());
        }

        return headers;
    }

    /**
     * Order matters here. Settings and the init script come first, then the JavaScript interfaces
     * and clients. Cookies are synced before loadUrl so the first request already carries them.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fills initScript now, before any page can finish loading and run it.
        loadInitScript();
        // GBK applies only to pages that do not declare their own character set.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(false); //是否可以缩放，默认true

        //其他细节操作
        //是否启用地理定位
        webSettings.setGeolocationEnabled(true);
        // Every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        webSettings.setBuiltInZoomControls(false); //设置WebView是否支持使用屏幕控件或手势进行缩放
        webSettings.setDisplayZoomControls(false); //设置是否显示缩放工具
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高网页渲染的优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, such as images,
            // while blocking the rest.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);

        webSettings.setPluginState(WebSettings.PluginState.ON); //设置是否 支持flash
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片

        // Pages loaded from file URLs may not read other files or other origins, even though file
        // access itself is allowed above.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局

        mWebView.setWebChromeClient(new WebChromeClient()); //设置WebChromeClient类
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowContentAccess(true); //启用或禁用WebView URL解析内容，默认启用

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持多窗口
        }
        // Exposes this fragment's openImage method to page scripts under the name the injected
        // image script calls.
        mWebView.addJavascriptInterface(this, "imagelistner");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            // Runs for each finished page, so the image handlers and the init script are applied
            // to every page, not only the first.
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                injectImageClickScript();
                view.evaluateJavascript("javascript:" + initScript, null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            // A URL outside the whitelist gets an empty response with no MIME type, encoding or
            // body, so the resource never reaches the page. The WebResourceRequest overload below
            // applies the same rule.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!CommonUtils.isWhiteUrlList(url)) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // An empty request URL skips the whitelist check and falls through to the default
                // handling.
                if (request != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    if(!CommonUtils.isWhiteUrlList(request.getUrl().toString())){
                        return new WebResourceResponse(null, null ,null);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Always returns true, so the WebView never navigates on its own. Only whitelisted
            // URLs are loaded explicitly, and this loadUrl sends none of the custom headers.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 再次请求同一地址时关闭页面
                if (url.equals(lastUrl)) {
                    getActivity().finish();
                    return true;
                } else {
                    // lastUrl is updated even for a blocked URL. Following the same
                    // non-whitelisted link twice therefore finishes the hosting activity on the
                    // second attempt.
                    lastUrl = url;
                    //过滤白名单里的url才能访问
                    if(CommonUtils.isWhiteUrlList(url)){
                        view.loadUrl(url);
                    }
                    return true;
                }
            }
        });
        // The bridge is exposed to page scripts as mobile, and this fragment receives its scan and
        // scroll callbacks.
        WebJsBridge bridge = new WebJsBridge(getActivity());
        bridge.setScanListener(this);
        bridge.setScrollListener(this);
        mWebView.addJavascriptInterface(bridge, "mobile");

        syncCookies();
        // url comes from the fragment arguments read in onCreate, which runs before onCreateView.
        mWebView.loadUrl(url,buildHeaders());
    }

    String initScript;

    /**
     * Copies the raw init resource into initScript in 1024-byte chunks until read reports end of
     * stream, then decodes it with the platform default charset. If reading fails, the stack trace
     * is printed and initScript keeps its earlier value, which is null on the first run.
     */
    private void loadInitScript() {
        InputStream inputStream = getResources().openRawResource(
                R.raw.init);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buf = new byte[1024];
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
     * Broadcasts a scan request for cameraUri so a captured file becomes visible to media apps.
     */
    private void notifyMediaScanner() {

        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        mediaScannerIntent.setData(cameraUri);

        getContext().sendBroadcast(mediaScannerIntent);
    }

    String url;

    /**
     * Opens TBSWebViewShowActivity, passing the URL and title under the keys url and title.
     */
    public void openWebViewActivity(String title,String url) {
        Bundle extra = new Bundle();
        extra.putString("url", url);
        extra.putString("title", title);
        ActivityUtils.startActivity(getContext(), TBSWebViewShowActivity.class, extra);
    }

    /**
     * The request code is not checked: every result is treated as a file-chooser result, and the
     * SDK level selects which callback to answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handleChooserResultAbove(resultCode, data);
        } else {
            handleChooserResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle. Its url entry is the page that
        // initWebView loads.
        url = getArguments().getString("url");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the views are unbound, so it cannot outlive the view
        // hierarchy it was shown over.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // Unbinding runs WebViewFragment$$ViewBinder.unbind, which nulls mWebView and
        // sliderLayout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each slide carries a YKTClassBean under the extra key. Its lesson id is appended as the
     * swiperId value, and the resulting page opens in a new web activity.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        String url = "https://www.portal.example/trainee/#/lesson/listys?swiperId=" ;
        YKTClassBean ykt = (YKTClassBean)baseSliderView.getBundle().getSerializable("extra");
        url+=ykt.getLessonId();
        openWebViewActivity("云党校",url);
    }
    /**
     * Copies every cookie held by PersistentCookieStore into the WebView's CookieManager as a
     * name=value pair scoped to the portal base path, syncing before and after. Only cookie names
     * are logged, never values.
     */
    public void syncCookies(){
        //同步前，先查询本地是否有儲存的Cookies
        final List<HttpCookie> cookies = new PersistentCookieStore(getContext()).getCookies();
        CookieSyncManager.createInstance(getContext()).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie;
        for (int i = 0; i < cookies.size(); i++) {
            cookie = cookies.get(i).getName() + "=" + cookies.get(i).getValue();
            cookieManager.setCookie("https://www.portal.example/cbsxf_v2/", cookie);
            Log.i(">>>>>", "cookie : " + cookies.get(i).getName());
        }
        CookieSyncManager.getInstance().sync();
    }
}
