/*
 * Shows one URL in an in-app WebView under a title taken from the intent, and hands every link the
 * page follows to the external browser instead of loading it in place. Stored login cookies are
 * copied into the WebView before the first load, and a loading dialog stays up until a page
 * finishes. The activity registers itself as the JavaScript object "Android" so page script can
 * open a native image viewer. Back and home first step back through WebView history, and the share
 * item shares the start URL.
 */
package com.alnevia.app.html;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.ScreenTools;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

public class CanOpenBrowserWebViewShowActivity extends BaseActionBarActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    protected String title;
    private String url;

    private WebView webView;

    private String shareFlag;

    LoadingDialog progressDialog = null;

    /**
     * String.format template for a full page: the first %s sets the CSS max-width of images and
     * the second is the body markup.
     */
    public static final String BODY = "<html lang=\"en\">\n"
        + "<head>\n"
        + "\t<!-- viewport -->\n"
        + "\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,minimal-ui\">\n"
        + "<style>img{max-width: %s }</style>\n"
        + "</head>\n"
        + "<body>\n"
        + "%s"
        + "</body>\n"
        + "</html>";
    public static final String CONTENT = "<embed id='v_player_cctv' width='600' height='480' flashvars='videoId=VIDE1471845001549443&filePath=/flvxml/2009/10/14/&isAutoPlay=true&url=http://xuexi.12371.cn/2016/08/22/VIDE1471845001549443.shtml&tai=dangyuan&configPath=http://news.cntv.cn/player/config.xml&widgetsConfig=http://js.player.cntv.cn/xml/widgetsConfig/dangyuan2.xml&languageConfig=&hour24DataURL=VodCycleData.xml&outsideChannelId=channelBugu&videoCenterId=66a1344252c047f4bfa4dd21cca486b9' allowscriptaccess='always' allowfullscreen='true' menu='false' quality='best' bgcolor='#000000' name='v_player_cctv' src='http://player.cntv.cn/standard/cntvDangyuanOutSidePlayer.swf?v=2.0.2016.7.25' type='application/x-shockwave-flash' lk_mediaid='lk_juiceapp_mediaPopup_1257416656250' lk_media='yes'/>";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_web_view_show);

        title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        setCustomTitle(title);

        url = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
        // Shown before loading starts and dismissed in onPageFinished.
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        // Share setting stored in preferences, "0" when none is saved; it is passed through to the
        // share dialog.
        shareFlag=SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag","0");

        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setInitialScale(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置浏览器是否支持对网页进行缩放。你可以找到 view 当前的缩放因子通过 getScale() 函数。注意：不管这个标志是什么，变焦无法防止WebView重定向，从而浏览网页中允许显示（缩放取决于显示元素的）。
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
        // On API 16 and later, pages from file URLs may not read other files or other origins,
        // while content URLs stay readable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        // Replaces the client set just above, because a WebView keeps only the latest chrome
        // client; alerts get the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in onCreate once a page has finished loading.
                progressDialog.dismiss();
            }


            // Returning true stops the WebView from following the link, so only the URL passed to
            // loadUrl renders here. Every link the page navigates to opens in the external browser
            // instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.openUrlWithBrowser(CanOpenBrowserWebViewShowActivity.this,url);
                return true;
            }
        });
        // Cookies must be in the WebView cookie store before loadUrl so that the first request
        // carries the session.
        syncCookie();
        ScreenTools.instance(this).px2dip(ScreenTools.instance(this).getScreenWidth());
        // Added before loadUrl so that script in the first page can already call
        // window.Android.openImage.
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the start URL is the one fixed address compared here, back closes the screen even
        // if the WebView has history. Note that url is the start URL, not the page now shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && url.equals("http://203.0.113.10:8081/aiccips")) {
            finish();
            return true;
        }
        // Otherwise back steps through WebView history, and the default handling runs only when
        // there is no earlier page.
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
                // Home steps back in WebView history when it can; otherwise the base class handles
                // it.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                }
                break;
            case R.id.share:

                // Shares the intent title and the start URL, not the page currently shown.
                ShareWXUtils.getInstance().showShareDiolag(CanOpenBrowserWebViewShowActivity.this,title,shareFlag,url);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @JavascriptInterface
    public void openImage(String index, String imageUrl) {
        System.out.println(index + " dbg==index=======i==" + index);
        System.out.println(index + " dbg==index=========" + imageUrl);
        // Script passes all image URLs in one comma-separated string, so "a.jpg,b.jpg" gives two
        // entries. The index is forwarded as the String received from script.
        String[] images = imageUrl.split(",");
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.alnevia.zsyw.IMAGES", images);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
        startActivity(intent);
    }

    /**
     * 同步一下cookie
     */
    public void syncCookie() {
        // Only the name and value of each stored cookie are copied, all under the fixed server
        // path. The WebView therefore sends them only to that server and applies its own defaults
        // for path, expiry and flags.
        List<HttpCookie> cookies = new PersistentCookieStore(this).getCookies();
        // createInstance must come before getInstance().sync() below, which throws if no instance
        // was created.
        CookieSyncManager.createInstance(this);
        CookieManager ck = android.webkit.CookieManager.getInstance();
        for (int i = 0; i < cookies.size(); ++i) {
            HttpCookie httpCookie = cookies.get(i);
            String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
            ck.setCookie("https://www.app-server.example/cbsxf_v2/", cookie);
            Log.i("dbg >>>>>", "cookie : " + httpCookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }
}
