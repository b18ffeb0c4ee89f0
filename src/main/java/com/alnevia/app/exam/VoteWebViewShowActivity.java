/*
 * Shows a vote preview page in a WebView, opened through an ARouter route with a custom-scheme
 * URI. launch puts the title and URL into the route as extras, and onCreate reads them back with
 * getStringExtra. onCreate configures the WebView much like the exam page, but sends no extra
 * request headers and registers no JavaScript bridge. It copies stored cookies into CookieManager
 * and loads the URL only when the URL is non-null and whitelisted; otherwise it dismisses the
 * loading dialog right away.
 */
package com.alnevia.app.exam;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

public class VoteWebViewShowActivity extends BaseActionBarActivity {
    private WebView webView;
    public final static String KEY_TITLE = "title";
    public final static String KEY_URL = "url";
    /**
     * Read from the intent in onCreate; null when the extra is missing.
     */
    String url;

    String title;

    /**
     * Builds a postcard for the vote preview route URI and stores the title and URL under the same
     * keys that onCreate reads.
     */
    public static void launch(String title,final  String url){
        Uri uri =Uri.parse("daren://app.example/vote/preview");
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri);
        postcard.withString(KEY_TITLE,title);
        postcard.withString(KEY_URL,url);
        postcard.navigation();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);
        // getStringExtra returns null for a missing extra, and that null is passed straight to
        // setCustomTitle.
        title = getIntent().getStringExtra(KEY_TITLE);
        setCustomTitle(title);
        url = getIntent().getStringExtra(KEY_URL);
        (loadingDialog = LoadingDialog.create(this)).show();
        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView, as on the exam page.
        webView.setInitialScale(0);

        WebSettings settings = webView.getSettings();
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
        //缩放操作
        settings.setSupportZoom(true);
        // This plain client is replaced by the one set a few lines below.
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Unlike the exam page's compatibility mode, this lets a secure page load any http
            // subresource.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // This client keeps navigation on whitelisted URLs and dismisses the loading dialog when a
        // page finishes.
        webView.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link on its own; only
            // whitelisted URLs are loaded again through loadUrl.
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
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
            }

        });

        // Cookies are copied before the load so the first request carries them.
        syncCookie();
        // A null or non-whitelisted URL is never loaded, and the dialog is dismissed so it does
        // not stay on screen with no page behind it.
        if (url != null && CommonUtils.isWhiteUrlList(url)) {
            webView.loadUrl(url);
        } else {
            loadingDialog.dismiss();
        }

    }
    /**
     * Shown in onCreate and dismissed either in onPageFinished or when the URL is rejected.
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
     * Copies each stored cookie as a bare name=value pair onto the fixed exam host path, then
     * flushes on API 21 and later and syncs for older platforms. An empty store sets nothing, but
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
            Log.i("CookieSync","cookie : " +cookie.getName());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
        CookieSyncManager.getInstance().sync();
    }


}
