/*
 * Shows one news item in a WebView and adds app actions around it: favoriting, sharing, audio
 * playback, video download, and review actions (publish, return, escalate). onCreate reads the
 * bean, URL, radio path and flag from the intent and picks which toolbar buttons appear from the
 * login user and that flag. It then builds the load URL with content and user query parameters,
 * configures the WebView and its clients, registers two JavaScript interfaces and loads the page
 * with extra headers. After each page finishes, an injected script routes image taps back to
 * openImage and the raw init script runs. The load URL and headers are kept in fields so refresh
 * can repeat the same request after a network error.
 */
package com.alnevia.app.html;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnevia.app.R;
import com.alnevia.app.ehome.FormPostHelper;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.news.ISFavoriteBean;
import com.alnevia.app.news.NewsApi;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.AndroidDownloadManager;
import com.alnevia.app.utils.AndroidDownloadManagerListener;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.SaveUtils;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.base.BaseAppCompatActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.tendcloud.tenddata.TalkingDataSMS;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TbsNewsDetailActivity extends BaseAppCompatActivity implements WebJsBridge.ScanListener, FloatingAudioPlayer.PlaylistCallback, AndroidDownloadManagerListener {
    /**
     * Intent extra keys read in onCreate. KEY_BEAN must hold a NewsBean and KEY_URL a non-null
     * string, because onCreate dereferences both without a null check.
     */
    public static final String KEY_BEAN = "bean";
    public static final String KEY_RADIO = "radio";

    public static final String KEY_TITLE = "title";

    public static final String KEY_URL = "url";

    /**
     * Text of the raw init resource, filled by loadInitScript in onCreate and evaluated after
     * every page finish; stays null if reading fails.
     */
    String initScript;

    @Bind(R.id.id_download) ImageView download;

    private String newsUrl;
    /**
     * The exact URL and header map of the first load, kept so refresh can reissue the same
     * request.
     */
    private String newsLoadUrl;
    private Map<String, String> newsLoadHeaders;
    private WebView webView;

    private NewsBean newsBean;
    private UserVo loginUser;
    /**
     * Shared floating player, fetched only when background audio play is on.
     */
    private FloatingAudioPlayer newsPlayer;

    @Bind(R.id.ll_layout) LinearLayout ll_layout;
    /**
     * Preference value read in onCreate (default "0"). "1" sends the radio button to the floating
     * player; any other value uses the local mediaPlayer.
     */
    String audioPlayBackground;
    @Bind(R.id.action_favorite) ImageView mActionFavorite;

    @Bind(R.id.action_open_radio) ImageView mActionOpenRadio;

    @Bind(R.id.action_share) ImageView mActionShare;

    @Bind(R.id.data_list_refresh_btn) Button mDataListRefreshBtn;

    @Bind(R.id.net_error_layout) LinearLayout mNetErrorLayout;

    @Bind(R.id.news_home) ImageView mNewsHome;

    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Bind(R.id.webview) WebView mWebview;

    /**
     * Created at most once, by initMediaPlayer on the first resume with a radio path; stopped and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The intent's "flag" extra. When it equals waitVerifyFlag and a user is logged in, the
     * toolbar switches to review mode.
     */
    String newsFlag;

    /**
     * Login user read in onCreate. The review dialogs use it without a null check, which holds
     * because their buttons are shown only when it is non-null.
     */
    UserVo sessionUser;
    @Bind(R.id.tv_back) TextView tvBack;
    @Bind(R.id.tv_touplevel) TextView tvTouplevel;
    @Bind(R.id.tv_verify) TextView tvVerify;

    /**
     * Starts empty, but onCreate overwrites it with the intent extra, which may be null; every
     * check below handles both empty and null.
     */
    private String radioPath = "";
    /**
     * Local copy of the server's favorite state. loadFavoriteStatus sets it, and so does a
     * successful add or delete; it decides which request actionFavorite sends.
     */
    private boolean isFavorite = false;

    /**
     * Created in onCreate. actionFavorite shows it; page finish, both favorite callbacks and both
     * scan results dismiss it.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Preference "shareFlag" (default "0"), passed through unchanged to the share dialog.
     */
    String shareFlag = "";
    String waitVerifyFlag = "WAIT_VERIFY";

    /**
     * Collects the src of every img on the page into one comma-joined string that ends in a comma.
     * Each image's onclick then calls window.imagelistner.openImage with its own index and that
     * string. Example: images a and b give "a,b,", and tapping b calls openImage(1, "a,b,").
     * Running the script again reassigns onclick instead of adding a handler, so repeated page
     * finishes do not stack calls. The interface name must match the one registered in onCreate.
     */
    private void injectImageClickScript() {
        String image_opt = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "  var urls = '';" +
                "      for (var j = 0; j < objs.length; j++) {" +
                "        urls += objs[j].src;" +
                "        urls += \",\";" +
                "    }" +
                "for(var i=0;i<objs.length;i++)" +
                "  {" +
                "      objs[i].index = i;" +
                "    objs[i].onclick=function()" +
                "      {" +
                "    window.imagelistner.openImage(this.index,urls);" +
                "      }" +
                "  }" +
                "})()";
        // A javascript: URL runs in the current page instead of navigating away from it.
        mWebview.loadUrl(image_opt);
    }

    /**
     * Asks the server whether the login user has starred this content, then sets isFavorite and
     * the matching icon. Nothing is sent when logged out. On failure or a null result, isFavorite
     * keeps its current value and the icon stays as laid out.
     */
    private void loadFavoriteStatus() {
        final UserVo sessionUser = UserVo.getLoginUserInfo(this);
        if (sessionUser != null) {
            NewsApi.checkFavorite(newsBean.getContent_id(), sessionUser.getUserId(),
                    new HttpCallback<ISFavoriteBean>() {
                        @Override public void call(ISFavoriteBean result, boolean success) {
                            if (success && result != null) {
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
     * Hands the item to the shared floating player. An empty list gets the item added and index 0
     * played. A one-item list is replaced by the new item, so it always follows the last item
     * opened. A longer list is searched by content id: a match plays at its index, otherwise the
     * item is appended and played.
     */
    private void showNewsInPlayer(NewsBean newsBean) {
        // The player is obtained from a static context field rather than this activity, so it can
        // outlive the screen.
        newsPlayer = FloatingAudioPlayer.getInstance(TalkingDataSMS.mContext);
        newsPlayer.titleView.setText(newsBean.getTitle());
        newsPlayer.showFloating();
        if (newsPlayer.playList.size() == 0) {
            newsPlayer.playList.add(newsBean);
            newsPlayer.playAt(0);
        } else if (newsPlayer.playList.size() == 1) {
            newsPlayer.playList.clear();
            newsPlayer.playList.add(newsBean);
            newsPlayer.playAt(0);
        } else {
            // If the loop runs off the end, i equals the list size, which is exactly the index the
            // appended item gets. Example: three entries without this id end with i == 3, so the
            // item is added at 3 and plays there.
            int i = 0;
            int playIndex = 0;
            while (i < newsPlayer.playList.size()) {
                if (newsPlayer.playList.get(i).getContent_id().equals(newsBean.getContent_id())) {
                    playIndex = i;
                    break;
                }
                i++;
            }
            if (i == newsPlayer.playList.size()) {
                newsPlayer.playList.add(newsBean);
                playIndex = i;
            }
            newsPlayer.playAt(playIndex);
        }
    }

    /**
     * Called from the prepared listener so that a later start() begins at position 0.
     */
    private void rewindMediaPlayer() throws IOException {
        mediaPlayer.seekTo(0);
    }

    /**
     * Empty override; a change of play position needs no action on this screen.
     */
    public void changePlayPostion(int position, List<NewsBean> playList) {

    }

    /**
     * Empty override; nothing is undone here.
     */
    @Override public void cancel() {

    }

    /**
     * Copies the raw init resource into memory in 1 KB chunks and converts it with the platform
     * default charset. read returns -1 at end of stream, which ends the loop. On an IOException
     * the trace is printed and initScript stays null.
     */
    private void loadInitScript() {
        InputStream inputStream = getResources().openRawResource(R.raw.init);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = inputStream.read(buffer)) >= 0) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            initScript = outStream.toString();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears the translucent status flag through the window attributes; only
     * initSystemBar's KitKat branch calls it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Toggles the favorite on the server according to isFavorite. A delete sends the id under
     * "data"; an add sends it under "content_id" plus user_id. orgid is added to either request
     * only when the login user has a non-empty one. The icon and flag change only when the result
     * is 1, and the loading dialog is dismissed whether the call succeeds or fails.
     */
    @OnClick(R.id.action_favorite) public void actionFavorite() {
        loadingDialog.show();
        if (isFavorite) {
            Map<String, String> map = new HashMap<>();
            map.put("data", newsBean.getContent_id());
            if (loginUser != null) {
                if (!TextUtils.isEmpty(loginUser.getOrgId())) {
                    map.put("orgid", loginUser.getOrgId());
                }
            }
            FormPostHelper.post("https://www.news-center.example/btx/newscollect/del", map,
                    new HttpCallback<HttpBaseBean>() {
                        @Override public void call(HttpBaseBean result, boolean success) {
                            loadingDialog.dismiss();
                            if (success && result != null && result.getResult() == 1) {
                                isFavorite = false;
                                mActionFavorite.setImageResource(R.drawable.icon_no_favorite);
                                ToastUtils.showToast(TbsNewsDetailActivity.this,
                                        R.string.remove_from_favorite_success);
                            } else {
                                ToastUtils.showToast(TbsNewsDetailActivity.this,
                                        R.string.remove_from_favorite_failed);
                            }
                        }
                    });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("content_id", newsBean.getContent_id());
            if (loginUser != null) {
                if (!TextUtils.isEmpty(loginUser.getOrgId())) {
                    map.put("orgid", loginUser.getOrgId());
                }
            }
            if (loginUser != null) {
                if (!TextUtils.isEmpty(loginUser.getUserId())) {
                    map.put("user_id", loginUser.getUserId());
                }
            }
            FormPostHelper.post("https://www.news-center.example/btx/newscollect/add", map,
                    new HttpCallback<HttpBaseBean>() {
                        @Override public void call(HttpBaseBean result, boolean success) {
                            loadingDialog.dismiss();
                            if (success && result != null && result.getResult() == 1) {
                                isFavorite = true;
                                mActionFavorite.setImageResource(R.drawable.icon_has_favorited);
                                ToastUtils.showToast(TbsNewsDetailActivity.this,
                                        R.string.add_to_favorite_success);
                            } else {
                                ToastUtils.showToast(TbsNewsDetailActivity.this,
                                        R.string.add_to_favorite_failed);
                            }
                        }
                    });
        }
    }

    /**
     * With background play ("1") the item goes to the floating player. Otherwise the local player
     * toggles between pause and start, with the icon switched at the same time. While mediaPlayer
     * is null (no radio path, or not resumed yet), the tap does nothing.
     */
    @OnClick(R.id.action_open_radio) public void actionOpenRadio() {
        if ("1".equals(audioPlayBackground)) {
            showNewsInPlayer(newsBean);
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mActionOpenRadio.setImageResource(R.drawable.jingyin);
                    mediaPlayer.pause();
                } else {
                    mActionOpenRadio.setImageResource(R.drawable.icon_bobao);
                    mediaPlayer.start();
                }
            }
        }
    }

    /**
     * Shares the raw newsUrl from the intent, not the load URL with the user query parameters.
     */
    @OnClick(R.id.action_share) public void actionShare() {
        ShareWXUtils.getInstance().showShareDiolag(this, newsBean.getTitle(), shareFlag, newsUrl);
    }

    /**
     * Return-for-revision dialog. Confirming closes the dialog first; empty text then only shows a
     * prompt and sends nothing. Otherwise status "-1" is sent with the text as feedback. Any
     * message from the server is shown, but the screen finishes only when the result is 1.
     */
    @OnClick(R.id.tv_back) public void backNews() {
        DialogUtilTools dialogUtilTools = new DialogUtilTools();
        final Dialog dialog = dialogUtilTools.setActivity(this)
                .createDialog(new DialogUtilTools.LayoutInf() {
                    @Override public void initView(View view, final Dialog dialog) {
                        final EditText et_content = view.findViewById(R.id.et_content);
                        view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                                String feedback = et_content.getText().toString();
                                if (TextUtils.isEmpty(feedback)) {
                                    ToastUtils.showMessage(TbsNewsDetailActivity.this, "请填写退回意见");
                                } else {
                                    XxwhRemoteApi.updateNewsStatus(newsBean.getContent_id(),
                                            sessionUser.getUserId(), sessionUser.getNickName(),
                                            sessionUser.getPowerLevel(), "-1", feedback,
                                            new HttpCallback<HttpBaseBean>() {
                                                @Override public void call(HttpBaseBean data,
                                                        boolean success) {
                                                    if (data != null) {
                                                        ToastUtils.showMessage(TbsNewsDetailActivity.this,
                                                                data.getMessage());
                                                        if (data.getResult() == 1) {
                                                            finish();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }

                    @Override public int initLayoutRes() {
                        return R.layout.dialog_news_back;
                    }
                });
        // Showing a dialog on an activity that is already finishing would try to attach a window
        // to a closing activity, so it is skipped then.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Downloads newsUrl and reports back to this activity through onPrepare, onSuccess and
     * onFailed. The button is made visible only for logged-in users whose URL contains "mp4".
     */
    @OnClick(R.id.id_download) public void download() {
        AndroidDownloadManager adm =
                AndroidDownloadManager.getInstance(TbsNewsDetailActivity.this, newsUrl);
        adm.setListener(this).download();
    }

    /**
     * Detaches every view from the window's decor before the normal finish; onDestroy repeats this
     * step.
     */
    @Override public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * Walks back through the web history first and closes the screen only when no history is left;
     * the back key and the up button follow the same rule.
     */
    @OnClick(R.id.news_home) public void goHome() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Creates the player only once, and any later call returns at once, so onResume can call this
     * on every resume. Preparation is asynchronous; when it completes, the listener rewinds to 0,
     * and playback waits for actionOpenRadio to call start. An exception from setDataSource or
     * prepareAsync is printed and leaves a player that was created but not prepared.
     */
    public void initMediaPlayer(String uri) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                return;
            }
            mediaPlayer.setDataSource(uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer mp) {
                    try {
                        rewindMediaPlayer();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * From Lollipop on, the status bar is colored directly. On KitKat a tint view is placed behind
     * a translucent status bar. Older versions keep the default.
     */
    protected void initSystemBar() {
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {  // 5.0 以上版本单独处理
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.status_bar_color);
            setTranslucentStatus(true);
        }
    }

    /**
     * Portrait restores the non-fullscreen window; landscape goes fullscreen and lets layout
     * extend past the screen limits, so the video view forced to landscape in onShowCustomView
     * fills the display.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * The window format is set before super and setContentView, as window settings must be in
     * place before content is added.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        initSystemBar();
        setContentView(R.layout.activity_news_detail_show);
        newsFlag = ActivityUtils.getObjectFromIntentBundle("flag", String.class, getIntent());
        radioPath = ActivityUtils.getObjectFromIntentBundle(KEY_RADIO, String.class, getIntent());
        this.shareFlag =
                SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag",
                        "0");
        // Must follow setContentView, because every binding is a required lookup in the inflated
        // layout.
        ButterKnife.bind(this);

        // Read before the page load starts, so initScript is ready by the first onPageFinished.
        loadInitScript();

        sessionUser = UserVo.getLoginUserInfo(TbsNewsDetailActivity.this);
        newsBean = ActivityUtils.getObjectFromIntentBundle(KEY_BEAN, NewsBean.class, getIntent());

        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        newsUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());

        // A plain substring test, so "mp4" anywhere in the URL, including its query, shows the
        // download button.
        if (sessionUser != null && newsUrl != null && newsUrl.contains("mp4")) {
            download.setVisibility(View.VISIBLE);
        }

        // Review mode hides share and favorite and shows publish and return. Escalate is hidden
        // for power level "3" and shown for every other level.
        if (sessionUser != null && waitVerifyFlag.equals(newsFlag)) {
            mActionShare.setVisibility(View.GONE);
            mActionFavorite.setVisibility(View.GONE);
            tvVerify.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            if ("3".equals(sessionUser.getPowerLevel())) {
                tvTouplevel.setVisibility(View.GONE);
            } else {
                tvTouplevel.setVisibility(View.VISIBLE);
            }
            // The cast requires the button's parent to be a RelativeLayout; changing that parent
            // in the layout makes this line throw.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mActionFavorite.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mActionFavorite.setLayoutParams(layoutParams);
        } else {
            tvVerify.setVisibility(View.GONE);
            tvBack.setVisibility(View.GONE);
            tvTouplevel.setVisibility(View.GONE);
            // Logged in and not reviewing: favorite is shown, and share only when is_share is "1".
            // Otherwise favorite moves to the parent's right edge.
            if (sessionUser != null) {
                mActionFavorite.setVisibility(View.VISIBLE);
                if ("1".equals(newsBean.getIs_share())) {
                    mActionShare.setVisibility(View.VISIBLE);
                } else {
                    mActionShare.setVisibility(View.GONE);
                    //修改‘收藏’图标的位置
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) mActionFavorite.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mActionFavorite.setLayoutParams(layoutParams);
                }
            } else {
                // Logged out: share and favorite are hidden and the radio button moves to the
                // right edge.
                mActionShare.setVisibility(View.GONE);
                mActionFavorite.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) mActionOpenRadio.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mActionOpenRadio.setLayoutParams(layoutParams);
            }
        }

        // The radio button appears only for a non-empty path. The path is also stored on the bean,
        // so the floating player receives it with the item.
        if (!"".equals(radioPath) && radioPath != null) {
            mActionOpenRadio.setVisibility(View.VISIBLE);
            newsBean.setRadio(radioPath);
        } else {
            mActionOpenRadio.setVisibility(View.GONE);
        }
        // The key is spelled as it stands, and whatever writes this preference must use the same
        // key.
        audioPlayBackground = SharedPreferencesHelper.getDefaultHelper(TbsNewsDetailActivity.this)
                .getValue("audioPlayBackgroup", "0");

        loginUser = UserVo.getLoginUserInfo(TbsNewsDetailActivity.this);
        // Appends "?" or "&" depending on whether newsUrl already has a query. Example: base
        // "/detail", content 42, user 7, org 3 gives "/detail?content_id=42&user_id=7&org_id=3";
        // with "/detail?a=1" the first separator is "&". Values are appended as they are, so they
        // must already be URL-safe.
        StringBuilder newsUrlBuild = new StringBuilder(newsUrl);
        if (newsUrl.indexOf('?') == -1) {
            newsUrlBuild.append("?");
        } else {
            newsUrlBuild.append("&");
        }
        newsUrlBuild.append("content_id=");
        newsUrlBuild.append(newsBean.getContent_id());
        if (loginUser != null && newsBean != null) {
            newsUrlBuild.append("&user_id=");
            newsUrlBuild.append(loginUser.getUserId());
            if (!TextUtils.isEmpty(loginUser.getOrgId())) {
                newsUrlBuild.append("&org_id=");
                newsUrlBuild.append(loginUser.getOrgId());
            }
        }
        // The category parameter is added only when the bean carries a non-empty type.
        if (!TextUtils.isEmpty(newsBean.getLxyz_type())) {
            newsUrlBuild.append("&category=" + newsBean.getLxyz_type());
        }
        // Cancelable, so a hung request cannot trap the user behind the loading dialog.
        loadingDialog = LoadingDialog.create(TbsNewsDetailActivity.this);
        loadingDialog.setCancelable(true);
        loadFavoriteStatus();
        webView = findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setInitialScale(0);
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Clearing the cache together with LOAD_NO_CACHE below makes every opening fetch the page
        // fresh from the network.
        webView.clearCache(true);
        webView.onResume();
        WebSettings webSettings = webView.getSettings();
        // GBK applies only to pages that declare no charset of their own.
        webSettings.setDefaultTextEncodingName("GBK");
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: (默认)根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        // 启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        // 适配系统适应屏幕
        webSettings.setUseWideViewPort(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        //兼容http与https
        if (Build.VERSION.SDK_INT >= 19) {
            // Lets an https page load http subresources under the WebView's compatibility rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scripts in file URLs cannot read other files or other origins, while plain file
            // access and content access stay enabled.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            //允许webview对文件的操作
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        // Handles fullscreen video: the video view is swapped into ll_layout while the WebView and
        // toolbar are hidden.
        webView.setWebChromeClient(new WebChromeClient() {
            // Non-null exactly while a fullscreen video view is on screen.
            private View customView;
            private CustomViewCallback customViewCallback;

            //播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // A second fullscreen request while one is showing is refused through its own
                // callback, so only one custom view is attached at a time.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                ll_layout.addView(view);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                // Forcing landscape triggers onConfigurationChanged, which sets the fullscreen
                // window flags.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            //视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                // Visibility is restored even when no custom view is attached, so the page
                // reappears after an unmatched hide.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                ll_layout.removeView(customView);
                // Tells the page that fullscreen has ended, then returns to portrait.
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Runs after every finished page, including later navigations: dismisses the loading
            // dialog, reinstalls the image click handlers, then evaluates the init script.
            @Override public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                injectImageClickScript();
                view.evaluateJavascript("javascript:" + initScript, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TbsNewsDetailActivity.this, "网络异常，请重试！", Toast.LENGTH_LONG).show();
                mNetErrorLayout.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);
            }

            // Any certificate error cancels the load instead of proceeding.
            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // Every navigation is taken over. Returning true stops the WebView's own loading, so
            // only whitelisted URLs are loaded, here in the same view, and any other link is
            // dropped without notice.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (CommonUtils.isWhiteUrlList(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            /**
             * 拦截指定域名在数据头部添加用户认证
             * @param view
             * @param request
             * @return
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                    final WebResourceRequest request) {
                // With no URL or host to check, the request goes straight to the default handling.
                if (request == null || request.getUrl() == null || request.getUrl().getHost() == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                request.getUrl().getHost().trim();
                // For whitelisted URLs, the default handler receives a wrapper whose header map
                // carries user_id and the stored tokens. Other URLs pass through unchanged.
                if (CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
                    return super.shouldInterceptRequest(view, new WebResourceRequest() {
                        @Override public String getMethod() {
                            return request.getMethod();
                        }

                        @Override public Map<String, String> getRequestHeaders() {
                            // Adds to the original request's header map and returns it. A stored
                            // token equal to "-1" means unset and is left out.
                            Map<String, String> headers = request.getRequestHeaders();
                            headers.put("xxxxxx", "1123123123");
                            UserVo user = UserVo.getLoginUserInfo(TalkingDataSMS.mContext);
                            if (user != null) {
                                headers.put("user_id", user.getUserId());
                            }
                            SharedPreferencesHelper prefs =
                                    SharedPreferencesHelper.getDefaultHelper(TbsNewsDetailActivity.this);
                            String btxToken = prefs.getValue("KEY_BTX_TOKEN", "-1");
                            String ezbToken = prefs.getValue("KEY_EZB_TOKEN", "-1");
                            if (!"-1".equals(btxToken)) headers.put("btxToken", btxToken);
                            if (!"-1".equals(ezbToken)) headers.put("ezbToken", ezbToken);

                            return headers;
                        }

                        @Override public Uri getUrl() {
                            // The URL is re-parsed from its string, and isRedirect below always
                            // reports false.
                            return Uri.parse(request.getUrl().toString());
                        }

                        @Override public boolean isForMainFrame() {
                            return request.isForMainFrame();
                        }

                        @Override public boolean isRedirect() {
                            return false;
                        }

                        @Override public boolean hasGesture() {
                            return request.hasGesture();
                        }
                    });
                } else {

                    return super.shouldInterceptRequest(view, request);
                }
            }
        });
        // Headers for the initial load only: fixed client identifiers, the app version, any stored
        // tokens, and user_id when logged in.
        Map<String, String> extraHeaders = new HashMap<>();

        String appVer = ActivityUtils.getPackageVersionName(this);
        extraHeaders.put("client_identify", "cbsxf-ehome/1.0");
        extraHeaders.put("User-Agent", "cbsxf-android/1.0");
        extraHeaders.put("native_type", "Android");
        extraHeaders.put("app_ver", appVer);

        SharedPreferencesHelper prefs = SharedPreferencesHelper.getDefaultHelper(this);
        String btxToken = prefs.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = prefs.getValue("KEY_EZB_TOKEN", "-1");
        // As in the interceptor, "-1" is the stored default for a missing token, so only real
        // tokens are sent.
        if (!"-1".equals(btxToken)) extraHeaders.put("btxToken", btxToken);
        if (!"-1".equals(ezbToken)) extraHeaders.put("ezbToken", ezbToken);

        if (sessionUser != null) {
            extraHeaders.put("user_id", sessionUser.getUserId());
        }
        // "imagelistner" must match the name the injected image script calls. "mobile" exposes the
        // bridge, whose scan results come back through onScanStart, onScanSuccess and
        // onScanFailed.
        webView.addJavascriptInterface(this, "imagelistner");
        WebJsBridge jsBridge = new WebJsBridge(this);
        jsBridge.setScanListener(this);
        mWebview.addJavascriptInterface(jsBridge, "mobile");
        // Stored before loading so refresh can reissue exactly this URL and header set.
        newsLoadUrl = newsUrlBuild.toString();
        newsLoadHeaders = extraHeaders;
        mWebview.loadUrl(newsLoadUrl, newsLoadHeaders);
    }

    /**
     * Tears the WebView down: clears its cache, blanks the page, and resumes timers, because
     * pauseTimers in onPause applies to every WebView in the process. It then clears form data and
     * history, stops loading, detaches the view from its parent and destroys it. The media player
     * is stopped and released only when a radio path was set.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            CommonUtils.clearWebviewCache(this, webView);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.resumeTimers();
            webView.clearFormData();
            webView.clearHistory();
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        if (mediaPlayer != null && !TextUtils.isEmpty(this.radioPath) && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through web history first; the activity handles it only when there is
        // nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button follows the same rule, then still falls through to the superclass.
        if (id == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        // pauseTimers affects every WebView in the process; onResume undoes it, and onDestroy
        // resumes it again before destroying.
        mWebview.onPause();
        mWebview.pauseTimers(); //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        super.onPause();
    }

    /**
     * Download start only shows a message.
     */
    @Override public void onPrepare() {
        ToastUtils.showMessage(TbsNewsDetailActivity.this, "开始下载");
    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        //恢复pauseTimers状态
        mWebview.resumeTimers();
        super.onResume();
        // Called on every resume; initMediaPlayer returns early once the player exists.
        if (!TextUtils.isEmpty(this.radioPath)) {
            initMediaPlayer(radioPath);
        }
    }

    @Override public void onScanFailed(String s) {
        // A failed scan only closes the loading dialog, with no message.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override public void onScanStart() {

    }

    @Override public void onScanSuccess(final String result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        boolean canJump = false;
        String showText = result;
        if (!TextUtils.isEmpty(result) && result.toLowerCase().startsWith("http")) {
            canJump = true;
            showText = "是否跳转到链接:" + result;
        }
        final boolean jumpLink = canJump;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("识别成功");
        builder.content(showText);
        builder.positiveText(canJump ? "立即跳转" : "确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                if (jumpLink) {
                    // Links open in an external browser, not in this WebView.
                    CommonUtils.openUrlWithBrowser(TbsNewsDetailActivity.this, result);
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override public void onSuccess(String destinationFilename) {
        // The finished download is copied into the photo album by its file name.
        SaveUtils.saveVideoToAlbum(TbsNewsDetailActivity.this, destinationFilename);
    }

    //js逻辑
    @JavascriptInterface
    public void openImage(int index, String urls) {
        // Called from page script, not from the UI thread. String.split drops trailing empty
        // strings, so "a,b," yields ["a","b"] and index still matches the tapped image.
        String[] imageUrls = urls.split(",");
        Intent intent = new Intent(TbsNewsDetailActivity.this, ImageShowActivity.class);
        intent.putExtra("com.alnevia.zsyw.IMAGES", imageUrls);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
        startActivity(intent);
    }

    /**
     * Reverses the error state set in onReceivedError and reissues the saved request with the same
     * headers.
     */
    @OnClick(R.id.data_list_refresh_btn) public void refresh() {
        mNetErrorLayout.setVisibility(View.GONE);
        mWebview.setVisibility(View.VISIBLE);
        mWebview.loadUrl(newsLoadUrl, newsLoadHeaders);
    }

    /**
     * Copies each stored HTTP cookie into the WebView cookie store as name=value for one fixed
     * base address and logs only the name. flush persists the cookies from Lollipop on;
     * CookieSyncManager covers older versions.
     */
    public void syncCookie() {

        List<HttpCookie> cookies = new PersistentCookieStore(this).getCookies();

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            cookieManager.setCookie("https://www.news-center.example/cbsxf_v2/", cookie.getName() + "=" + cookie.getValue());
            Log.i(">>>>>", "cookie : " + cookie.getName());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Escalation dialog: confirming sends level "0" with a fixed note, shows any server message,
     * and finishes only when the result is 1.
     */
    @OnClick(R.id.tv_touplevel) public void touplevel() {
        DialogUtilTools dialogUtilTools = new DialogUtilTools();
        final Dialog dialog = dialogUtilTools.setActivity(TbsNewsDetailActivity.this)
                .createDialog(new DialogUtilTools.LayoutInf() {
                    @Override public void initView(View view, final Dialog dialog) {
                        TextView et_content = view.findViewById(R.id.et_content);
                        et_content.setText("确认提交到上一级审核吗？");
                        view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                                XxwhRemoteApi.upgradeNewsLevel(newsBean.getContent_id(), sessionUser.getUserId(),
                                        sessionUser.getNickName(), sessionUser.getPowerLevel(), "0", "提交上级审核",
                                        new HttpCallback<HttpBaseBean>() {
                                            @Override public void call(HttpBaseBean data, boolean success) {
                                                if (data != null) {
                                                    ToastUtils.showMessage(TbsNewsDetailActivity.this,
                                                            data.getMessage());
                                                    if (data.getResult() == 1) {
                                                        finish();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                    }

                    @Override public int initLayoutRes() {
                        return R.layout.dialog_news_tip;
                    }
                });
        dialog.show();
    }

    /**
     * Publish dialog: confirming sends status "2" with an empty note; the screen closes only when
     * the result is 1.
     */
    @OnClick(R.id.tv_verify) public void verifyNews() {
        DialogUtilTools dialogUtilTools = new DialogUtilTools();
        final Dialog dialog = dialogUtilTools.setActivity(TbsNewsDetailActivity.this)
                .createDialog(new DialogUtilTools.LayoutInf() {
                    @Override public void initView(View view, final Dialog dialog) {
                        TextView et_content = view.findViewById(R.id.et_content);
                        et_content.setText("确认发布该条新闻吗？");
                        view.findViewById(R.id.button_cannel).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (dialog != null) dialog.dismiss();
                                XxwhRemoteApi.updateNewsStatus(newsBean.getContent_id(), sessionUser.getUserId(),
                                        sessionUser.getNickName(), sessionUser.getPowerLevel(), "2", "",
                                        new HttpCallback<HttpBaseBean>() {
                                            @Override public void call(HttpBaseBean data, boolean success) {
                                                if (data != null) {
                                                    ToastUtils.showMessage(TbsNewsDetailActivity.this,
                                                            data.getMessage());
                                                    if (data.getResult() == 1) {
                                                        finish();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                    }

                    @Override public int initLayoutRes() {
                        return R.layout.dialog_news_tip;
                    }
                });
        dialog.show();
    }

    /**
     * Empty override; nothing is shown or logged.
     */
    @Override
    public void onFailed(Throwable e) {
    }

    /**
     * Empty override; no playlist popup is shown from this screen.
     */
    @Override
    public void showPop(List<NewsBean> playList) {

    }
}
