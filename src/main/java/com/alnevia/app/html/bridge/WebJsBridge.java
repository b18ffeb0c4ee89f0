/*
 * Exposes methods to JavaScript running in a WebView of the host activity. The page can open other
 * screens, read or clear the logged-in user, keep per-user study progress in shared preferences,
 * download a file, pick an image or scan a barcode. Image scanning runs from scanCode(String)
 * through the main-thread handler into decodeImage, which loads the image with Glide and hands it
 * to QrCodeDecoder. Results come back through the ScanListener registered with setScanListener.
 * Both listeners may be null, and events meant for a null listener are dropped.
 */
package com.alnevia.app.html.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.JsData;
import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.app.ehome.xxwh.shyk.ShykActivityContent;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.jf_new.ShykJoinCreateActivity;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.app.user.AccountLimitManager;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.ScanActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.MyGlideEngine;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.OpenFiles;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebJsBridge {
    /**
     * Notified each time the page calls startSrcoll.
     */
    public interface ScrollListener{
        void onStartScroll();
    }
    /**
     * For scanCode(String), onScanStart fires first, then either onScanSuccess or onScanFailed,
     * which carries a user-facing message.
     */
    public interface ScanListener {
        void onScanStart();

        void onScanSuccess(String rawResult);

        void onScanFailed(String msg);
    }
    private ScanListener scanListener;
    private ScrollListener scrollListener;
    Activity activity;
    /**
     * Bound to the main looper, so work posted from JavaScript calls, which WebView delivers on a
     * background thread, runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by addImageUrl and addAUrl; entries are only appended, duplicates are kept, and both
     * lists grow for the life of the bridge.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> linkUrls = new ArrayList<>();
    SharedPreferencesHelper preferences;

    public WebJsBridge(Activity activity) {
        this.activity = activity;
        preferences = SharedPreferencesHelper.getDefaultHelper(activity);
    }

    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus or
     * the input method is inactive.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            if (activity.getCurrentFocus() != null){
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Must run on the main thread because Glide's into() requires it. The application context
     * keeps the load from being tied to the activity's lifecycle. Decoding happens inside
     * onResourceReady, so it also runs on the main thread.
     */
    private void decodeImage(final String url) {
        Glide.with(activity.getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        QrCodeDecoder.decode(resource, new QrCodeDecoder.DecodeCallback() {
                            @Override
                            public void onDecodeFailed() {
                                if (scanListener != null) {
                                    scanListener.onScanFailed("未识别到二维码");
                                }
                            }

                            @Override
                            public void onDecodeSuccess(Bitmap sourceBmp, String resultCode) {
                                if (scanListener != null) {
                                    scanListener.onScanSuccess(resultCode);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (scanListener != null) {
                            scanListener.onScanFailed("加载图片失败[" + e.getMessage() + "]");
                        }
                    }
                });
    }

    @JavascriptInterface
    public void addAUrl(String url) {
        linkUrls.add(url);
    }

    @JavascriptInterface
    public void addImageUrl(String url) {
        imageUrls.add(url);
    }

    /**
     * Opens the Matisse picker for a single JPEG, PNG or GIF, with a camera option. The result
     * reaches the activity's onActivityResult under request code 23, so the activity must handle
     * that code.
     */
    @JavascriptInterface
    public void callGallery() {
        hideKeyboard();
        Matisse matisse = Matisse.from(activity);
        SelectionCreator selectionCreator = matisse.choose(MimeType.of(MimeType.JPEG,MimeType.PNG,MimeType.GIF));
        selectionCreator.countable(true);
        selectionCreator.maxSelectable(1);
        selectionCreator.gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        selectionCreator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        selectionCreator.thumbnailScale(0.85f);
        selectionCreator.theme(R.style.xrichtexttheme);
        selectionCreator.imageEngine(new MyGlideEngine());
        selectionCreator.capture(true);
        // Photos taken with the camera are shared through this FileProvider authority, which has
        // to match a provider declared in the manifest.
        selectionCreator.captureStrategy(new CaptureStrategy(true, "com.alnevia.base.fileprovider"));
        selectionCreator.forResult(23);
    }

    /**
     * Parses jsonData into JsData, prefixes its link with a fixed host, downloads it under the
     * file name it carries, and opens the file once the download succeeds. Empty input and the
     * literal text "null" are ignored, and malformed JSON is only logged.
     */
    @JavascriptInterface
    public void downloadFile(String jsonData) {
        if (!TextUtils.isEmpty(jsonData) && !"null".equals(jsonData)) {
            try {
                JsData jsData = new GsonBuilder().create().fromJson(jsonData, JsData.class);
                String url = "https://www.learning-portal.example" + jsData.getLink();
                final String fileName = jsData.getFileName();
                // Rejects names that resolve outside the download directory, such as "../x",
                // before any network work starts.
                if (!isInDownloadDir(fileName)) {
                    return;
                }
                String formData = jsData.getData();
                NetUtil.download(activity, formData, url, "", fileName, new NetUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // Both the success and failure callbacks switch to the UI thread before
                        // starting an activity or showing a toast.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rebuilds the same path that isInDownloadDir checked, and opens
                                // the file only if it now exists.
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + fileName);
                                if (file.exists()) {
                                    Intent intent = OpenFiles.getWordFileIntent(file, activity);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }

                    // Progress updates are ignored.
                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Requiring base plus
     * a separator also rejects a sibling such as "../download2/x", whose path starts with
     * ".../download" but not ".../download/". An empty name resolves to the base itself and is
     * rejected too, and an IOException counts as outside.
     */
    private static boolean isInDownloadDir(String fileName) {
        String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/download/";
        try {
            String base = new File(downloadPath).getCanonicalPath();
            String target = new File(downloadPath + fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Either listener may be replaced at any time or set to null to stop events.
     */
    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    @JavascriptInterface
    public void finish() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Returns the stored user serialized directly as JSON, without the wrapper object that
     * getUserInfo adds.
     */
    @JavascriptInterface
    public String getEzbUserInfo(){
        UserVo userVo = UserVo.getLoginUserInfo(activity);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(userVo);
    }


    /**
     * Wraps the user under a "user" key. With Gson's default settings, a null user is dropped from
     * the map, so the page receives {} rather than a user field set to null.
     */
    @JavascriptInterface
    public String getUserInfo() {
        Map<String, Object> result = new HashMap<>();
        UserVo userVo = UserVo.getLoginUserInfo(activity);
        if (userVo != null) {
            result.put("user", userVo);
        } else {
            result.put("user", null);
        }
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(result);
    }

    /**
     * The steps run in order: trim expired accounts, drop every cookie, clear the saved user, and
     * only then open login. CLEAR_TASK together with NEW_TASK empties the current task, so Back
     * cannot return to the signed-in pages.
     */
    @JavascriptInterface
    public void goBackLogin() {
        AccountLimitManager.getInstance(activity).removeExpiredAccounts();
        PersistentCookieStore cookieStore = (PersistentCookieStore) HttpClient.getInstance().getCookieStore();
        cookieStore.removeAll();
        UserVo.saveLoginUserInfo(activity, null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void handleNoticeChange() {
        NoticeHelper.fetchNotReadNum(activity, null, false);
    }

    /**
     * Differs from openHyContent only in also passing SUBMIT_FLAG "1" to the same screen.
     */
    @JavascriptInterface
    public void openActivityContent(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString(ShykActivityContent.ACTIVITY_ID, activityId);
        bundle.putString(ShykActivityContent.SUBMIT_FLAG, "1");
        ActivityUtils.startActivity(activity, ShykActivityContent.class, bundle);
    }

    @JavascriptInterface
    public void openActivityList(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString(ShykHomeActivity.ORG_ID, orgId);
        ActivityUtils.startActivity(activity, ShykHomeActivity.class, bundle);
    }

    @JavascriptInterface
    public void openCreateDocPage(String title, String urlDoc) {
        RouterTBSWebViewShowActivity.launch(title, urlDoc, "download_doc", null, "btx", false);
    }

    @JavascriptInterface
    public void openHyContent(String activityID) {
        Bundle bundle = new Bundle();
        bundle.putString(ShykActivityContent.ACTIVITY_ID, activityID);
        ActivityUtils.startActivity(activity, ShykActivityContent.class, bundle);
    }

    /**
     * JavaScript chooses between this and the five-argument openNewPage by how many arguments it
     * passes. The user and organisation values are forwarded only by the longer form.
     */
    @JavascriptInterface
    public void openNewPage(String title, String url, String rate) {
        RouterTBSWebViewShowActivity.launch(title, url,null, rate);
    }

    /**
     * The new page is launched before this activity finishes, so the two screens do not leave a
     * gap between them.
     */
    @JavascriptInterface
    public void openNewPageAndFinish(String title, String url, String rate) {
        RouterTBSWebViewShowActivity.launch(title, url, null, rate);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Packs the arguments into a single-item StudyDTO list stored under ShykJoinCreateActivity's
     * STUDY_LIST key. ShykHomeActivity has to read that key to receive the list.
     */
    @JavascriptInterface
    public void openStudyActivity(String orgId, String month, int listID, String code, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ShykHomeActivity.ORG_ID, orgId);
        ArrayList<StudyDTO> list = new ArrayList<>();
        StudyDTO studyDTO = new StudyDTO();
        studyDTO.setMonth(month);
        studyDTO.setTaskDetail(code);
        studyDTO.setListId(listID);
        studyDTO.setStudyType(type);
        list.add(studyDTO);
        bundle.putSerializable(ShykJoinCreateActivity.STUDY_LIST, list);
        ActivityUtils.startActivity(activity, ShykHomeActivity.class, bundle);
    }

    /**
     * Delegates to CommonUtils, unlike openUrlWithBrowser, which builds its own ACTION_VIEW
     * intent.
     */
    @JavascriptInterface
    public void openUrl(String url) {
        CommonUtils.openUrlWithBrowser(activity, url);
    }

    @JavascriptInterface
    public void openUrlWithBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Uri.parse does not validate the text. A URL that no installed app can handle ends in the
        // caught ActivityNotFoundException, which is only logged.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openYunPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityUtils.startActivity(activity, TBSWebViewShowActivity.class, bundle);
    }

    @JavascriptInterface
    public void openNewPage(String title, String url, String rate, String userGuid, String orgGuid) {

        RouterTBSWebViewShowActivity.launch(title, url, null, rate, userGuid, orgGuid);
    }

    /**
     * Same screen as the two-argument openYunPage, with the audio URL and play flag added.
     */
    @JavascriptInterface
    public void openYunPage(String title, String url, String radio_url, String playFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("radio_url", radio_url);
        bundle.putString("playFlag", playFlag);
        ActivityUtils.startActivity(activity, TBSWebViewShowActivity.class, bundle);
    }

    /**
     * Keeps three values per pair of logged-in user and target userId, under keys such as
     * "<loginId>_study_<userId>". Time accumulates: with 120 stored and time 30, 150 is saved and
     * returned. A page of 0 leaves the stored page unchanged. Without a logged-in user nothing is
     * stored and "{}" is returned.
     */
    @JavascriptInterface
    public String saveStudyProgress(String userId, int time, int page, boolean isBottom) {
        int viewTime, viewPage;
        Map<String, Object> result = new HashMap<>();
        UserVo userVo = UserVo.getLoginUserInfo(activity);
        if (userVo != null) {
            viewTime = preferences.getIntValue(userVo.getUserId() + "_study_" + userId) + time;
            preferences.putValue(userVo.getUserId() + "_study_" + userId, viewTime);
            if (page != 0) {
                preferences.putValue(userVo.getUserId() + "_page_" + userId, page);
            }
            viewPage = preferences.getIntValue(userVo.getUserId() + "_page_" + userId);
            boolean isCompleted = preferences.getBooleanValue(userVo.getUserId() + "_isBottom_" + userId);
            int iBottom = isCompleted ? 1 : 0;
            // Completion is sticky: once true is stored, later calls report 1 even when isBottom
            // is false.
            if(iBottom == 0){
                preferences.putValue(userVo.getUserId() + "_isBottom_" + userId, isBottom);
                iBottom = isBottom ? 1 : 0;
            }
            result.put("study", viewTime);
            result.put("page", viewPage);
            result.put("isBottom", iBottom);
        }
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(result);
    }

    /**
     * Reports onScanStart before checking the URL, so an empty URL yields a start followed by a
     * failure. The decode is posted to the main thread because this call arrives on the JavaScript
     * bridge thread.
     */
    @JavascriptInterface
    public void scanCode(final String imgUrl) {
        if (scanListener != null) {
            scanListener.onScanStart();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            if (scanListener != null) {
                scanListener.onScanFailed("图片地址为空");
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    decodeImage(imgUrl);
                }
            });
        }
    }

    /**
     * The no-argument overload skips image decoding and opens the camera scan screen instead.
     */
    @JavascriptInterface
    public void scanCode() {
        ToastUtils.showToast(activity, "扫码签到");
        ActivityUtils.startActivity(activity, ScanActivity.class);
    }

    /**
     * Does nothing while no ScrollListener is set.
     */
    @JavascriptInterface
    public void startSrcoll() {
        if (scrollListener != null) scrollListener.onStartScroll();
    }

    @JavascriptInterface
    public void toast(String msg) {
        ToastUtils.showToast(activity, msg);
    }

}
