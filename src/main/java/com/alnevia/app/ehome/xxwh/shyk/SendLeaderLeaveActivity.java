/*
 * Lets a signed-in user write a leader message, or a feedback note when the intent's goFlag is
 * "subject", with attached pictures, and posts it as JSON. onCreate reads the mode and target
 * organizations from the intent, fills the labels, and calls initView to build the dialogs and the
 * horizontal picture list. The adapter's add callback runs callGallery, and the picker result
 * comes back through onActivityResult to uploadPictures. uploadPictures uploads each image in the
 * background and puts its URL into the shared pictures list. submit checks the input, removes the
 * add placeholder from a copy of that list and posts the DTO to one of two endpoints.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.OrgDTO;
import com.alnevia.app.ehome.xxwh.dto.SupervisionRemindDTO;
import com.alnevia.app.news.ImageListAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtil;
import com.alnevia.app.utils.ImageUtils;
import com.alnevia.app.utils.MyGlideEngine;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.PermissionCallBack;
import com.alnevia.app.utils.PermissionUtil;
import com.alnevia.app.utils.SDCardUtil;
import com.alnevia.app.utils.UploadUtils;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SendLeaderLeaveActivity extends BaseActionBarActivity implements ImageListAdapter.AddClickListener {
    /**
     * onActivityResult checks for this request code, but this class never starts a request with
     * it.
     */
    public static final int REQUEST_CODE_CHOOSE_NEWS_ICON = 10000;
    @Bind(R.id.tl_receive)
    TitleArrowLineItem titleArrowLineItem;
    @Bind(R.id.tv_content_lable)
    TextView tvContentLable;
    @Bind(R.id.et_new_content)
    EditText et_new_content;
    @Bind(R.id.islevel_cansee)
    CheckBox islevel_cansee;
    /**
     * "subject" selects feedback mode; any other value, including null, selects leader-message
     * mode.
     */
    String goFlag;
    /**
     * The organizations that receive the message, read from the intent; they are joined for
     * display and sent as the reply list.
     */
    ArrayList<OrgDTO> orgList;
    private UserVo loginUser;
    /**
     * Copied from the logged-in user in onCreate; it stays null when no user is logged in.
     */
    private String leaderOrgId;
    @Bind(R.id.image_list)
    RecyclerView rvImageList;
    ImageListAdapter imageAdapter;
    /**
     * The list shared with imageAdapter. initView seeds it with the "add" entry, and onNext places
     * each uploaded URL in front of that entry.
     */
    LinkedList<String> pictures = new LinkedList<>();
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Kept so onDestroy can stop an upload still in progress.
     */
    private Disposable disposable;
    private ProgressDialog insertingDialog;
    private ProgressDialog loadingDialog;

    /**
     * Runs the work on an io thread. Each picked Uri is turned into a file path, scaled against
     * the screen-sized thumb dimensions, saved, and uploaded synchronously. The returned URL is
     * emitted and handled on the main thread.
     */
    private void uploadPictures(final Intent data) {
        if (insertingDialog != null) {
            insertingDialog.show();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                try {
                                    List<Uri> list = Matisse.obtainResult(data);
                                    for (Uri item : list
                                            ) {
                                        String path = SDCardUtil.getFilePathFromUri(SendLeaderLeaveActivity.this, item);
                                        Bitmap bm = ImageUtils.getSmallBitmap(path, thumbWidth, thumbHeight);
                                        String newPath = SDCardUtil.saveToSdCard(bm);
                                        String url = UploadUtils.syncUploadImage(newPath);
                                        // Checked after each blocking upload, so no further URLs
                                        // are emitted once onDestroy has disposed the stream.
                                        if (e.isDisposed()) {
                                            return;
                                        }
                                        e.onNext(url);
                                    }
                                    e.onComplete();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // A disposed emitter must not receive onError, so the failure
                                    // is only printed in that case.
                                    if (!e.isDisposed()) {
                                        e.onError(ex);
                                    }
                                }
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saving the handle here is what lets onDestroy cancel the stream.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String url) {
                        // An empty URL leaves the list unchanged, but the adapter is still
                        // refreshed.
                        if (!TextUtils.isEmpty(url)) {
                            // Keeps the list at four entries at most. With ["u3","u2","u1","add"],
                            // a new URL "u4" first drops the last entry, giving
                            // ["u4","u3","u2","u1"].
                            if (pictures.size() == 4) {
                                pictures.removeLast();
                            }
                            pictures.addFirst(url);
                        }
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (insertingDialog != null && insertingDialog.isShowing()) {
                            insertingDialog.dismiss();
                        }
                        // The toast shows the exception message. URLs that arrived before the
                        // failure stay in the list.
                        ToastUtils.show(SendLeaderLeaveActivity.this, "图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (insertingDialog != null && insertingDialog.isShowing()) {
                            insertingDialog.dismiss();
                        }
                        ToastUtils.show(SendLeaderLeaveActivity.this, "图片插入成功");
                    }
                });
    }

    /**
     * Needs the views already bound, which is why onCreate calls it after ButterKnife.bind.
     */
    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载...");
        loadingDialog.setCanceledOnTouchOutside(false);
        insertingDialog = new ProgressDialog(this);
        insertingDialog.setMessage("正在插入图片...");
        insertingDialog.setCanceledOnTouchOutside(false);
        pictures.add("add");
        // The screen size serves as the adapter's thumb width and as the scaling bound for each
        // image in uploadPictures.
        thumbWidth = CommonUtil.getScreenWidth(this);
        thumbHeight = CommonUtil.getScreenHeight(this);
        imageAdapter = new ImageListAdapter(pictures, mContext, thumbWidth, 4, 4);
        imageAdapter.setListener(this);
        rvImageList.setAdapter(imageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvImageList.setLayoutManager(layoutManager);
    }

    public void callGallery() {
        // Asks for camera permission under request code 101. When the permission is granted, the
        // callback opens the picker, because the capture option can take photos with the camera.
        PermissionUtil.getInstance(this).bindPermission(new String[]{Manifest.permission.CAMERA})
                .setRequestCode(101)
                .setCallBack(new PermissionCallBack() {
                    @Override
                    public void call(int requestCode) {
                        switch (requestCode) {
                            case 101:
                                SelectionCreator builder = Matisse.from(SendLeaderLeaveActivity.this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF));
                                builder.countable(true);
                                // Up to three images per pick, limited to JPEG, PNG and GIF. The
                                // picked images are added to the list through the four-entry cap
                                // in onNext.
                                builder.maxSelectable(3);
                                builder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
                                builder.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                builder.thumbnailScale(0.85f);
                                builder.theme(R.style.xrichtexttheme);
                                builder.imageEngine(new MyGlideEngine());
                                builder.capture(true);
                                builder.captureStrategy(new CaptureStrategy(true, "com.alnevia.dbuild_province.wujiu.fileprovider"));
                                // 233 is the request code that onActivityResult sends to
                                // uploadPictures.
                                builder.forResult(233);
                                break;
                        }
                    }
                }).initPermission(SendLeaderLeaveActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cancelled results, a null intent and request code 1 are all ignored.
            if (data == null || requestCode == 1) return;
            if (requestCode == REQUEST_CODE_CHOOSE_NEWS_ICON) {
                // Only the first selected photo is used: it is scaled to the screen size and saved
                // as a timestamped jpg in the picture directory.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    String photo = photos.get(0);
                    Bitmap bm = ImageUtils.getSmallBitmap(photo, ActivityUtils.getScreenWidth(this), ActivityUtils.getScreenHeight(this));
                    SDCardUtil.saveToSdCard(bm, SDCardUtil.getPictureDir() + System.currentTimeMillis() + ".jpg");
                }
            } else if (requestCode == 233) {
                uploadPictures(data);
                // This refresh runs before any upload finishes; each URL refreshes the list again
                // when it arrives in onNext.
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAddListener(String type) {
        // Every add request opens the picker; the type argument is not used.
        callGallery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_leave_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goFlag = intent.getStringExtra("goFlag");
        // May be null or empty. In that case the organization row shows no detail, and submit
        // rejects a leader message.
        orgList = intent.getParcelableArrayListExtra("orgList");
        if (orgList != null && orgList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < orgList.size(); i++) {
                // Adds a comma after every name except the last, so ["A","B","C"] becomes "A,B,C".
                if (i != orgList.size() - 1) {
                    builder.append(orgList.get(i).getOrgname());
                    builder.append(",");
                } else {
                    builder.append(orgList.get(i).getOrgname());
                }
            }
            titleArrowLineItem.setDetail(builder.toString());
        }
        // Feedback mode hides the organization row because feedback needs no target organizations.
        if ("subject".equals(goFlag)) {
            titleArrowLineItem.setVisibility(View.GONE);
            setCustomTitle("反馈意见");
        } else {
            titleArrowLineItem.setVisibility(View.VISIBLE);
            setCustomTitle("领导留言");
        }
        // Html.fromHtml turns this into a red asterisk placed before the content and organization
        // labels.
        String html = "<font color='#FF0000'>*</font>";
        String content = html + getString(R.string.lable_content);
        tvContentLable.setText(Html.fromHtml(content));
        String org = html + getString(R.string.lable_org);
        titleArrowLineItem.setTitle(org);
        loginUser = UserVo.getLoginUserInfo(this);
        if (loginUser != null) {
            leaderOrgId = loginUser.getLeaderOrgId();
        }
        // Runs last so the dialogs and picture list are set up only after the views are bound and
        // the intent is read.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing before the dialog is dismissed stops any later onNext or onComplete from
        // touching the list or the dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (insertingDialog != null && insertingDialog.isShowing()) {
            insertingDialog.dismiss();
        }
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // With no logged-in user, the method returns without any message.
        if (loginUser == null) {
            return;
        }
        // The checks run in order: organizations first (leader mode only), then non-empty content,
        // and each failure shows its own toast and stops.
        if (!"subject".equals(goFlag) && (orgList == null || orgList.size() == 0)) {
            ToastUtils.show(mContext, "请选择机构");
            return;
        }
        String content = et_new_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写内容");
            return;
        }
        SupervisionRemindDTO dto = new SupervisionRemindDTO();
        dto.setContent(content);
        dto.setUserId(loginUser.getUserId());
        dto.setUserName(loginUser.getUsername());
        dto.setOrgId(loginUser.getOrgId());
        dto.setOrgName(loginUser.getOrgName());
        dto.setReplyList(orgList);
        // "1" when the checkbox is ticked, otherwise "0".
        String checked = islevel_cansee.isChecked() ? "1" : "0";
        dto.setIsInclude(checked);
        dto.setStrOrgId(leaderOrgId);
        // A copy is sent so the adapter's list keeps its placeholder. ["u1","add"] becomes ["u1"],
        // while a full list of four URLs has no "add" entry and is sent whole.
        if (pictures.size() > 0) {
            LinkedList<String> picturesTemp = new LinkedList<>();
            picturesTemp.addAll(pictures);
            // the trailing "add" entry is the add-button placeholder, not a picture
            String last = picturesTemp.getLast();
            if ("add".equals(last)) {
                picturesTemp.removeLast();
            }
            dto.setPictures(picturesTemp);
        }
        dto.setSource("1");
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(dto);
        // Feedback posts without the loading dialog. Both branches close the screen only when the
        // server reports success, so a failure keeps the typed content.
        if ("subject".equals(goFlag)) {
            NetUtil.doPostscanQRCode(mContext, "https://server.example/btx/feedback/writeFeedback", json, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean httpBaseBean, boolean success) {
                    if (success) {
                        finish();
                    }
                }
            });
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            NetUtil.doPostscanQRCode(mContext, "https://server.example/btx/messageboard/insertleave", json, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean httpBaseBean, boolean success) {
                    // The dialog is closed on success and on failure alike, before the result is
                    // checked.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (success) {
                        finish();
                    }
                }
            });
        }


    }
}
