/*
 * Sends and checks a verification code for the phone number stored as the logged-in user's
 * username. onCreate fills the number field from the saved login user. getSmsAuthCode asks the
 * server to send a code and starts a resend countdown once sending succeeds. onViewClicked sends
 * the typed code back, and when the server accepts it, opens UpdateTelphoneNumberReportActivity.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.TimeCountUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

public class UpdateTelphoneNumberActivity extends BaseActionBarActivity {

    @Bind(R.id.tel_phone)
    TextView mTelPhoneEditText;
    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;
    @Bind(R.id.auth_code)
    EditText authCode;
    @Bind(R.id.im_auth_code)
    ImageView imAuthCode;
    @Bind(R.id.register)
    Button register;
    LoadingDialog progressDialog;
    private UserVo currentUser;

    /**
     * Counts down 60000 ms in 1000 ms steps on btnAuthCode; it is called only after the server
     * confirms the code was sent.
     */
    private void startCountdown() {
        TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnAuthCode);
        timeCountUtil.start();
    }

    @OnClick(R.id.btn_auth_code)
    public void getSmsAuthCode() {
        // The dialog is shown before validation, so every exit below, including the empty-number
        // return, must dismiss it.
        progressDialog.show();

        String phoneValue = mTelPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phoneValue)) {
            progressDialog.dismiss();
            ToastUtils.showToast(UpdateTelphoneNumberActivity.this, getString(R.string.toast_phone_is_null));
            return;
        }
        UserRoleApi.sendUpdatePhoneCode(phoneValue, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean response, boolean success) {
                progressDialog.dismiss();

                // Success needs all three: the transport flag, a parsed response and result 1.
                // Anything else shows an error and starts no countdown.
                if (success && response != null && response.getResult() == 1) {
                    startCountdown();
                } else {
                    // A null response has no server message, so the generic system-error string is
                    // shown instead.
                    if (response == null)
                        ToastUtils.showToast(UpdateTelphoneNumberActivity.this, R.string.toast_system_error);
                    else
                        ToastUtils.showToast(UpdateTelphoneNumberActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_telphone_layout);
        // Fields are bound before use; the number field is then filled with the saved login user's
        // username.
        ButterKnife.bind(this);
        currentUser = UserVo.getLoginUserInfo(this);
        mTelPhoneEditText.setText(currentUser.getUsername());
        progressDialog = LoadingDialog.create(this);
    }

    @OnClick(R.id.register)
    public void onViewClicked() {
        // The code is checked before the number, so when both are empty only the code field
        // shakes.
        String verifyCode = authCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            Animation shake = AnimationUtils.loadAnimation(UpdateTelphoneNumberActivity.this, R.anim.shake);
            authCode.startAnimation(shake);
            return;
        }
        final String phoneValue = mTelPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phoneValue)) {
            Animation shake = AnimationUtils.loadAnimation(UpdateTelphoneNumberActivity.this, R.anim.shake);
            mTelPhoneEditText.startAnimation(shake);
            return;
        }
        // No loading dialog is shown for this request; all handling happens in the callback.
        UserRoleApi.verifyUpdatePhoneCode(phoneValue, verifyCode, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean response, boolean success) {
                // This uses the same acceptance rule as sending. On failure the server message is
                // shown, or toast_operator_failed when no response came back.
                if (success && response != null && response.getResult() == 1) {
                    ActivityUtils.startActivity(UpdateTelphoneNumberActivity.this, UpdateTelphoneNumberReportActivity.class);
                } else {
                    if (response != null) {
                        ToastUtils.showToast(UpdateTelphoneNumberActivity.this, response.getMessage());
                    } else ToastUtils.showToast(UpdateTelphoneNumberActivity.this, R.string.toast_operator_failed);
                }
            }
        });
    }
}
