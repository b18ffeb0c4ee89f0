/*
 * Lets the user enter a new mobile number, receive an SMS code for it and confirm that code with
 * the server. On confirmation, the login session is cleared and the app returns to LoginActivity.
 * getSmsAuthCode checks the number and posts it, and onViewClicked posts the number and code
 * together. Both go through NetUtil.doPostRespsoneResult and treat code 200 in the HttpBaseDTO
 * reply as success. The client keeps no state between the two requests beyond what is typed in the
 * fields.
 */
package com.alnevia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.user.AccountLimitManager;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.MobileNumberValidator;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.TimeCountUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

public class UpdateTelphoneNumberReportActivity extends BaseActionBarActivity {

    @Bind(R.id.tel_phone)
    EditText mTelPhoneEditText;
    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;
    @Bind(R.id.auth_code)
    EditText authCode;
    @Bind(R.id.im_auth_code)
    ImageView imAuthCode;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.title_yzts)
    TextView titleYzts;
    LoadingDialog progressDialog;

    /**
     * Counts down 60000 ms in 1000 ms ticks on btnAuthCode, the button that requests codes.
     */
    private void startCountdown() {
        TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnAuthCode);
        timeCountUtil.start();
    }

    @OnClick(R.id.btn_auth_code)
    public void getSmsAuthCode() {
        // The dialog is shown before validation, so each early return below dismisses it again.
        progressDialog.show();
        final String telPhone = mTelPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(telPhone)) {
            progressDialog.dismiss();
            ToastUtils.showToast(this, getString(R.string.toast_phone_is_null));
            return;
        }
        // Numbers that fail MobileNumberValidator's Chinese mobile check are rejected before any
        // request is sent.
        if (!MobileNumberValidator.isValidChineseMobileNumber(telPhone)) {
            progressDialog.dismiss();
            ToastUtils.showToast(this, "手机号码不正确，请查证后重新输入！");
            return;
        }

        JSONObject obj = new JSONObject();
        obj.put("username", telPhone);
        final String jsonData = obj.toJSONString();
        // The countdown starts before the request is posted, so it keeps running even if the
        // server later reports an error.
        startCountdown();
        // The number is sent both in the query string and in the JSON body {"username": ...}.
        NetUtil.doPostRespsoneResult(mContext, "https://app-server.example/cbsxf_v2/modifyPhone/getSMSCode.do?username=" + telPhone, jsonData, new HttpCallback<HttpBaseDTO>() {
            @Override
            public void call(HttpBaseDTO response, boolean success) {
                progressDialog.dismiss();
                // A 200 code needs no message. Otherwise the server's msg is shown, or a generic
                // message when the reply or its msg is missing.
                if (response == null || response.getCode() != 200) {
                    if (response != null && !TextUtils.isEmpty(response.getMsg()))
                        ToastUtils.showToast(mContext, response.getMsg());
                    else
                        ToastUtils.showToast(mContext, "未知异常，请联系系统运维人员");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_telphone_report_layout);
        ButterKnife.bind(this);
        progressDialog = LoadingDialog.create(this);
        // title_yzts is made visible every time this screen is created.
        titleYzts.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.register)
    public void onViewClicked() {
        // Unlike the previous screen, the number is checked first, so when both fields are empty
        // only the number field shakes.
        final String telPhone = mTelPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(telPhone)) {
            Animation shake = AnimationUtils.loadAnimation(UpdateTelphoneNumberReportActivity.this, R.anim.shake);
            mTelPhoneEditText.startAnimation(shake);
            return;
        }
        final String auth_code = authCode.getText().toString();
        if (TextUtils.isEmpty(auth_code)) {
            Animation shake = AnimationUtils.loadAnimation(UpdateTelphoneNumberReportActivity.this, R.anim.shake);
            authCode.startAnimation(shake);
            return;
        }
        // The dialog is shown only after both fields pass, so the early returns above need no
        // dismiss.
        progressDialog.show();
        JSONObject obj = new JSONObject();
        obj.put("username", telPhone);
        obj.put("validateCode", auth_code);
        final String jsonData = obj.toJSONString();
        // The number and code are sent both as query parameters and as the JSON body.
        NetUtil.doPostRespsoneResult(mContext, "https://app-server.example/cbsxf_v2//modifyPhone/verifySMSCode.do?username=" + telPhone + "&validateCode=" + auth_code, jsonData, new HttpCallback<HttpBaseDTO>() {
            @Override
            public void call(HttpBaseDTO response, boolean success) {
                progressDialog.dismiss();
                if (response != null && response.getCode() == 200) {
                    // 修改成功，退出登录
                    ToastUtils.showToast(UpdateTelphoneNumberReportActivity.this, getString(R.string.label_update_success));
                    Bundle mBundle = new Bundle();
                    // After the change, expired accounts are removed, cookies are deleted and the
                    // saved login user is set to null, so the next screen starts without the
                    // earlier login cookies or saved user.
                    AccountLimitManager accountLimitManager = AccountLimitManager.getInstance(UpdateTelphoneNumberReportActivity.this);
                    accountLimitManager.removeExpiredAccounts();
                    // 清除登录cookie信息
                    PersistentCookieStore cookieStore = (PersistentCookieStore) HttpClient.getInstance().getCookieStore();
                    cookieStore.removeAll();
                    UserVo.saveLoginUserInfo(UpdateTelphoneNumberReportActivity.this, null);
                    Intent mIntent = new Intent(UpdateTelphoneNumberReportActivity.this, LoginActivity.class);
                    // CLEAR_TASK combined with NEW_TASK empties the back stack, leaving
                    // LoginActivity as the only screen.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                } else {
                    if (response != null && !TextUtils.isEmpty(response.getMsg()))
                        ToastUtils.showToast(mContext, response.getMsg());
                    else
                        ToastUtils.showToast(mContext, "未知异常，请联系系统运维人员");
                }
            }
        });
    }
}
