/*
 * Shows a supervision page in a WebView and, beside it, a native panel with the newest
 * message-board entry and its first reply. onCreate binds the views, reads the logged-in user,
 * configures the WebView, loads the page with extra headers and then calls initData, which fetches
 * the list and fills the panel from its first element. The delete and reply actions send their
 * request and call initData again in their callbacks, so the panel shows whatever list the server
 * returns next. Radio buttons in three groups drive the page through its change function, and the
 * page can call back through two JavaScript interfaces.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.SupervisionRemindDTO;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.ScreenTools;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 督办提醒
 */

public class SupervisionRemindActivity extends BaseActionBarActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate and set back to null in onDestroy, so
     * they are only usable between those two calls.
     */
    @Bind(R.id.ll_leave_broad)
    LinearLayout llLeaveBroad;
    @Bind(R.id.tv_reply_title)
    TextView tvReplyTitle;
    @Bind(R.id.tv_reply_orgname)
    TextView tvReplyOrgName;
    @Bind(R.id.tv_reply_content)
    TextView tv_replyContent;
    @Bind(R.id.leaving_time)
    TextView tvLeavingTime;
    @Bind(R.id.reply_time)
    TextView tvReplyTime;
    @Bind(R.id.tv_lable_reply)
    TextView tvlableReply;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.tv_leave_give_up)
    TextView tvLeaveGiveUp;
    @Bind(R.id.tv_reply_give_up)
    TextView tvReplyGiveUp;
    @Bind(R.id.ll_reply_layout)
    LinearLayout llReplyLayout;
    @Bind(R.id.tv_leaving_message)
    TextView tvLeavingMessage;
    @Bind(R.id.tv_leaving_title)
    TextView tvLeavingTitle;
    @Bind(R.id.tv_leaving_orgname)
    TextView tvLeavingOrgName;
    @Bind(R.id.tv_resive_orgname)
    TextView tvResiveOrgname;
    @Bind(R.id.rg_manhole_state_one)
    RadioGroup rgManholeStateOne;
    @Bind(R.id.rg_manhole_state_two)
    RadioGroup rgManholeStateTwo;
    @Bind(R.id.rg_manhole_state_three)
    RadioGroup rgManholeStateThree;
    /**
     * 加载的地址
     */
    private String url;
    /**
     * Holds the last URL handed to shouldOverrideUrlLoading; a second navigation to that same URL
     * closes the activity.
     */
    private String currentUrl;
    /**
     * Holds the contents of the raw init resource, read once by loadInitScript and run after every
     * page finish.
     */
    private String initScript;
    /**
     * Read once in onCreate. initData compares its user id with each shown author's id to decide
     * which delete buttons appear.
     */
    private UserVo loginUser;

    /**
     * Latest result of the list request, replaced on each initData callback and possibly null.
     */
    List<SupervisionRemindDTO> messages;

    /**
     * The first entry of messages, which is the one shown in the panel. reply sends its id as the
     * entry being answered and sends nothing while it is null.
     */
    SupervisionRemindDTO currentMessage;

    @OnClick(R.id.tv_more)
    public void getMore() {
        // Opens the full list screen without passing any data, so that screen does its own
        // loading.
        startActivity(new Intent(mContext, SupervisonRemindListActivity.class));
    }

    @OnClick(R.id.rb_dydh)
    public void dydh() {
        // Options of the first group clear groups two and three, so only one option across all
        // three groups stays checked, while the page switches through its change function.
        webView.loadUrl("javascript:change('dydh')");
        rgManholeStateTwo.clearCheck();
        rgManholeStateThree.clearCheck();
    }

    @OnClick(R.id.rb_zwh)
    public void zwh() {
        webView.loadUrl("javascript:change('zbwyh')");
        rgManholeStateTwo.clearCheck();
        rgManholeStateThree.clearCheck();
    }

    @OnClick(R.id.rb_dxzh)
    public void dxzh() {
        webView.loadUrl("javascript:change('dxzh')");
        rgManholeStateTwo.clearCheck();
        rgManholeStateThree.clearCheck();
    }

    /**
     * Options of the second group clear groups one and three.
     */
    @OnClick(R.id.rb_dk)
    public void dk() {
        webView.loadUrl("javascript:change('dk')");
        rgManholeStateOne.clearCheck();
        rgManholeStateThree.clearCheck();
    }

    @OnClick(R.id.rb_zzshh)
    public void zzshh() {
        webView.loadUrl("javascript:change('zzshh')");
        rgManholeStateOne.clearCheck();
        rgManholeStateThree.clearCheck();
    }

    /**
     * Options of the third group clear groups one and two.
     */
    @OnClick(R.id.rb_ztdr)
    public void ztdr() {
        rgManholeStateOne.clearCheck();
        rgManholeStateTwo.clearCheck();
        webView.loadUrl("javascript:change('ztdr')");
    }

    @OnClick(R.id.rb_xxqd)
    public void xxqd() {
        rgManholeStateOne.clearCheck();
        rgManholeStateTwo.clearCheck();
        webView.loadUrl("javascript:change('xxqd')");
    }

    @OnClick(R.id.rb_tszthd)
    public void tszthd() {
        rgManholeStateOne.clearCheck();
        rgManholeStateTwo.clearCheck();
        webView.loadUrl("javascript:change('tszthd')");
    }

    @OnClick(R.id.rb_wszbjs)
    public void wszbjs() {
        rgManholeStateOne.clearCheck();
        rgManholeStateTwo.clearCheck();
        webView.loadUrl("javascript:change('wszbjs')");
    }

    @OnClick(R.id.tv_leave_give_up)
    public void leaveGiveUp() {
        // The id comes from the tag that initData set to the shown entry's id, so this deletes the
        // entry currently on screen; the id is appended to the delete path.
        String id = tvLeaveGiveUp.getTag().toString();
        NetUtil.doGetRespsone(mContext, "https://www.portal.example/btx/messageboard/deleteInfoById/" + id, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
                // Both success and failure show the server message, when there is one, and then
                // reload the list.
                if (httpBaseBean != null)
                    ToastUtils.show(mContext, httpBaseBean.getMessage());
                // Reloading fetches the list again, so after a delete the next entry, if any,
                // moves into the panel, and with none left the panel hides.
                initData();
            }
        });
    }

    @OnClick(R.id.tv_reply_give_up)
    public void replyGiveUp() {
        // Works like leaveGiveUp but for the shown reply, whose id initData stores in this view's
        // tag.
        String id = tvReplyGiveUp.getTag().toString();
        NetUtil.doGetRespsone(mContext, "https://www.portal.example/btx/messageboard/deleteInfoById/" + id, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
                if (httpBaseBean != null)
                    ToastUtils.show(mContext, httpBaseBean.getMessage());
                initData();
            }
        });
    }



    @OnClick(R.id.tv_reply)
    public void reply() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog replyDialog;
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_supervisionremind_layout, null, false);

        replyDialog = builder.setView(view).create();
        // With cancelling turned off, neither back press nor an outside touch closes the dialog,
        // so only its two buttons can.
        replyDialog.setCancelable(false);
        // The width uses integer division before multiplying. A 1080-pixel screen gives 1080 / 4 =
        // 270, times 3 = 810, and a 1083-pixel screen also gives 810, which is a little under
        // three quarters.
        replyDialog.getWindow().setLayout(ScreenTools.getScreenWidth(this) / 4 * 3
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etContent = (EditText) view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Empty text shows a hint and returns before the dismiss below, so the dialog
                // stays open for another try.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(mContext, "请填写回复内容");
                    return;
                } else if (currentMessage != null) {
                    // The reply is posted as JSON whose reply field holds the answered entry's id
                    // and whose source is fixed at "0".
                    SupervisionRemindDTO dto = new SupervisionRemindDTO();
                    dto.setReply(currentMessage.getId());
                    dto.setContent(content);
                    dto.setSource("0");
                    Gson gson = new GsonBuilder().create();
                    String jsonData = gson.toJson(dto);
                    NetUtil.doPostscanQRCode(mContext, "https://www.portal.example/btx/messageboard/insertreturn", jsonData, new HttpCallback<HttpBaseBean>() {
                        @Override
                        public void call(HttpBaseBean httpResult, boolean isSuccess) {
                            // The list reloads whatever the outcome, and unlike the delete actions
                            // no server message is shown.
                            initData();
                        }
                    });
                }
                if (replyDialog != null) {
                    replyDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyDialog != null) {
                    replyDialog.dismiss();
                }
            }
        });
        // Showing is skipped while the activity is finishing, when its window may already be going
        // away.
        if (!isFinishing()) {
            replyDialog.show();
        }

    }

    private void initData() {
        // Runs on every open and after each delete or reply. The callback writes to the bound
        // views, so ButterKnife.bind must already have run.
        NetUtil.doGetLevelBroadList(this, "https://www.portal.example/btx/messageboard/querylist", new HttpCallback<List<SupervisionRemindDTO>>() {
            @Override
            public void call(List<SupervisionRemindDTO> result, boolean isSuccess) {
                messages = result;
                // A null result and an empty list both hide the whole panel; otherwise only the
                // first entry is shown.
                if (messages != null && messages.size() > 0) {
                    llLeaveBroad.setVisibility(View.VISIBLE);
                    currentMessage = messages.get(0);
                    tvLeavingTitle.setText(currentMessage.getUserName());
                    tvLeavingOrgName.setText(currentMessage.getWorkPosition());
                    tvLeavingTime.setText(currentMessage.getSubdate());
                    tvLeavingMessage.setText(currentMessage.getContent());
                    tvResiveOrgname.setText("接收：" + currentMessage.getReplyOrgName());

                    // Delete is offered only when the logged-in user wrote the entry, and it is
                    // hidden when no user is logged in; the tag is set either way.
                    if (loginUser != null && loginUser.getUserId().equals(currentMessage.getUserId())) {
                        tvLeaveGiveUp.setVisibility(View.VISIBLE);
                    } else {
                        tvLeaveGiveUp.setVisibility(View.GONE);
                    }
                    tvLeaveGiveUp.setTag(currentMessage.getId());
                    // Only the first child is shown as the reply, and an entry without children
                    // hides the reply area.
                    if (currentMessage.getChild() != null && currentMessage.getChild().size() > 0) {
                        SupervisionRemindDTO childDto = currentMessage.getChild().get(0);
                        llReplyLayout.setVisibility(View.VISIBLE);
                        tvReplyTitle.setText(childDto.getUserName());
                        tvReplyOrgName.setText(childDto.getWorkPosition());
                        tvReplyTime.setText(childDto.getSubdate());
                        tv_replyContent.setText(childDto.getContent());
                        tvReplyGiveUp.setTag(childDto.getId());
                        if (loginUser != null && loginUser.getUserId().equals(childDto.getUserId())) {
                            tvReplyGiveUp.setVisibility(View.VISIBLE);
                        } else {
                            tvReplyGiveUp.setVisibility(View.GONE);
                        }
                    } else {
                        llReplyLayout.setVisibility(View.GONE);
                    }
                } else {
                    llLeaveBroad.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Taken from the layout in onCreate, not bound by Butter Knife.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_remind_layout);
        setCustomTitle("督办达标");
        ButterKnife.bind(this);
        loginUser = UserVo.getLoginUserInfo(this);
        url = "https://www.portal.example/btx/remind/remind?orgId=220000&name=全省总体情况";
        // The loading dialog is created before setWebView because onPageFinished dismisses it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);
        webView = (WebView) findViewById(R.id.webview);
        // webSettings must be set before setWebView, which configures the view through it.
        webSettings = webView.getSettings();
        setWebView();
        // The headers go only with this first load. Later navigations in shouldOverrideUrlLoading
        // call loadUrl without them and rely on the cookies synced in setWebView.
        Map<String, String> extraHeaders = buildRequestHeaders();
        webView.loadUrl(url, extraHeaders);
        // Called only after bind and after the user is read, because its callback uses both.
        initData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("JavascriptInterface")
    public void setWebView() {

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Remote inspection of the page is enabled only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A scale of 0 leaves the initial zoom to the WebView's default, which then works with the
        // wide viewport and overview mode set below.
        webView.setInitialScale(0);
        webSettings.setDomStorageEnabled(true);
        // Reads the init script now, before any page can finish loading and need it.
        loadInitScript();

        webSettings.setDefaultTextEncodingName("GBK");//设置字符集
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//设置默认缩放方式尺寸是近距离
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setGeolocationEnabled(true); //启用地理定位

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        webSettings.setDatabaseEnabled(true);      //启用数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        //close weiview zoom button
        webSettings.setDisplayZoomControls(false);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置https,http 混合
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, compatibility mode lets an https page load some insecure content, such
            // as images, that the default for that level would block.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }

        // 与js交互
        webView.addJavascriptInterface(this, "imagelistner");

        // Replaces the chrome client set above; alerts get the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { // API 21
                // From API 21 requests arrive here. Any non-empty URL that fails
                // CommonUtils.isWhiteUrlList gets an empty response with no data, so it never
                // loads, while allowed URLs go on normally.
                if (request!= null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    if (!CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
                        return new WebResourceResponse(null, null, null);
                    }
                }
                return super.shouldInterceptRequest(view,request);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigating to the URL loaded last closes the screen: after following A,
                // following A again calls finish.
                if (url.equals(currentUrl)) {
                    finish();
                    return true;
                }

                // currentUrl is updated even for URLs that are not allowed. Returning true means
                // the WebView never loads any URL itself, so only allowed URLs are loaded, and
                // without the extra headers.
                currentUrl = url;
                if (CommonUtils.isWhiteUrlList(url)) {
                    view.loadUrl(url);
                }
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This string overload applies the same allow-list rule for systems that call this
                // form.
                if (!CommonUtils.isWhiteUrlList(url)) {
                    return new WebResourceResponse(null, null, null);
                }

                return super.shouldInterceptRequest(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page finish. It hides the loading dialog, adds the image click
                // handlers and then runs the init script, so both are added again on each page.
                loadingDialog.dismiss();
                injectImageClickListener();
                view.evaluateJavascript("javascript:" + initScript, null); /// 注入js
            }

        });

        WebJsBridge webapp = new WebJsBridge(this);
        webView.addJavascriptInterface(webapp, "mobile");
        syncCookie();
    }

    /**
     * 同步cookie到WebView
     */
    public void syncCookie() {
        // Copies cookies from the app's persistent store into the WebView's cookie manager so
        // requests from the page carry them. Only name and value are copied, and all go to one
        // fixed site address.
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(this);
        List<HttpCookie> cookieList = persistentCookieStore.getCookies();

        //同步cookie
        CookieSyncManager.createInstance(this);
        // sync is called both before and after the cookies are set so that the copied cookies get
        // written out.
        CookieSyncManager.getInstance().sync();

        CookieManager cookieManager= CookieManager.getInstance();
        // An empty store sets nothing, and only the two syncs run.
        for (int i = 0; i < cookieList.size(); i++) {
            HttpCookie cookie = cookieList.get(i);
            String cookieString = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie("https://www.portal.example/cbsxf_v2/", cookieString);
            Log.i(">>>>>", "cookie : "+ cookie.getName());
        }

        CookieSyncManager.getInstance().sync();
    }

    // 注入js函数监听
    private void injectImageClickListener() {

        // The script joins every img src into one string with a comma after each and gives each
        // image its index. With two images a and b the string is "a,b,", and a tap on b passes 1
        // and that string to openImage.
        webView.loadUrl("javascript:" + "(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  " +
                "var urls = '';      " +
                "for (var j = 0; j < objs.length; j++) {        " +
                "urls += objs[j].src;        " +
                "urls += \",\";    " +
                "}" +
                "for(var i=0;i<objs.length;i++)  {      " +
                "objs[i].index = i;    " +
                "objs[i].onclick=function()      {    " +
                "window.imagelistner.openImage(this.index,urls);      " +
                "}  " +
                "}})()");

    }


    private LoadingDialog loadingDialog;

    private Map<String, String> buildRequestHeaders() {
        // Builds the headers for the first page load: fixed client identity, user agent and
        // platform values, the app version, the two stored tokens and the user id.
        Map<String, String> extraHeaders = new HashMap<>();

        String versionName = ActivityUtils.getPackageVersionName(this);
        extraHeaders.put("client_identify", "cbsxf-ehome/1.0");
        extraHeaders.put("User-Agent", "cbsxf-android/1.0");
        extraHeaders.put("native_type", "Android");
        extraHeaders.put("app_ver", versionName);


        SharedPreferencesHelper shp = SharedPreferencesHelper.getDefaultHelper(mContext);
        // "-1" is the default returned for a missing key, so a token header is added only when
        // some other value was stored.
        String cbBtxToken = shp.getValue("KEY_BTX_TOKEN","-1");
        String cbEzbToken = shp.getValue("KEY_EZB_TOKEN","-1");
        if (!"-1".equals(cbBtxToken)) {
            extraHeaders.put("btxToken", cbBtxToken);
        }
        if (!"-1".equals(cbEzbToken)) {
            extraHeaders.put("ezbToken", cbEzbToken);
        }


        // The user is read again here rather than taken from loginUser; with nobody logged in the
        // header is left out.
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            extraHeaders.put("user_id", userVo.getUserId());
        }
        return extraHeaders;
    }


    /***
     * 加载js
     * */
    private void loadInitScript() {
        // Reads the raw resource in 1024-byte chunks until read returns -1, then decodes the bytes
        // with the platform's default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.init);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buf)) >= 0) {
                outputStream.write(buf, 0, bytesRead);
            }
            inputStream.close();
            initScript = outputStream.toString();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Holds the settings of webView, taken in onCreate before setWebView uses them.
     */
    WebSettings webSettings;
}
