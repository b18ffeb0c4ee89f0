/*
 * Hosts a WebView that loads an exam page URL passed in by the list adapters, sending app, token
 * and user headers with it. onCreate reads the title and URL from the intent bundle and shows a
 * loading dialog, which onPageFinished dismisses. It then configures the settings and clients,
 * copies stored HTTP cookies into the WebView cookie store, registers a JavaScript bridge named
 * mobile and loads the URL with buildHeaders. Navigation inside the page is limited to URLs that
 * CommonUtils.isWhiteUrlList accepts, and an SSL error cancels the load.
 */
package com.alnevia.app.exam;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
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

import com.alnevia.app.R;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamWebViewShowActivity extends BaseActionBarActivity {
    private WebView webView;

    /**
     * Bundle keys that callers such as the exam adapters use for the page title and the URL to
     * load.
     */
    public final static String KEY_TITLE = "title";
    public final static String KEY_URL = "url";
    private String url;

    /**
     * Builds the headers for the first loadUrl: fixed client identifiers, the app version, stored
     * tokens and the logged-in user id. Each token defaults to "-1" when it is absent from
     * SharedPreferences and is added only when a real value is stored. Without a logged-in user,
     * user_id is left out.
     */
    private Map<String,String> buildHeaders() {
        Map<String,String> headerMap =new HashMap<>();
        String versionName = ActivityUtils.getPackageVersionName(this);

        headerMap.put("client_identify", "cbsxf-ehome/1.0");
        headerMap.put("User-Agent", "cbsxf-android/1.0");
        headerMap.put("native_type", "Android");
        headerMap.put("app_ver", versionName);

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(mContext);
        String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");

        if (!"-1".equals(btxToken)) {
            headerMap.put("btxToken", btxToken);
        }
        if (!"-1".equals(ezbToken)) {
            headerMap.put("ezbToken", ezbToken);
        }
        UserVo loginUserInfo = UserVo.getLoginUserInfo(this);
        if (loginUserInfo != null) {
            headerMap.put("user_id", loginUserInfo.getUserId());
        }
        return headerMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);
        // The title and URL are read from the same keys the adapters write.
        String title =  ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,String.class, getIntent());
        setCustomTitle(title);
        url = ActivityUtils.getObjectFromIntentBundle(KEY_URL,String.class,getIntent());
        (loadingDialog = LoadingDialog.create(this)).show();
        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView; together with the wide viewport and
        // overview mode, this fits the page to the screen width.
        webView.setInitialScale(0);
        // Remote debugging is turned on only for debuggable builds; this static call applies to
        // every WebView in the process.
        webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings settings = webView.getSettings();
        // GBK is used only for pages that declare no charset.
        settings.setDefaultTextEncodingName("GBK");

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setSupportZoom(true); //支持缩放
        settings.setGeolocationEnabled(true); //启用地理定位
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        settings.setDatabaseEnabled(true); //开启database storage API功能
        settings.setDomStorageEnabled(true); //开启Dom storage API功能
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // This plain client is replaced by the one set a few lines below.
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        }
        // Compatibility mode lets an https page load some insecure subresources, such as images,
        // as the platform decides.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // This client tags whitelisted requests, keeps navigation on whitelisted URLs and ends the
        // loading dialog when a page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {

                // A non-null request whose URL passes isWhiteUrlList is handed to super as a
                // wrapper that delegates to the original request and reports extra headers. Every
                // other request goes straight to super at the end.
                if(request != null && request.getUrl() != null ){
                    if(CommonUtils.isWhiteUrlList(request.getUrl().toString())){
                        // 对白名单内的请求追加登录用户与令牌请求头
                        return super.shouldInterceptRequest(view, new WebResourceRequest() {
                            @SuppressLint("NewApi")
                            @Override
                            public Uri getUrl() {
                                // Re-parses the original URL string into a new Uri.
                                return Uri.parse(request.getUrl().toString());
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public boolean isForMainFrame() {
                                return request.isForMainFrame();
                            }

                            @Override
                            public boolean isRedirect() {
                                // The wrapper always reports the request as not a redirect.
                                return false;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public boolean hasGesture() {
                                return request.hasGesture();
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public String getMethod() {
                                return request.getMethod();
                            }
                            @SuppressLint("NewApi")
                            @Override
                            public Map<String,String> getRequestHeaders(){
                                Map<String,String> headers = request.getRequestHeaders();
                                headers.put("xxxxxx","1123123123");
                                // The user id and tokens follow the same rules as in buildHeaders:
                                // the id is added only with a logged-in user, and each token only
                                // when it is not the "-1" default.
                                UserVo  userVo = UserVo.getLoginUserInfo(mContext);
                                if (userVo != null) {
                                    headers.put("user_id", userVo.getUserId());
                                }
                                SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(ExamWebViewShowActivity.this);
                                String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
                                String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");
                                if (!"-1".equals(btxToken)) {
                                    headers.put("btxToken", btxToken);
                                }
                                if (!"-1".equals(ezbToken)) {
                                    headers.put("ezbToken", ezbToken);
                                }
                                return headers;
                            }

                        });
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }


            // Always returns true, so the WebView never follows a link on its own. Whitelisted
            // URLs are loaded again explicitly through loadUrl without the buildHeaders map, and
            // any other link does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if(CommonUtils.isWhiteUrlList(url)){
                    view.loadUrl(url);
                }

                return true;
            }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                return super.shouldInterceptRequest(view, url);
            }
            // Dismisses the dialog shown in onCreate once a page has loaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                //证书校验失败时停止加载
                handler.cancel();
            }

        });

        // Cookies have to reach CookieManager before loadUrl so the first request carries them.
        // The bridge is added before loading, because an interface becomes visible to scripts only
        // on the next page load.
        syncCookie();
        ExamWebViewShowActivity.this.webView.addJavascriptInterface(new WebJsBridge(ExamWebViewShowActivity.this), "mobile");
        ExamWebViewShowActivity.this.webView.loadUrl(url, buildHeaders());

    }
    /**
     * Created and shown in onCreate and dismissed in onPageFinished.
     */
    LoadingDialog loadingDialog = null;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Copies each stored cookie as a bare name=value pair onto the fixed exam host path; the
     * stored domain, path and expiry are not carried over. It then flushes on API 21 and later and
     * calls CookieSyncManager.sync for older platforms. With an empty store nothing is set, but
     * the flush and sync still run.
     */
    public void syncCookie() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<HttpCookie> cookies = cookieStore.getCookies();

        CookieManager cookieManager =CookieManager.getInstance();
        HttpCookie cookie;
        for (int i = 0; i < cookies.size(); i++) {
            cookie = cookies.get(i);
            String cookieString = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.exam-host.example/cbsxf_v2/", cookieString);
            // Only the cookie name is logged, not its value.
            Log.i("CookieSync","cookie : " +cookie.getName());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
        CookieSyncManager.getInstance().sync();
    }
}
