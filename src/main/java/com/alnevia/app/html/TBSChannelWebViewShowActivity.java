/*
 * Shows a channel news page in a WebView and, for a user reviewing pending news, offers menu
 * actions that send a review decision for the item to the server. onCreate reads the title, url,
 * review flag and content id from the intent and loads the logged-in user. It then configures the
 * WebView, exposes an AndroidJs bridge as "Android", and loads the url only if it passes the
 * CommonUtils whitelist. The review menu appears only for a logged-in user when the flag is
 * WAIT_VERIFY. Each of its three actions confirms in a dialog, calls XxwhRemoteApi with the
 * content id and user fields, and closes the activity when the server result is 1. onDestroy
 * clears all WebView cookies and the cache.
 */
package com.alnevia.app.html;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

public class TBSChannelWebViewShowActivity extends BaseActionBarActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    /**
     * Extra key for the review state that onCreateOptionsMenu compares with waitVerifyStatus.
     */
    public static final String FLAG = "flag";
    /**
     * Extra key for the news id that every review request sends.
     */
    public static final String CONTENT_ID = "content_id";

    private WebView webView;
    private String pageUrl;
    LoadingDialog loadingDialog = null;
    String channelFlag;
    private String contentId;
    /**
     * Supplies the user id, nick name and power level for each review call; onCreateOptionsMenu
     * checks it for null before offering those calls.
     */
    UserVo userVo;

    /**
     * The only flag value that turns on the review menu.
     */
    String waitVerifyStatus = "WAIT_VERIFY";

    /**
     * Clears the WebView's state when the screen closes: cookies first, then the clients,
     * JavaScript and cache.
     */
    public static void clearWebviewCache(Context context, WebView webView) {
        // 清理Cookie
        CookieSyncManager.createInstance(context);
        // CookieManager is shared across the app, so this removes the cookies of every site loaded
        // in any of the app's WebViews, not just this page.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // 清理WebView
        webView.setWebChromeClient(null);
        // Detaching both clients means callbacks from loads still in progress no longer reach this
        // activity.
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);

        // Passing true also deletes the cached files on disk, not only the in-memory cache.
        webView.clearCache(true);
    }

    /**
     * Sends the news item back with a written reason, using status "-1" and the text typed in the
     * dialog.
     */
    public void backNews() {
        DialogUtil.getInstance(TBSChannelWebViewShowActivity.this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_back;
            }

            @Override
            public void initView(View contentView, final Dialog alertDialog) {
                final EditText et_content = (EditText) contentView.findViewById(R.id.et_content);
                contentView.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
                contentView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // The dialog has already closed by this point, so on empty input the user
                        // sees the toast and must open the return dialog again.
                        String content = et_content.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(TBSChannelWebViewShowActivity.this, "请填写退回意见");
                            return;
                        }
                        XxwhRemoteApi.updateNewsStatus(contentId,
                                userVo.getUserId(), userVo.getNickName(),
                                userVo.getPowerLevel(), "-1", content, new HttpCallback<HttpBaseBean>() {
                                    @Override
                                    public void call(HttpBaseBean resultObject, boolean success) {
                                        // Only the returned object is checked and the success flag
                                        // is ignored. A null result shows nothing, and only a
                                        // result of 1 closes the screen.
                                        if (resultObject != null) {
                                            ToastUtils.showToast(TBSChannelWebViewShowActivity.this, resultObject.getMessage());
                                            if (resultObject.getResult() == 1) {
                                                TBSChannelWebViewShowActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);
        // The title and url go through ActivityUtils, while the flag and content id are read as
        // plain string extras.
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));
        pageUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
        channelFlag = getIntent().getStringExtra(FLAG);
        contentId = getIntent().getStringExtra(CONTENT_ID);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);
        // Loaded once here; the review actions use this same object for the whole life of the
        // screen.
        userVo = UserVo.getLoginUserInfo(TBSChannelWebViewShowActivity.this);

        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 0 leaves the initial zoom to the WebView's default.
        webView.setInitialScale(0);
        WebSettings webSettings = webView.getSettings();
        // GBK is used only for pages that declare no charset of their own.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        webView.setWebChromeClient(new WebChromeClient());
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
        // This replaces the plain WebChromeClient set earlier; its alert override keeps the
        // default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, the action bar title is replaced by the page's own document
                // title, overriding the title passed in the intent.
                setCustomTitle(view.getTitle());
                loadingDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means a link that fails the whitelist is simply
                // dropped, and the current page stays shown.
                if(CommonUtils.isWhiteUrlList(url)){
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Scripts in the loaded page can reach this AndroidJs instance as window.Android.
        webView.addJavascriptInterface(new AndroidJs(this), "Android");
        // An empty or non-whitelisted url leaves the WebView blank and the loading dialog not
        // dismissed by any page finish.
        if (!TextUtils.isEmpty(pageUrl) && CommonUtils.isWhiteUrlList(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Example: a logged-in user with flag "WAIT_VERIFY" gets menu_verify. Any other flag,
        // including null, shows no review items, because equals is called on the constant.
        if(null != userVo && waitVerifyStatus.equals(channelFlag)){
            getMenuInflater().inflate(R.menu.menu_verify, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit from this screen, so the next WebView starts without cookies or
        // cache.
        clearWebviewCache(this, webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first; the activity's default back handling runs
        // only when there is no page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back one page when possible and consumes the event. Otherwise it breaks
            // out of the switch and the superclass handles it.
            case android.R.id.home:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
            // These three ids come from menu_verify, so they can only arrive when the review menu
            // was inflated.
            case R.id.touplevel:
                touplevel();
                break;
            case R.id.verify:
                verifyNews();
                break;
            case R.id.back:
                backNews();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 同步一下cookie
     */
    public void syncCookie() {

        // Each stored cookie is set as only "name=value" under one fixed service URL, with its
        // other attributes dropped.
        List<HttpCookie> httpCookies = new PersistentCookieStore(this).getCookies();
        CookieManager cookieManager = CookieManager.getInstance();
        for (int i = 0; i < httpCookies.size(); ++i) {
            HttpCookie httpCookie = httpCookies.get(i);
            String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
            cookieManager.setCookie("https://www.portal.example/service_v2/", cookie);
            Log.i(">>>>>", "cookie : " + httpCookie.getName());
        }
        // Depends on CookieSyncManager.createInstance having been called earlier, since this
        // method never creates it.
        CookieSyncManager.getInstance().sync();
    }

    //上级审核
    public void touplevel() {
        DialogUtil.getInstance(TBSChannelWebViewShowActivity.this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }

            @Override
            public void initView(View contentView, final Dialog alertDialog) {
                // The shared tip layout reuses the et_content id for its message TextView, and the
                // text is set per action.
                TextView textView = (TextView) contentView.findViewById(R.id.et_content);
                textView.setText("确认提交到上一级审核吗？");
                contentView.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
                contentView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // This uses upgradeNewsLevel rather than updateNewsStatus, with status
                        // "0". On success it closes the screen, just as the other two actions do.
                        XxwhRemoteApi.upgradeNewsLevel(contentId,
                                userVo.getUserId(), userVo.getNickName(),
                                userVo.getPowerLevel(), "0", "提交上级审核", new HttpCallback<HttpBaseBean>() {
                                    @Override
                                    public void call(HttpBaseBean resultObject, boolean success) {
                                        if (resultObject != null) {
                                            ToastUtils.showToast(TBSChannelWebViewShowActivity.this, resultObject.getMessage());
                                            if (resultObject.getResult() == 1) {
                                                TBSChannelWebViewShowActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }).show();
    }

    //发布
    public void verifyNews() {

        DialogUtil.getInstance(TBSChannelWebViewShowActivity.this).createDialog(new DialogUtil.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_news_tip;
            }

            @Override
            public void initView(View contentView, final Dialog alertDialog) {
                TextView textView = (TextView) contentView.findViewById(R.id.et_content);
                textView.setText("确认发布该条新闻吗？");
                contentView.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
                contentView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        XxwhRemoteApi.updateNewsStatus(contentId,
                                userVo.getUserId(), userVo.getNickName(),
                                userVo.getPowerLevel(), "2", "", new HttpCallback<HttpBaseBean>() {
                                    @Override
                                    public void call(HttpBaseBean resultObject, boolean success) {
                                        // As in the other review actions, a null result shows
                                        // nothing, and only a result of 1 closes the screen.
                                        if (resultObject != null) {
                                            ToastUtils.showToast(TBSChannelWebViewShowActivity.this, resultObject.getMessage());
                                            if (resultObject.getResult() == 1) {
                                                TBSChannelWebViewShowActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }).show();
    }
}
