/*
 * Shows a news article in a WebView and lets the user share it, favorite or unfavorite it, open
 * its images in a gallery, and play its videos full screen. onCreate reads the bean and the URL
 * from the intent and appends content, user, org and category parameters. It then sets up the
 * WebView with a chrome client and a page client and loads the page with app and user headers. The
 * URL and headers are kept in detailUrl and detailHeaders so refresh can repeat the load. After
 * each page finishes, a script hooks every image to the openImage bridge. Favorite state is
 * fetched at start and then toggled by server calls, and back, the home icon and the toolbar home
 * item all step back through WebView history before finishing.
 */
package com.alnevia.app.html;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.FormPostHelper;
import com.alnevia.app.news.ISFavoriteBean;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseSystemBarTintActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.tendcloud.tenddata.TalkingDataSMS;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HsysNewsDetailActivity extends BaseSystemBarTintActivity {

    /**
     * Intent extra keys read in onCreate. KEY_BEAN must hold a NewsBean, because its content id is
     * used when building the URL and when posting favorites.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BEAN = "bean";

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and set to null again on unbind.
     */
    @Bind(R.id.data_list_refresh_btn)
    Button mDataListRefreshBtn;
    @Bind(R.id.net_error_layout)
    LinearLayout mNetErrorLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.news_home)
    ImageView mNewsHome;
    @Bind(R.id.action_share)
    ImageView mActionShare;
    @Bind(R.id.action_favorite)
    ImageView mActionFavorite;

    @Bind(R.id.action_open_radio)
    ImageView actionOpenRadio;


    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    private NewsBean newsBean;
    private String articleUrl;
    /**
     * Mirrors the server's favorite state and decides which endpoint actionFavorite calls. It is
     * set by loadFavoriteState and flipped only when an add or remove call returns result 1.
     */
    private boolean isFavorite = false;

    /**
     * Created in onCreate, so actionFavorite and onPageFinished depend on onCreate having run
     * first.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Found by the same R.id.webview as mWebview, so both fields refer to the one WebView in the
     * layout.
     */
    private WebView webView;
    private UserVo userInfo;
    /**
     * Read from preferences with the default "0" and passed unchanged to the share dialog.
     */
    private String shareFlag;
    /**
     * URL and headers of the first load, kept so refresh can repeat the exact same request after
     * an error.
     */
    private String detailUrl;
    private Map<String, String> detailHeaders;

    /**
     * Runs a script in the loaded page that joins the src of every img into one comma-separated
     * string with a trailing comma. It stores each image's index on the element and makes a click
     * call imagelistner.openImage(index, urls). It needs the bridge that onCreate registers as
     * imagelistner, and the page must have loaded, which is why onPageFinished calls it. For
     * example, images a.jpg and b.jpg give urls "a.jpg,b.jpg," and a click on the second passes
     * index 1.
     */
    private void injectImageClickScript() {
        mWebview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  " +
                "var urls = '';" +
                "      for (var j = 0; j < objs.length; j++) {" +
                "        urls += objs[j].src;" +
                "        urls += \",\";" +
                "    }" +
                "for(var i=0;i<objs.length;i++)  " +
                "{      " +
                "objs[i].index = i;" +
                "objs[i].onclick=function()      " +
                "{" +
                "    window.imagelistner.openImage(this.index,urls);      " +
                "}  " +
                "}" +
                "})()");
    }

    /**
     * Asks the server whether the article is starred for the logged-in user, then sets isFavorite
     * and the icon from the answer. With no logged-in user, or when the call fails, nothing
     * changes: isFavorite stays false and the next tap tries to add.
     */
    private void loadFavoriteState() {
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            NewsApi.checkFavorite(newsBean.getContent_id(), userVo.getUserId(), new HttpCallback<ISFavoriteBean>() {
                @Override
                public void call(ISFavoriteBean result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        isFavorite = result.is_stared();
                        if (result.is_stared()) {
                            mActionFavorite.setImageResource(R.drawable.icon_has_favorited);
                        } else {
                            mActionFavorite.setImageResource(R.drawable.icon_no_favorite);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes or adds the favorite depending on isFavorite, showing the loading dialog until the
     * server answers. Removal posts the content id under the key data; addition posts it as
     * content_id, together with user_id when it is non-empty. orgid is added in both cases only
     * when the user has a non-empty org id. The state and icon change only when the response's
     * result equals 1; otherwise a failure toast appears and isFavorite keeps its old value.
     */
    @OnClick(R.id.action_favorite)
    public void actionFavorite() {
        loadingDialog.show();
        if (isFavorite) {
            // 取消收藏
            final Map<String, String> params = new HashMap<String, String>();
            params.put("data", newsBean.getContent_id());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getOrgId()))
                params.put("orgid", userInfo.getOrgId());
            FormPostHelper.post("https://www.app-server.example/btx/newscollect/del", params, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean result, boolean isSuccess) {
                    loadingDialog.dismiss();
                    if (isSuccess && result != null && result.getResult() == 1) {
                        isFavorite = false;
                        mActionFavorite.setImageResource(R.drawable.icon_no_favorite);
                        ToastUtils.show(HsysNewsDetailActivity.this, R.string.remove_from_favorite_success);
                    } else {
                        ToastUtils.show(HsysNewsDetailActivity.this, R.string.remove_from_favorite_failed);
                    }
                }
            });
        } else {
            // 加入收藏
            final Map<String, String> params = new HashMap<String, String>();
            params.put("content_id", newsBean.getContent_id());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getOrgId()))
                params.put("orgid", userInfo.getOrgId());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId()))
                params.put("user_id", userInfo.getUserId());
            FormPostHelper.post("https://www.app-server.example/btx/newscollect/add", params, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean result, boolean isSuccess) {
                    loadingDialog.dismiss();
                    if (isSuccess && result != null && result.getResult() == 1) {
                        isFavorite = true;
                        mActionFavorite.setImageResource(R.drawable.icon_has_favorited);
                        ToastUtils.show(HsysNewsDetailActivity.this, R.string.add_to_favorite_success);
                    } else {
                        ToastUtils.show(HsysNewsDetailActivity.this, R.string.add_to_favorite_failed);
                    }
                }
            });
        }
    }

    /**
     * Shares the plain articleUrl from the intent, not detailUrl with its appended query
     * parameters.
     */
    @OnClick(R.id.action_share)
    public void actionShare() {

        ShareWXUtils.getInstance().showShareDiolag(this, newsBean.getTitle(), shareFlag, articleUrl);
    }


    /**
     * The base activity uses this view as the screen's top bar.
     */
    @Override
    protected View getTopBarView() {
        return mToolbar;
    }

    /**
     * Steps back one page in the WebView history when there is one; only on the first page does it
     * close the activity.
     */
    @OnClick(R.id.news_home)
    public void goHome() {
        if (mWebview.canGoBack())
            mWebview.goBack();
        else
            finish();
    }


    /**
     * Sets window flags by orientation. Landscape, which onShowCustomView requests for video, goes
     * full screen and lets the layout extend past the screen limits. Portrait clears those flags
     * and forces non-full-screen again. Any other orientation value leaves the flags unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_show);
        ButterKnife.bind(this);

        UserVo userVo = UserVo.getLoginUserInfo(this);
        newsBean = ActivityUtils.getObjectFromIntentBundle(KEY_BEAN, NewsBean.class, getIntent());
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        articleUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
        userInfo = UserVo.getLoginUserInfo(this);

        // A question mark is always appended, so articleUrl must not already carry a query string.
        // With articleUrl "detail", content id 42, user 7 and org 3 the result is
        // "detail?content_id=42&user_id=7&org_id=3". "&category=" plus the type is appended only
        // when the bean's type is non-empty.
        StringBuilder sb = new StringBuilder(articleUrl);

        sb.append("?content_id=").append(newsBean.getContent_id());
        if (userInfo != null && newsBean != null) {
            sb.append("&user_id=").append(userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getOrgId()))
                sb.append("&org_id=").append(userInfo.getOrgId());
        }
        if (!TextUtils.isEmpty(newsBean.getLxyz_type())) {
            sb.append("&category=" + newsBean.getLxyz_type());
        }
        Log.e("dev", "sb ====" + sb.toString());
        // The radio button is hidden on this screen. The loading dialog is cancelable, so the back
        // key can dismiss it.
        actionOpenRadio.setVisibility(View.GONE);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);

        shareFlag = SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag", "0");

        // Called before the WebView is set up; the reply arrives asynchronously and only changes
        // isFavorite and the favorite icon.
        loadFavoriteState();


        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView default, which together with wide
        // viewport and overview mode fits the page to the screen width.
        webView.setInitialScale(0);
        // Remote debugging of page contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings ws = webView.getSettings();
        // GBK is the fallback charset for pages that declare none. The cache mode below uses any
        // cached copy, even an expired one, before going to the network.
        ws.setDefaultTextEncodingName("GBK");
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        ws.setSupportZoom(true);
        ws.setGeolocationEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(false);
        ws.setLoadWithOverviewMode(true);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setBlockNetworkImage(false);
        ws.setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);//自适应屏幕
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }

        // This client replaces the plain WebChromeClient set above and handles full-screen video.
        // The player view is placed in ll_layout while the WebView and toolbar are hidden.
        webView.setWebChromeClient(new WebChromeClient() {
            /* 播放网络视频时全屏会被调用的回调方法 */
            private View customView;
            private CustomViewCallback customViewCallback;


            @Override
            public void onHideCustomView() {
                // The WebView and toolbar are restored first, even when no custom view is held.
                // After that the player view is removed, the callback is told it is hidden,
                // customView is cleared so a new one can be shown, and portrait is requested.
                webView.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                if (customView == null)
                    return;
                customView.setVisibility(View.GONE);
                ll_layout.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // 视频播放全屏
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view is held at a time: a second request is refused by reporting
                // it hidden at once. Otherwise the view and its callback are kept for
                // onHideCustomView, and landscape is requested for playback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                ll_layout.addView(view);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置屏幕为横屏
            }

        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including later pages reached inside the WebView,
                // because handlers injected into one page do not carry over to the next.
                loadingDialog.dismiss();
                injectImageClickScript();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any reported load error hides the WebView behind the error layout and shows a
                // retry toast; refresh reverses this.
                Toast.makeText(HsysNewsDetailActivity.this, "网络异常，请重试！", Toast.LENGTH_LONG).show();
                mNetErrorLayout.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {


                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never navigates on its own. Whitelisted URLs
                // are loaded again through loadUrl, without the detail headers, and any other link
                // is ignored.
                if (CommonUtils.isWhiteUrlList(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                // Requests with no URL or host, and those not on the whitelist, go straight to the
                // default handler.
                if (request == null || request.getUrl() == null || request.getUrl().getHost() == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                request.getUrl().getHost().trim();
                if (CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
                    // 为白名单内的请求附加用户信息和令牌请求头
                    WebResourceRequest webResourceRequest = new WebResourceRequest() {
                        @Override
                        public Uri getUrl() {
                            return Uri.parse(request.getUrl().toString());
                        }

                        @Override
                        public boolean isForMainFrame() {
                            return request.isForMainFrame();
                        }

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
                            Map<String, String> headers = request.getRequestHeaders();
                            headers.put("xxxxxx", "1123123123");
                            // 获取当前登录的用户
                            UserVo loginUser = UserVo.getLoginUserInfo(TalkingDataSMS.mContext);
                            if (loginUser != null)
                                headers.put("user_id", loginUser.getUserId());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(HsysNewsDetailActivity.this);
                            // Both tokens use "-1" as the not-stored default, so each header is
                            // added only once a real value has been saved.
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
                    };

                    return super.shouldInterceptRequest(view, webResourceRequest);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Headers for the main page load name the client, platform and app version, plus user_id
        // when a user is logged in. They are kept in detailHeaders for refresh.
        Map<String, String> headers = new HashMap<String, String>();
        String version = ActivityUtils.getPackageVersionName(this);
        headers.put("client_identify", "cbsxf-ehome/1.0");
        headers.put("User-Agent", "cbsxf-android/1.0");
        headers.put("native_type", "Android");
        headers.put("app_ver", version);
        if (userVo != null)
            headers.put("user_id", userVo.getUserId());

        // Registers this activity as the imagelistner object the injected script calls. From API
        // 17 on, only methods annotated with JavascriptInterface, here openImage, are reachable
        // from the page.
        webView.addJavascriptInterface(this, "imagelistner");

        detailUrl = sb.toString();
        detailHeaders = headers;
        mWebview.loadUrl(detailUrl, detailHeaders);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cache clearing runs after the base class has finished its own destruction.
        CommonUtils.clearWebviewCache(this, webView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history and consumes the key; the activity handles back
        // normally only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves like goHome, and the event is still passed to the base
        // class afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView and its JavaScript timers, which are shared by all WebViews in the
        // process, and turns JavaScript back on before the base class resumes.
        mWebview.onResume();
        mWebview.resumeTimers();
        mWebview.getSettings().setJavaScriptEnabled(true);
        super.onResume();
    }

    /**
     * The page calls this on a background thread, not the main thread, passing the tapped image
     * index and the comma-joined URL list. split drops the trailing empty entry, so "a.jpg,b.jpg,"
     * becomes two URLs and index 1 opens b.jpg. The gallery also receives the DCIM picture root
     * path.
     */
    @JavascriptInterface
    public void openImage(int pos, String urls) {
        String[] imageUrls = urls.split(",");
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("com.alnevia.zsyw.IMAGES", imageUrls);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", pos);
        startActivity(intent);
    }

    @OnClick(R.id.data_list_refresh_btn)
    public void refresh() {
        // Undoes the view swap made by onReceivedError and repeats the first load. detailUrl and
        // detailHeaders must already have been set by onCreate.
        mNetErrorLayout.setVisibility(View.GONE);
        mWebview.setVisibility(View.VISIBLE);
        mWebview.loadUrl(detailUrl, detailHeaders);
    }

    /**
     * Copies each cookie from the app's persistent store into the WebView cookie manager under one
     * fixed base URL. Only name=value is passed, so the stored domain, path and expiry are not
     * carried over. createInstance must run before the getInstance call used for the final sync.
     */
    public void syncCookie() {
        PersistentCookieStore mCookieStore = new PersistentCookieStore(this);
        List<HttpCookie> cookies = mCookieStore.getCookies();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            String cookieValue = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.app-server.example/cbsxf_v2/", cookieValue);

            Log.i(">>>>>", "cookie : " + cookie.getName());
        }
        CookieSyncManager.getInstance().sync();
    }

}
