/*
 * Lets a user write or edit a channel news item with a title, a cover image, rich HTML content and
 * a channel taken from the intent. onCreate reads an optional existing item and the required
 * channel bean, binds views, loads the channel's template page into a WebView and configures the
 * editor; when an item was passed, loadNewsContent fills the form from the server. Photos come
 * back from a picker through onActivityResult, where inline ones are shrunk, saved and uploaded on
 * an io thread and inserted as URLs. saveNews validates the form and sends it through
 * XxwhRemoteApi, closing on success.
 */
package com.alnevia.app.ehome.xxwh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.ImageUtils;
import com.alnevia.app.utils.SDCardUtil;
import com.alnevia.app.utils.UploadUtils;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.PhotoPicker;

public class NewsCreateActivity extends BaseActionBarActivity {

    /**
     * Request code for the single-photo cover picker; onActivityResult matches on it for the
     * cover, while inline content photos use 233.
     */
    public static final int REQUEST_CODE_CHOOSE_NEWS_ICON = 10000;

    @Bind(R.id.news_category) TitleArrowLineItem mNewsCategory;
    @Bind(R.id.channel_des) TextView mChannelDes;
    @Bind(R.id.webview) WebView mWebView;
    @Bind(R.id.news_title) EditLineItem mNewsTitle;
    @Bind(R.id.editor) CustomRichEditor mEditor;
    @Bind(R.id.news_image) TitleArrowLineItem mNewsImage;

    /**
     * Existing item being edited, or null when creating a new one; when present it relaxes the
     * cover and category checks in saveNews and supplies the content id sent on save.
     */
    private EbListBean ebBean;
    /**
     * Channel the item is filed under, set from the intent in onCreate and replaced by
     * onBranchCategorySelected; onCreate and setupWebView dereference it, so the intent must carry
     * it.
     */
    private BranchMenuBean branchMenuBean;
    private LoadingDialog loadingDialog;
    private UserVo loginUser;
    /**
     * Path of the resized cover copy written in onActivityResult; it stays null until a cover is
     * picked, which saveNews accepts only when editing an existing item.
     */
    private String titleImagePath;
    /**
     * Latest HTML reported by the editor listener or the loaded item's text; saveNews reads
     * mEditor.getHtml() directly instead of this field.
     */
    private String richContent;
    private ProgressDialog progressDialog;
    /**
     * Collects every inline-image upload subscription, including ones from repeated picks, so
     * onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    /**
     * The intent beans are read before setupWebView runs because it reads branchMenuBean's
     * template URL; the event bus registration here pairs with the unregister in onDestroy.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ebBean = ActivityUtils.getObjectFromIntentBundle("bean", EbListBean.class, getIntent());
        branchMenuBean =
                ActivityUtils.getObjectFromIntentBundle("key_channel_bean", BranchMenuBean.class, getIntent());
        setContentView(R.layout.activity_news_create);
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        setupWebView();
        loadingDialog = LoadingDialog.create(this);
        loginUser = UserVo.getLoginUserInfo(this);
        // The category row is disabled so the channel passed in stays fixed, with its name shown
        // as the row's detail text.
        mNewsCategory.setEnabled(false);
        mNewsCategory.setDetail(branchMenuBean.getText());
        // The channel description is shown behind a prefix only when non-empty; otherwise the view
        // is set GONE so it takes no space.
        if (!TextUtils.isEmpty(branchMenuBean.getDescription())) {
            mChannelDes.setVisibility(View.VISIBLE);
            mChannelDes.setText("提示：" + branchMenuBean.getDescription());
        } else {
            mChannelDes.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在插入图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        mEditor.setEditorHeight(400);
        mEditor.setEditorFontSize(16);
        mEditor.loadCSS("customewjl.css");
        mEditor.focusEditor();
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("输入内容");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override public void onTextChange(String text) {
                richContent = text;
                Log.e("wjl", "mRichContent====" + richContent);
            }
        });
        // Posting to the main looper runs this after onCreate returns: the editor is reset to
        // empty and unfocused first, and only then is an existing item fetched, so without one the
        // form stays blank.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override public void run() {
                mEditor.setHtml("");
                mEditor.clearFocusEditor();
                if (ebBean != null) loadNewsContent();
            }
        });
    }

    /**
     * Fetches the full item by the passed bean's content id; on success with a non-null result it
     * replaces ebBean and fills category, title, cover thumbnail and editor, while on failure only
     * the loading dialog is dismissed.
     */
    private void loadNewsContent() {
        loadingDialog.show();
        XxwhRemoteApi.getChannelNewsById(ebBean.getContent_id(), new HttpCallback<EbListBean>() {
            @Override public void call(EbListBean bean, boolean success) {
                loadingDialog.dismiss();
                if (success && bean != null) {
                    ebBean = bean;
                    richContent = ebBean.getTxt();
                    mNewsCategory.setDetail(ebBean.getChannelname());
                    mNewsTitle.setContent(ebBean.getTitle());
                    // The cover is loaded from the item's image URL, sized to 150 by 120,
                    // center-cropped and shown in the cover row's right image without animation.
                    DrawableRequestBuilder requestCreator = Glide.with(mContext)
                                              .load(ebBean.getTitle_img());
                    requestCreator.dontAnimate();
                    requestCreator.override(150, 120);
                    requestCreator.centerCrop();
                    requestCreator.into(mNewsImage.getRightImageView());
                    // The editor HTML is written 200 ms after the response on the main thread;
                    // since loadNewsContent is only reached from the reset runnable in onCreate,
                    // this always follows the empty setHtml.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override public void run() {
                            mEditor.setHtml(ebBean.getTxt());
                        }
                    }, 200);
                }
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new, menu);
        return true;
    }

    /**
     * Unregistering stops bus events reaching a destroyed activity, and disposing the composite
     * cancels pending uploads; anything added to a disposed composite is disposed immediately.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        uploadDisposables.dispose();
    }

    /**
     * Receives any BranchMenuBean posted on the event bus while registered and makes it the
     * channel saveNews uses, updating the category row's text.
     */
    @Subscribe public void onBranchCategorySelected(BranchMenuBean bean) {
        branchMenuBean = bean;
        mNewsCategory.setDetail(bean.getText());
    }

    /**
     * Opens WBranchCategoryListActivity, passing the login user's business type code under
     * resource_type.
     */
    @OnClick(R.id.news_category) public void chooseNewsCategory() {
        Bundle bundle = new Bundle();
        bundle.putString("resource_type", loginUser.getBusinesstypecode());
        ActivityUtils.startActivity(this, WBranchCategoryListActivity.class, bundle);
    }

    @OnClick(R.id.choose_image) public void chooseContentImage() {
        callGallery();
    }

    /**
     * Picks exactly one photo, camera allowed and GIFs hidden, as the cover; the result returns
     * under REQUEST_CODE_CHOOSE_NEWS_ICON.
     */
    @OnClick(R.id.news_image) public void chooseSingleImage() {
        PhotoPicker.PhotoPickerBuilder pickerBuilder = PhotoPicker.builder();
        pickerBuilder.setPhotoCount(1);
        pickerBuilder.setShowCamera(true);
        pickerBuilder.setShowGif(false);
        pickerBuilder.setPreviewEnabled(true);
        pickerBuilder.start(this, REQUEST_CODE_CHOOSE_NEWS_ICON);
    }

    /**
     * Picks up to three photos for inline content; request code 233 routes the result to
     * uploadSelectedPhotos. Both the choose_image click and the insert-image menu item lead here.
     */
    private void callGallery() {
        PhotoPicker.PhotoPickerBuilder pickerBuilder = PhotoPicker.builder();
        pickerBuilder.setPhotoCount(3);
        pickerBuilder.setShowCamera(true);
        pickerBuilder.setShowGif(false);
        pickerBuilder.setPreviewEnabled(true);
        pickerBuilder.start(this, 233);
    }

    /**
     * Save and insert-image are handled here, and every item, handled or not, still falls through
     * to the base class.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_new_save:
                saveNews();
                break;
            case R.id.action_insert_image:
                callGallery();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: cover image (required only
     * for a new item), title, editor HTML, then channel (a channel bean or an existing item). For
     * example, editing an item without picking a new cover passes the first check and sends a null
     * titleImagePath.
     */
    private void saveNews() {
        if (TextUtils.isEmpty(titleImagePath) && ebBean == null) {
            ToastUtils.show(this, R.string.toast_please_choose_news_title_img);
            return;
        }
        if (TextUtils.isEmpty(mNewsTitle.getContent())) {
            ToastUtils.show(this, R.string.toast_please_input_title);
            return;
        }
        if (TextUtils.isEmpty(mEditor.getHtml())) {
            ToastUtils.show(this, R.string.toast_please_input_content);
            return;
        }
        if (branchMenuBean == null && ebBean == null) {
            ToastUtils.show(this, R.string.toast_please_choose_category);
            return;
        }

        loadingDialog.show();
        // A new item is sent with an empty id; the channel comes from branchMenuBean when set,
        // otherwise from the existing item, which the previous check guarantees is present.
        String newsId = ebBean != null ? ebBean.getContent_id() : "";
        String channelId = branchMenuBean != null ? branchMenuBean.getId() : ebBean.getChannelid();
        XxwhRemoteApi.uploadChannelNews(newsId, mNewsTitle.getContent(), titleImagePath, mEditor.getHtml(), channelId,
                        new HttpCallback<HttpBaseBean>() {
                            @Override public void call(HttpBaseBean resultBean, boolean success) {
                                loadingDialog.dismiss();
                                // Only a successful call whose result equals 1 counts as saved and
                                // closes the screen; any other outcome keeps the form open.
                                if (success && resultBean.getResult() == 1) {
                            ToastUtils.show(NewsCreateActivity.this, R.string.toast_news_save_success);
                            finish();
                        } else {
                            ToastUtils.show(NewsCreateActivity.this, R.string.toast_news_save_failed);
                        }
                    }
                });
    }

    /**
     * Acts only on RESULT_OK with non-null data: request code 1 returns early, the cover code
     * stores a resized copy of the first selected photo, and 233 hands the selection to
     * uploadSelectedPhotos.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    return;
                case REQUEST_CODE_CHOOSE_NEWS_ICON:
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() > 0) {
                        // The cover is downscaled against the screen size and written to the
                        // picture directory as <millis>.jpg; that saved path, not the picked
                        // original, becomes titleImagePath and is shown as a 150 by 120 thumbnail.
                        Bitmap smallBitmap = ImageUtils.getSmallBitmap(photos.get(0),
                                                ActivityUtils.getScreenWidth(this),
                                       ActivityUtils.getScreenHeight(this));
                        titleImagePath =
                                SDCardUtil.saveToSdCard(smallBitmap,
                                                        SDCardUtil.getPictureDir() +
                                System.currentTimeMillis() +
                                ".jpg");
                        DrawableRequestBuilder requestCreator =
                                Glide.with(mContext).load(titleImagePath);
                        requestCreator.dontAnimate();
                        requestCreator.override(150, 120);
                        requestCreator.placeholder(R.drawable.pic_loading);
                        requestCreator.centerCrop();
                        requestCreator.into(mNewsImage.getRightImageView());
                    }
                    break;
                case 233:
                    uploadSelectedPhotos(data);
                    break;
            }
        }
    }

    /**
     * Shows the progress dialog, then on an io thread shrinks, saves and synchronously uploads
     * each selected photo in order, emitting each returned URL to the main thread for insertion.
     * The first exception ends the loop and is reported once; images already emitted stay
     * inserted.
     */
    private void uploadSelectedPhotos(final Intent data) {
        progressDialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    int screenWidth = ActivityUtils.getScreenWidth(NewsCreateActivity.this);
                    int screenHeight = ActivityUtils.getScreenHeight(NewsCreateActivity.this);
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String photo : photos) {
                        Bitmap smallBitmap =
                                ImageUtils.getSmallBitmap(photo, screenWidth, screenHeight);
                        String path =
                                SDCardUtil.saveToSdCard(smallBitmap,
                                                        SDCardUtil.getPictureDir() +
                                System.currentTimeMillis() +
                                ".jpg");
                        String url = UploadUtils.syncUploadImage(path);
                        // Checked after the blocking upload so a disposed subscription, such as
                        // after onDestroy, emits nothing more and skips onComplete.
                        if (e.isDisposed()) {
                            return;
                        }
                        e.onNext(url);
                    }
                    e.onComplete();
                } catch (Exception error) {
                    error.printStackTrace();
                    // An error is only signalled while the subscription is live; after disposal it
                    // is just printed.
                    if (!e.isDisposed()) {
                        e.onError(error);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // Adding to the composite lets onDestroy cancel this upload.
            @Override public void onSubscribe(Disposable s) {
                uploadDisposables.add(s);
            }

            @Override public void onNext(String value) {
                mEditor.insertImage(value, "dachshund");
            }

            // Images inserted before the failure remain in the editor; only the dialog is closed
            // and a toast shown.
            @Override public void onError(Throwable e) {
                progressDialog.dismiss();
                ToastUtils.showText(NewsCreateActivity.this, "图片插入失败,请重试");
            }

            @Override public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Enables JavaScript, DOM storage, databases and zoom, disables the cache, exposes this
     * activity to page scripts as Android, and loads the channel's template URL; branchMenuBean
     * must already be set, which onCreate ensures.
     */
    private void setupWebView() {
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // A scale of 0 selects the WebView's default initial zoom, combined with the wide viewport
        // and overview mode set below.
        mWebView.setInitialScale(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            // After each page load, page script measures the element with id ezb-form and calls
            // resize with its height plus 87, sizing the WebView to the form.
            @Override public void onPageFinished(WebView view, String url) {
                // Resize the WebView to the height of the form
                mWebView.loadUrl("javascript:Android.resize(document.getElementById(\"ezb-form\").offsetHeight+87)");
            }
        });
        mWebView.addJavascriptInterface(this, "Android");
        Log.e("wjl", "mBranchMenuBean.getTemplate_url() ==== " + branchMenuBean.getTemplate_url());
        mWebView.loadUrl(branchMenuBean.getTemplate_url());
        mWebView.setVisibility(View.VISIBLE); // 显示WebView的内容
    }

    /**
     * Called from page JavaScript on a background thread, so the layout change is posted to the UI
     * thread. The string is parsed as an integer and scaled by density, e.g. 300 at density 2.0
     * gives a screen-wide WebView 600 pixels high; a non-numeric value throws inside the runnable.
     */
    @JavascriptInterface public void getContentWidth(final String contentHeight) {
        this.runOnUiThread(new Runnable() {
            @Override public void run() {
                int height = Integer.parseInt(contentHeight);
                Log.e("wjl", height + " ----123----");
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                                                                       (int) ((height) * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Lets page script push HTML into the editor on the UI thread, wrapped in a paragraph followed
     * by a break.
     */
    @JavascriptInterface public void insertRichContentFromWeb(final String ebRichContent) {
        this.runOnUiThread(new Runnable() {
            @Override public void run() {
                mEditor.insertHtml("<p>" + ebRichContent + "</p></br>");
            }
        });
    }

    /**
     * Target of the onPageFinished script; the float height is scaled by display density and
     * truncated, e.g. 412.5 at density 3.0 gives 1237 pixels.
     */
    @JavascriptInterface public void resize(final float height) {
        this.runOnUiThread(new Runnable() {
            @Override public void run() {
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                                  (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }
}
