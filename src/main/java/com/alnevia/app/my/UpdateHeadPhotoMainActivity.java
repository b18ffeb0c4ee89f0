/*
 * Lets the user replace their avatar. Tapping the image opens a source chooser, and the camera or
 * gallery hands a file path back through onActivityResult. uploadPhoto then shrinks that picture
 * and posts it as a multipart form. When the reply carries picpath, the new address is stored in
 * the saved login user and shown in the image. capturedPhotoPath is the state shared between
 * launching the camera and handling its result, and it is kept in the instance-state bundle so it
 * survives the activity being recreated while the camera app is in front.
 */
package com.alnevia.app.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.StoragePaths;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.BitmapUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 更新头像
 */

public class UpdateHeadPhotoMainActivity extends BaseActionBarActivity {
    /**
     * These codes tell the two picture sources apart when their results come back to
     * onActivityResult, so they must differ from each other.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 10000;
    public static final int REQUEST_CODE_GALLERY = 10001;
    /**
     * File the camera writes to; it is set before the capture intent starts and read back when
     * REQUEST_CODE_TAKE_PICTURE returns.
     */
    private String capturedPhotoPath;

    @Bind(R.id.image)
    ImageView image;

    /**
     * Any tap on the avatar opens the picture-source chooser.
     */
    @OnClick(R.id.image)
    public void onClick() {
        takePicture();
    }

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_main);
        progressDialog = LoadingDialog.create(this);
        // Binding must follow setContentView, because the binder looks the image view up in the
        // layout just inflated.
        ButterKnife.bind(this);
    }

    /**
     * Loads the given address as a bitmap, center-cropped into image, with icon_head shown while
     * the load is in progress.
     */
    public void updateHeaderAvater(String url) {

        com.bumptech.glide.BitmapRequestBuilder request = com.bumptech.glide.Glide.with(mContext)
                .load(url).asBitmap();
        request.centerCrop();
        request.placeholder(R.drawable.icon_head);
        request.into(image);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored; only RESULT_OK leads to an upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PICTURE:
                    try {
                        // True makes the downsampled copy overwrite the camera file, which this
                        // screen created itself.
                        uploadPhoto(capturedPhotoPath, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(this, "File doesn't exit");
                    }
                    break;
                case REQUEST_CODE_GALLERY:
                    String selectedPicPath;
                    // The picker returns a URI, which StoragePaths turns into a file path so
                    // uploadPhoto can check and read the file.
                    selectedPicPath = StoragePaths.getPathFromUri(this, data.getData());
                    try {
                        // False leaves the user's gallery file untouched and writes the smaller
                        // copy to a new file instead.
                        uploadPhoto(selectedPicPath, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(this, "File doesn't exit");
                    }
            }
        }
        // super is called for every result, including request codes this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shows the source chooser; the chosen index goes to launchPictureSource, and cancelling does
     * nothing.
     */
    public void takePicture() {
        ChoiceDialog.show(this, "", getResources().getStringArray(R.array.picture_from_arrays), null, new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onChoice(int selectedIndex) {
                        launchPictureSource(selectedIndex);
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }
        );
    }
    /**
     * Index 0 starts the camera and 1 opens a picker for any image type, so this order must match
     * R.array.picture_from_arrays; any other index does nothing.
     */
    private void launchPictureSource(int selectedIndex) {
        switch (selectedIndex) {
            case 0: {
                // A random UUID names the file, so each capture gets a fresh jpg path instead of
                // reusing an earlier one.
                capturedPhotoPath = CommonUtils.getPicturePath(UUID.randomUUID().toString(), "jpg");
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageFile = new File(capturedPhotoPath);
                // EXTRA_OUTPUT makes the camera save the picture to imageFile, which is why the
                // result handler reads capturedPhotoPath rather than the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
                break;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            }
            default:
                break;
        }
    }
    /**
     * Shrinks the picture and posts it asynchronously. The loading dialog created here is
     * dismissed in both the success and the failure callback, so it stays up until the server
     * answers. deleteOnUpload decides where the smaller copy is saved: over picPath when true, or
     * to a new UUID-named jpg when false.
     */
    private void uploadPhoto(String picPath, boolean deleteOnUpload) throws IOException {
        // A missing file ends the upload with no dialog and no message.
        if (!new File(picPath).exists()) {
            return;
        }

        final LoadingDialog dialog = LoadingDialog.create(this);
        dialog.show();
        // 300 by 300 is the requested size passed to BitmapUtils, so the upload is built from a
        // reduced copy rather than from the file as picked.
        Bitmap bitMap = BitmapUtils.decodeSampledBitmap(picPath, 300, 300);
        String sampleFilePath;

        if (deleteOnUpload) {
            sampleFilePath = picPath;
        } else {
            sampleFilePath = CommonUtils.getPicturePath(UUID.randomUUID().toString(), "jpg");
        }

        BitmapUtils.saveBitmap(bitMap, sampleFilePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(sampleFilePath));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The server receives the picture in the form field userPic, named after the saved copy's
        // file name.
        builder.addFormDataPart("userPic", CommonUtils.getFileName(sampleFilePath), body);
        MultipartBody requestBody = builder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url("https://app-server.example/cbsxf_v2/user/upLogo.do");
        reqBuilder.post(requestBody);
        Request request = reqBuilder.build();

        HttpClient.enqueue(request, new JsonCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(Response response, JsonObject json) {
                // The dialog is dismissed before the reply is inspected; a null json body then
                // ends here with no message.
                dialog.dismiss();
                if (json != null) {

                    JsonElement picpathEle = json.get("picpath");
                    // an error reply has no "picpath"
                    if (picpathEle == null) {
                        ToastUtils.showToast(UpdateHeadPhotoMainActivity.this, "更新头像失败");
                        return;
                    }
                    String picpath = picpathEle.getAsString();
                    Log.e("xmj","---------------------"+picpath);
                    // The new avatar is stored in the saved user info before it is shown.
                    UserVo user = UserVo.getLoginUserInfo(UpdateHeadPhotoMainActivity.this);
                    user.setHeadPhoto(picpath);
                    UserVo.saveLoginUserInfo(UpdateHeadPhotoMainActivity.this, user);
                    updateHeaderAvater(picpath);

                }
            }

            @Override
            public void onFailure(Request request) {
                dialog.dismiss();
                ToastUtils.showToast(UpdateHeadPhotoMainActivity.this, "更新头像失败");
            }
        });
    }

    /**
     * Restores the camera target path, so a capture result that arrives after recreation still
     * finds its file; the key must match the one written in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("CAPTURED_PHOTO_PATH_KEY")) {
            capturedPhotoPath = savedInstanceState.getString("CAPTURED_PHOTO_PATH_KEY");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null path is saved, so before any capture the key is absent and
        // onRestoreInstanceState leaves the field null.
        if (capturedPhotoPath != null) {
            outState.putString("CAPTURED_PHOTO_PATH_KEY", capturedPhotoPath);
        }
        super.onSaveInstanceState(outState);
    }
}
