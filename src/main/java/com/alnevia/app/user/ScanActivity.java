/*
 * Runs a camera QR scanner and routes each decoded text by the marker after its last comma.
 * onStart starts the camera and spotting, onStop stops the camera, and onDestroy releases the
 * scanner view. Sign-in, study-list and double check-in codes each lead to a network call that
 * needs the user read in onCreate; the call shows the server's message and closes the screen.
 * Texts containing "?t=" are handed back to the calling screen, and any other text opens the QR
 * login screen.
 */
package com.alnevia.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ScanQRCodeDTO;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.GsonBuilder;

public class ScanActivity extends BaseActionBarActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();

    private ZXingView zxingView;
    private LoadingDialog progressDialog;
    private UserVo userVo;

    /**
     * Uses the payload as a complete URL and issues a GET to it, so the text before the comma
     * decides where the request goes.
     */
    private void handleDoubleCheckIn(String url) {
        // All three handlers need a logged-in user. When this check fails they return without
        // calling finish(), so the screen stays open.
        if (userVo == null || TextUtils.isEmpty(userVo.getUserId())) {
            ToastUtils.showToast(this, "请登录后进行扫码学习");
            return;
        }
        NetUtil.doGetRespsone(this, url, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean success) {
                if (success && httpBaseBean != null
                        && httpBaseBean.getResult() == 1) {
                    ToastUtils.showToast(mContext, httpBaseBean == null ? "处理成功"
                            : httpBaseBean.getMessage());
                } else {
                    ToastUtils.showToast(
                            mContext,
                            httpBaseBean != null ? httpBaseBean.getMessage()
                                    : "请求无服务应答");
                }
                // Closes the screen whether the request succeeded or failed, so each scan that
                // reaches the server ends this activity.
                finish();
            }
        });
    }

    private void handleStudyListCheckIn(String data) {
        if (userVo == null || TextUtils.isEmpty(userVo.getUserId())) {
            ToastUtils.showToast(this, "请登录后进行扫码学习");
            return;
        }
        String url = "https://www.partystudy.example/btx/tasklist/setStudyTaskLogOffline";
        // Posts the payload text unchanged as the request body.
        NetUtil.doPostscanQRCode(this, url, data, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean success) {
                if (success && httpBaseBean != null
                        && httpBaseBean.getResult() == 1) {
                    ToastUtils.showToast(mContext, R.string.toast_qr_sign_success);
                } else {
                    ToastUtils.showToast(
                            mContext,
                            httpBaseBean != null ? httpBaseBean.getMessage()
                                    : "请求无服务应答");
                }
                finish();
            }
        });
    }

    private void handleSignIn(String activityId) {
        if (userVo == null || TextUtils.isEmpty(userVo.getUserId())) {
            ToastUtils.showToast(this, "请登录后进行签到");
            return;
        }

        // Wraps the scanned activity id and the logged-in user's id in a DTO, then serializes it
        // with a new Gson to form the POST body.
        ScanQRCodeDTO dto = new ScanQRCodeDTO();
        dto.setActivityId(activityId);
        dto.setPersonnelId(userVo.getUserId());
        String url = "https://www.partystudy.example/btx/activity/scanQRCode";

        NetUtil.doPostscanQRCode(this, url, new GsonBuilder().create().toJson(dto), new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean success) {
                if (success && httpBaseBean != null
                        && httpBaseBean.getResult() == 1) {
                    ToastUtils.showToast(mContext, R.string.toast_qr_sign_success);
                } else {
                    ToastUtils.showToast(
                            mContext,
                            httpBaseBean != null ? httpBaseBean.getMessage()
                                    : "请求无服务应答");
                }
                finish();
            }
        });
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_scan);

        // Read only once here, so a login made after this screen opens is not seen by the
        // handlers.
        userVo = UserVo.getLoginUserInfo(this);
        zxingView = (ZXingView) findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
        progressDialog = LoadingDialog.create(this);
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.i(TAG, "result:" + result);
        String type = "";
        String data = "";
        String payload = "";
        // Example: "abc,type=sing_in" gives data "type=sing_in", payload "abc" and type "sing_in".
        // Without a comma, lastIndexOf returns -1, so data becomes the whole text and payload
        // stays empty. Likewise, type becomes the whole text when there is no "=".
        if (!TextUtils.isEmpty(result)) {
            data = result.substring(result.lastIndexOf(",") + 1);
            if (result.lastIndexOf(",") != -1) {
                payload = result.substring(0, result.lastIndexOf(","));
            }
            type = result.substring(result.lastIndexOf("=") + 1);
        }
        // The sign-in and study-list markers must match data exactly, spelled as they stand here.
        if ("type=sing_in".equals(data)) {
            handleSignIn(payload);

        } else if ("type=studylist".equals(data)) {
            handleStudyListCheckIn(payload);
        } else if (data != null && data.contains("type=double_checkIn")) {
            // The double check-in marker only has to appear somewhere within data, so extra text
            // around it still matches.
            handleDoubleCheckIn(payload);
        } else if (result != null && result.contains("?t=")) {
            Intent intent = new Intent();
            intent.putExtra("data", type);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Any other text, including an empty one, is passed unchanged to the QR login screen.
            QRLoginActivity.launch(result);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts whenever the screen becomes visible and is stopped in onStop, so
        // returning from the background resumes scanning.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }
}
