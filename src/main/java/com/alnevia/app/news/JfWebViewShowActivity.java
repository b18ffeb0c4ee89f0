/*
 * Displays a web page whose title and URL come from the launching intent. onCreate shows a loading
 * dialog, configures the WebView, copies stored HTTP cookies into the WebView cookie store and
 * only then loads the URL. The page finishing dismisses the dialog. The page's script can call
 * openImage through the "Android" bridge to open an image viewer. The action bar offers history
 * navigation and a share dialog that uses the title, URL and a stored share flag.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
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

/**
 * <p/>
 * 浏览页面
 */
public class JfWebViewShowActivity extends BaseActionBarActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    private WebView webView;
    protected String pageTitle;
    private String pageUrl;

    /**
     * Created and shown in onCreate before the WebView is set up. The WebViewClient dismisses it
     * on page finish, so it must exist before the first load.
     */
    LoadingDialog loadingDialog = null;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_web_view_show);
        pageTitle = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        setCustomTitle(pageTitle);
        pageUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();
        // Defaults to "0" when nothing is stored, and is passed unchanged to the share dialog.
        shareFlag = SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag", "0");

        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条的样式
        webView.setInitialScale(0);

        final WebSettings settings = webView.getSettings();
        // Pages that declare no charset are decoded as GBK.
        settings.setDefaultTextEncodingName("GBK"); // 设置文本编码
        // The wide viewport and overview mode together scale a desktop-width page to fit the
        // screen at first.
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true); // 是否允许执行js，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setSupportZoom(true);
        // Every load goes to the network, bypassing the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true); //支持缩放

        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        // On API 21 and later, an HTTPS page may still load some HTTP resources, such as images,
        // in compatibility mode.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                loadingDialog.dismiss();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returning true stops the WebView from navigating by itself. Only URLs
                // that pass the whitelist check are reloaded here, and any other link is silently
                // ignored.
                if(CommonUtils.isWhiteUrlList(url)){
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Must run before loadUrl so that the first request already carries the session cookies.
        syncCookie();
        ScreenTools.instance(this).px2dip(ScreenTools.instance(this).getScreenWidth());

        // Exposes this activity to page script as window.Android. Only methods marked
        // @JavascriptInterface, here openImage, are callable from script.
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl(pageUrl);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page was opened on one fixed start address, Back closes the screen even if the
        // WebView has history. Otherwise Back walks the history and only falls through to the
        // default when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && pageUrl.equals("http://203.0.113.10:8081/aiccips")) {
            finish();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String shareFlag;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up goes back in the page history when possible. Without history, it falls
                // through to the default handling.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
            case R.id.share:
                ShareWXUtils.getInstance().showShareDiolag(this, pageTitle, shareFlag, pageUrl);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @JavascriptInterface
    public void openImage(String index, String urls) {
        System.out.println(index + " dev==index=======i==" + index);
        System.out.println(index + " dev==index=========" + urls);

        //跳转到图片浏览页面  并传递图片，进行进行图片展示
        String[] imageUrls = urls.split(",");
        Intent intent = new Intent(JfWebViewShowActivity.this, ImageShowActivity.class);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.alnevia.zsyw.IMAGES", imageUrls);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
        startActivity(intent);

    }

    /**
     * Copies each stored cookie as a plain "name=value" pair onto one fixed service URL, so the
     * domain, path and expiry of the stored cookies are not carried over. sync then pushes the
     * changes to the WebView's cookie store.
     */
    public void syncCookie() {
        List<HttpCookie> cookies = new PersistentCookieStore(JfWebViewShowActivity.this).getCookies();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            final HttpCookie cookie = cookies.get(i);
            final String cookieString = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.app.example/service_v2/", cookieString);

            Log.i("dev >>>>>", "cookie : " + cookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Format template: the first %s sets the CSS max-width for images and the second is the body
     * HTML, so String.format must receive them in that order.
     */
    public static final String BODY = "<html lang=\"en\">\n" +
            "<head>\n" +
            "\t<!-- viewport -->\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,minimal-ui\">\n" +
            "<style>img{max-width: %s }</style>\n" +
            "</head>\n" +
            "<body>\n" +
            "%s" +
            "</body>\n" +
            "</html>";

    public static final String CONTENT = "<embed id='v_player_cctv' width='600' height='480' flashvars='videoId=VIDE1471845001549443&filePath=/flvxml/2009/10/14/&isAutoPlay=true&url=http://xuexi.12371.cn/2016/08/22/VIDE1471845001549443.shtml&tai=dangyuan&configPath=http://news.cntv.cn/player/config.xml&widgetsConfig=http://js.player.cntv.cn/xml/widgetsConfig/dangyuan2.xml&languageConfig=&hour24DataURL=VodCycleData.xml&outsideChannelId=channelBugu&videoCenterId=66a1344252c047f4bfa4dd21cca486b9' allowscriptaccess='always' allowfullscreen='true' menu='false' quality='best' bgcolor='#000000' name='v_player_cctv' src='http://player.cntv.cn/standard/cntvDangyuanOutSidePlayer.swf?v=2.0.2016.7.25' type='application/x-shockwave-flash' lk_mediaid='lk_juiceapp_mediaPopup_1257416656250' lk_media='yes'/>";


}
