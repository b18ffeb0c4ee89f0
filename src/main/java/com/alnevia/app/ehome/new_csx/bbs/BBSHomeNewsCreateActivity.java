/*
 * Lets the logged-in user write a new forum post with a title and a rich-text body, then save it
 * under a category. onCreate reads the target category from the intent, binds the views and sets
 * up the editor and dialogs. submitNews checks the title and HTML and sends them with the
 * category's hotplate id, closing the screen when the server's result is 1. Photos picked with
 * request code 233 are scaled, saved and uploaded one by one on an IO thread, and each returned
 * URL is inserted into the editor on the main thread. The stream's disposable is kept so onDestroy
 * can stop a running upload.
 */
package com.alnevia.app.ehome.new_csx.bbs;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.CustomRichEditor;
import com.alnevia.app.ehome.xxwh.WBranchCategoryListActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.ImageUtils;
import com.alnevia.app.utils.SDCardUtil;
import com.alnevia.app.utils.UploadUtils;
import com.alnevia.app.view.EditLineItem;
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
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.PhotoPicker;

/**
 * 创建我的贴子
 */
public class BBSHomeNewsCreateActivity extends BaseActionBarActivity {
  @Bind(R.id.news_title) EditLineItem mNewsTitle;
  /**
   * Equals 1000 * 10 = 10000, which keeps it apart from the picker's 233 so onActivityResult can
   * tell the two results apart.
   */
  public static final int REQUEST_CODE_CHOOSE_NEWS_ICON = 1000 * 10;

  @OnClick(R.id.choose_image) public void chooseContentImage() {
    callGallery();
  }

  /**
   * Allows up to 3 photos, with the camera shown, GIFs hidden and preview on. The result returns
   * through onActivityResult with code 233, where insertSelectedImages takes over. Both the image
   * button and the insert-image menu item come here.
   */
  private void callGallery() {
    PhotoPicker.PhotoPickerBuilder pickerBuilder = PhotoPicker.builder();
    pickerBuilder.setPhotoCount(3);
    pickerBuilder.setShowCamera(true);
    pickerBuilder.setShowGif(false);
    pickerBuilder.setPreviewEnabled(true);
    pickerBuilder.start(this, 233);
  }

  @OnClick(R.id.news_category) public void chooseNewsCategory() {
    Bundle bundle = new Bundle();
    // user is loaded in onCreate, and its business type code is what the category list receives as
    // "resource_type".
    bundle.putString("resource_type", user.getBusinesstypecode());
    ActivityUtils.startActivity(this, WBranchCategoryListActivity.class, bundle);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and results without an intent are dropped before either request code is
    // examined.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (data == null) {
      return;
    }
    if (requestCode == REQUEST_CODE_CHOOSE_NEWS_ICON) {
      ArrayList<String> photo = data.getStringArrayListExtra("SELECTED_PHOTOS");
      // Only the first selected path is used: it is scaled to at most the screen size and written
      // as <current millis>.jpg in the picture directory.
      if (photo != null && photo.size() > 0) {
        Bitmap smallBitmap =
            ImageUtils.getSmallBitmap(photo.get(0), ActivityUtils.getScreenWidth(this),
                ActivityUtils.getScreenHeight(this));
        SDCardUtil.saveToSdCard(smallBitmap,
            SDCardUtil.getPictureDir() + System.currentTimeMillis() + ".jpg");
      }
    } else if (requestCode == 233) {
      insertSelectedImages(data);
    }
  }

  @Bind(R.id.editor) CustomRichEditor mEditor;

  private ProgressDialog progressDialog;
  private LoadingDialog loadingDialog;
  private Disposable insertImagesDisposable;

  private UserVo user;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before the layout is set; submitNews later takes the hotplate id from this bean, so the
    // intent must carry it under "bean".
    category =
        ActivityUtils.getObjectFromIntentBundle("bean", TopicCategoryBean.class, getIntent());
    setContentView(R.layout.activity_bbs_xjy_home_news_create);
    // Must follow setContentView, since the binder looks the views up by id in the inflated
    // layout.
    ButterKnife.bind(this);
    EventBusHelper.getInstance().register(this);
    loadingDialog = LoadingDialog.create(this);
    user = UserVo.getLoginUserInfo(this);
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
    // mRichContent tracks every edit, but submitNews reads mEditor.getHtml() directly when saving.
    mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
      @Override public void onTextChange(String text) {
        mRichContent = text;
        Log.e("wjl", "mRichContent====" + mRichContent);
      }
    });
    // The posted task runs on a later main-thread turn, after onCreate has returned, so the HTML
    // is reset and the focus requested just above is cleared again.
    Handler mHandler = new Handler(this.getMainLooper());
    mHandler.post(new Runnable() {
      @Override public void run() {
        mEditor.setHtml("");
        mEditor.clearFocusEditor();
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_new, menu);
    return true;
  }

  private String mRichContent;

  /**
   * Both handled items still fall through to the superclass call, whose value is returned.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_new_save: {
        this.submitNews();
        break;
      }
      case R.id.action_insert_image: {
        callGallery();

        break;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private void submitNews() {
    // The title is trimmed before the check, so "   " counts as empty; the body is checked as raw
    // HTML without trimming.
    if (TextUtils.isEmpty(mNewsTitle.getContent().trim())) {
      ToastUtils.showToast(this, R.string.toast_please_input_title);
      return;
    }
    if (TextUtils.isEmpty(mEditor.getHtml())) {
      ToastUtils.showToast(this, R.string.toast_please_input_content);
      return;
    }

    // The loading dialog is dismissed first in the callback on both outcomes, before the result is
    // judged.
    loadingDialog.show();
    NewsApi.addTopic(category.getHotplate_id(), mNewsTitle.getContent().trim(), mEditor.getHtml(),
        new HttpCallback<HttpBaseBean>() {
          @Override public void call(HttpBaseBean httpBaseBean, boolean success) {
            loadingDialog.dismiss();
            // Both a successful call and a result of 1 are needed; for example, success with
            // result 0 shows the failure toast and keeps the screen open for another try.
            if (success && httpBaseBean.getResult() == 1) {
              ToastUtils.showToast(BBSHomeNewsCreateActivity.this, R.string.toast_news_save_success);
              finish();
            } else {
              ToastUtils.showToast(BBSHomeNewsCreateActivity.this, R.string.toast_news_save_failed);
            }
          }
        });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate.
    EventBusHelper.getInstance().unregister(this);
    // Disposing stops the upload loop at its next isDisposed check and stops further URLs from
    // reaching the editor after the screen is gone.
    if (insertImagesDisposable != null) {
      insertImagesDisposable.dispose();
    }
  }

  // Scales, saves and uploads each picked photo, then inserts the uploaded images into the editor
  private void insertSelectedImages(Intent data) {
    // Shown before subscribing; onError and onComplete each dismiss it.
    progressDialog.show();
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
          int maxWidth = ActivityUtils.getScreenWidth(BBSHomeNewsCreateActivity.this);
          int maxHeight = ActivityUtils.getScreenHeight(BBSHomeNewsCreateActivity.this);
          ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
          // Photos are scaled, saved, uploaded and emitted one at a time in selection order, so
          // images enter the editor in that order.
          for (String photo : photos) {
            String imageUrl = UploadUtils.syncUploadImage(
                SDCardUtil.saveToSdCard(ImageUtils.getSmallBitmap(photo, maxWidth, maxHeight),
                    SDCardUtil.getPictureDir() + System.currentTimeMillis() + ".jpg"));
            // Checked after each blocking upload so a stream disposed in onDestroy ends without
            // emitting again.
            if (emitter.isDisposed()) {
              return;
            }
            emitter.onNext(imageUrl);
          }
          emitter.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          if (!emitter.isDisposed()) {
            emitter.onError(e);
          }
        }
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
      @Override public void onSubscribe(Disposable d) {
        // Kept so onDestroy can dispose it; a later pick replaces this reference with the new
        // stream's.
        insertImagesDisposable = d;
      }

      @Override public void onNext(String s) {
        // The second argument is the image's alt text.
        mEditor.insertImage(s, "dachshund");
      }

      @Override public void onError(Throwable e) {
        progressDialog.dismiss();
        ToastUtils.showToastText(BBSHomeNewsCreateActivity.this, "图片插入失败,请重试");
      }

      @Override public void onComplete() {
        progressDialog.dismiss();
      }
    });
  }

  /**
   * Set from the intent in onCreate.
   */
  TopicCategoryBean category;
}
