/*
 * Lets the login user's organisation edit one rich-text item. onCreate configures the editor, and
 * loadOrgInfo fetches the organisation's existing item by org id to prefill it. Inline photos are
 * picked, shrunk, saved and uploaded on an io thread, and the returned URLs are inserted into the
 * editor. saveOrgInfo sends the text tracked by the editor listener with the org id and the loaded
 * item's id, or an empty id when nothing was loaded.
 */
package com.alnevia.app.ehome.xxwh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.ImageUtils;
import com.alnevia.app.utils.SDCardUtil;
import com.alnevia.app.utils.UploadUtils;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.PhotoPicker;

public class OrgInfoActivity extends BaseActionBarActivity {

    public static final int REQUEST_CODE_CHOOSE_NEWS_ICON = 10000;

    @Bind(R.id.editor) RichEditor mEditor;

    /**
     * Item returned by loadOrgInfo; while null, saveOrgInfo sends an empty id.
     */
    private EbListBean ebBean;
    private LoadingDialog loadingDialog;
    private UserVo loginUser;
    /**
     * Current HTML as reported by the editor listener, or the loaded text; this field, not
     * mEditor.getHtml(), is what saveOrgInfo sends, and it stays null until something is loaded or
     * typed.
     */
    private String richContent;
    private ProgressDialog progressDialog;
    /**
     * Subscription of the latest upload started by uploadSelectedPhotos; each new upload replaces
     * it, and onDestroy disposes what it holds.
     */
    private Disposable uploadDisposable;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_info);
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        loadingDialog = LoadingDialog.create(this);
        loginUser = UserVo.getLoginUserInfo(this);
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
        // The existing item is fetched immediately, and its callback writes the HTML straight into
        // the editor.
        loadOrgInfo();
    }

    /**
     * On success with a non-null bean the editor is filled and the item kept for its id; a failure
     * leaves the editor empty and ebBean null, so a later save sends an empty id.
     */
    private void loadOrgInfo() {
        loadingDialog.show();
        XxwhRemoteApi.getOrgNewsList(loginUser.getOrgId(), new HttpCallback<EbListBean>() {
            @Override public void call(EbListBean bean, boolean success) {
                loadingDialog.dismiss();
                if (success && bean != null) {
                    ebBean = bean;
                    richContent = ebBean.getTxt();
                    mEditor.setHtml(ebBean.getTxt());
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
     * The upload is disposed and the progress dialog dismissed before super.onDestroy, so no
     * pending URL reaches the editor and the dialog is closed with the window.
     */
    @Override protected void onDestroy() {
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        progressDialog.dismiss();
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    private void callGallery() {
        PhotoPicker.PhotoPickerBuilder pickerBuilder = PhotoPicker.builder();
        pickerBuilder.setPhotoCount(3);
        pickerBuilder.setShowCamera(true);
        pickerBuilder.setShowGif(false);
        pickerBuilder.setPreviewEnabled(true);
        pickerBuilder.start(this, 233);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_new_save:
                saveOrgInfo();
                break;
            case R.id.action_insert_image:
                callGallery();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs no checks: it shows the loading dialog and sends richContent, the org id and the item
     * id, closing the screen only when the call succeeds and the result equals 1.
     */
    private void saveOrgInfo() {
        loadingDialog.show();
        String newsId = ebBean != null ? ebBean.getContent_id() : "";
        XxwhRemoteApi.addOrgNews(richContent, loginUser.getOrgId(), newsId, new HttpCallback<HttpBaseBean>() {
            @Override public void call(HttpBaseBean resultBean, boolean success) {
                loadingDialog.dismiss();
                if (success && resultBean.getResult() == 1) {
                    ToastUtils.show(OrgInfoActivity.this, R.string.toast_news_save_success);
                    finish();
                } else {
                    ToastUtils.show(OrgInfoActivity.this, R.string.toast_news_save_failed);
                }
            }
        });
    }

    /**
     * Only request code 233 does work here; 1 returns early and the cover code just breaks.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    return;
                case REQUEST_CODE_CHOOSE_NEWS_ICON:
                    break;
                case 233:
                    uploadSelectedPhotos(data);
                    break;
            }
        }
    }

    /**
     * Each picked photo is downscaled to the screen size, saved as <millis>.jpg, uploaded
     * synchronously on an io thread and its URL emitted to the main thread; the first exception
     * ends the loop and produces one error toast.
     */
    private void uploadSelectedPhotos(final Intent data) {
        progressDialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    int screenWidth = ActivityUtils.getScreenWidth(OrgInfoActivity.this);
                    int screenHeight = ActivityUtils.getScreenHeight(OrgInfoActivity.this);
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
                        // Checked after each blocking upload so a disposed subscription stops
                        // emitting and never completes.
                        if (e.isDisposed()) {
                            return;
                        }
                        e.onNext(url);
                    }
                    e.onComplete();
                } catch (Exception error) {
                    error.printStackTrace();
                    if (!e.isDisposed()) {
                        e.onError(error);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override public void onSubscribe(Disposable s) {
                uploadDisposable = s;
            }

            @Override public void onNext(String value) {
                // Inserts the uploaded image by URL, with the second argument used as its alt
                // text.
                mEditor.insertImage(value, "dachshund");
            }

            @Override public void onError(Throwable e) {
                progressDialog.dismiss();
                ToastUtils.showText(OrgInfoActivity.this, "图片插入失败,请重试");
            }

            @Override public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }
}
