/*
 * Opens an in-app route to a web detail page and shows it in a WebView. launch puts a
 * Base64-encoded address and a title on an ARouter route. onCreate has ARouter inject those extras
 * into url, title and reloadFlag, then configures the WebView. The WebView blocks any request that
 * fails the CommonUtils whitelist and hands "daren" links back to ARouter. Before loading,
 * onCreate copies the stored HTTP cookies into the WebView cookie manager, then decodes url and
 * loads it. When reloadFlag is 1, the page's reloadData() runs after each load and on each resume.
 */
package com.alnevia.app.html;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.util.List;

/**
 * 网络教育对应的tbs web详情页
 */
public class NetEduDetailWebViewShowActivity extends BaseActionBarActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    /**
     * Set to null in onDestroy, after the WebView has been destroyed.
     */
    private android.webkit.WebView webView;
    LoadingDialog loadingDialog = null;

    /**
     * Holds Base64 text rather than a plain address, and is decoded just before loading.
     */
    String url;

    String title;

    /**
     * A value of 1 makes the page's reloadData() run after each page finish and on every resume;
     * any other value, including the default 0, skips it.
     */
    int reloadFlag;

    /**
     *
     * @param url Base64编码后的地址
     */
    public static void launch(String url, String title) {
        // The extras go out under the same keys the ARouter injection reads back. No "reload"
        // extra is added, so pages opened through launch keep reloadFlag at 0.
        Uri uri = Uri.parse("daren://app.portal.example/netedu/detail");
        Postcard postcard = ARouter.getInstance().build(uri);
        postcard.withString(KEY_URL, url);
        postcard.withString(KEY_TITLE, title);
        postcard.navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_web_view_show);
        // Must run before setCustomTitle and before url is decoded below, because it is what fills
        // title, url and reloadFlag from the intent.
        ARouter.getInstance().inject(this);
        setCustomTitle(title);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);

        webView = (android.webkit.WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(android.webkit.WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setInitialScale(0);
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // GBK is only the fallback encoding, used when a page declares no charset of its own.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//大视图加载
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        // With LOAD_NO_CACHE, every load fetches from the network instead of reusing cached
        // responses.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);// 此处设为不使用缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        webView.setWebChromeClient(new android.webkit.WebChromeClient());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets the WebView decide, per resource type, whether http content
            // may load inside an https page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This client replaces the plain WebChromeClient set a few lines above; its alert override
        // keeps the default alert behaviour.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // Runs on every finished page, including later navigations inside the WebView.
                loadingDialog.dismiss();
                if(reloadFlag == 1){
                    webView.evaluateJavascript("javascript:reloadData()", null);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                // When a URL fails the whitelist, the request gets an empty response with null
                // mime type, encoding and data, so nothing is fetched. A null request or an empty
                // URL falls through to default handling.
                if (request != null && !TextUtils.isEmpty(request.getUrl().toString()) && !CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
             public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                Uri uri = Uri.parse(url);
                if("daren".equalsIgnoreCase(uri.getScheme())){
                    ARouter.getInstance().build(uri).navigation(mContext);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Cookies are copied before the first loadUrl so that the first request already carries
        // them.
        syncCookie();
        try {
            String decodedUrl = new String(Base64.decode(this.url, Base64.DEFAULT), "utf-8");
            webView.loadUrl(decodedUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, and the field is
        // cleared last.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first display this call can run before the page
        // has finished loading.
        if(reloadFlag == 1){
            webView.evaluateJavascript("reloadData()", null);
        }
    }

    /**
     * 同步一下cookie
     */
    public void syncCookie() {

        // Each stored cookie is passed on as only "name=value", with its domain, path and expiry
        // dropped, and set against one fixed service URL.
        List<HttpCookie> httpCookies = new PersistentCookieStore(this).getCookies();
        // createInstance has to be called before the CookieSyncManager.getInstance call at the end
        // of this method.
        CookieSyncManager.createInstance(this).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        for(int i = 0; i < httpCookies.size(); ++i){
            HttpCookie httpCookie = httpCookies.get(i);
            String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
            cookieManager.setCookie("https://www.portal.example/service_v2/", cookie);
            Log.i(">>>>>", "cookie : " + httpCookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }

}
