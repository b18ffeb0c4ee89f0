/*
 * Resets a forgotten password: the user asks for an SMS code, then enters the code and a new
 * password twice, which are checked locally and posted as a form to the server. On success the app
 * returns to the login screen in a fresh task; the two eye icons switch each password field
 * between masked and plain text. onCreate must bind the views and create loadingDialog before any
 * handler runs.
 */
package com.alnevia.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.utils.CheckPasswordUtils;
import com.alnevia.app.utils.TimeCountUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class RetrievePasswordAcitivity extends BaseActionBarActivity {

    @Bind(R.id.tel_phone)
    EditText mTelPhoneEditText;

    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;

    @Bind(R.id.auth_code)
    EditText authCode;

    @Bind(R.id.im_auth_code)
    ImageView imAuthCode;

    @Bind(R.id.password)
    EditText mPasswordEditText;

    @Bind(R.id.repeat_password)
    EditText mRepeatPasswordEditText;

    @Bind(R.id.register)
    Button register;

    @Bind(R.id.iv_look_password1)
    ImageView ivLookPassword1;

    @Bind(R.id.iv_look_password2)
    ImageView ivLookPassword2;

    /**
     * Both flags start false, the Java default, and are flipped by seePassword and seePassword2;
     * each flag pairs with one field and its icon.
     */
    private boolean passwordVisible;//密码是否可见
    private boolean repeatPasswordVisible;//重复密码是否可见
    LoadingDialog loadingDialog;

    /**
     * Counts down 60000 ms in 1000 ms ticks on btnAuthCode, so 60 ticks.
     */
    private void startTimeCount() {
        TimeCountUtil time = new TimeCountUtil(this, 60000, 1000, btnAuthCode);
        time.start();//开始计时
    }

    @OnClick(R.id.btn_auth_code)
    public void getSmsAuthCode() {
        loadingDialog.show();
        String tel_phone = mTelPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(tel_phone)) {
            loadingDialog.dismiss();
            ToastUtils.showText(this, getString(R.string.toast_phone_is_null));
            return;
        }

        // Once the phone is non-empty the dialog is dismissed right away, so it is not up while
        // the request runs.
        loadingDialog.dismiss();
        // The countdown starts before the request is sent and runs whatever the reply is; the
        // callback only reports failures.
        startTimeCount();
        UserRoleApi.getResetPasswordSmsCode(tel_phone, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean t, boolean isSuccess) {
                // Any of transport failure, a null body or a result other than 1 counts as
                // failure; a non-null body shows its message whatever it holds, a null body the
                // system-error text.
                if (!isSuccess || null == t || t.getResult() != 1) {
                    if (null != t) {
                        ToastUtils.showText(RetrievePasswordAcitivity.this, t.getMessage());
                    } else {
                        ToastUtils.showTextRes(RetrievePasswordAcitivity.this, R.string.toast_system_error);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_layout);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        // Sets the title bar text for this screen.
        setCustomTitle("密码重置");
    }

    @OnClick(R.id.register)
    public void register() {
        // Checks run in order code, phone, password, password rule, repeat, match; the first
        // failure shakes its field or shows a toast and returns.
        if (TextUtils.isEmpty(authCode.getText().toString())) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            authCode.startAnimation(shake);
            return;
        }
        final String tel_phone = mTelPhoneEditText.getText().toString();
        final String sms_auth_code = authCode.getText().toString();

        if (TextUtils.isEmpty(tel_phone)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mTelPhoneEditText.startAnimation(shake);
            return;
        }
        final String password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mPasswordEditText.startAnimation(shake);
            return;
        }

        // 校验密码必须符合要求
        if (!CheckPasswordUtils.init(mContext).checkPasswordRule(password, mPasswordEditText)) {
            // Reached when CheckPasswordUtils rejects the password; the field gets the same shake
            // as when it is empty.
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mPasswordEditText.startAnimation(shake);
            return;
        }

        final String repeat_password = mRepeatPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(repeat_password)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mRepeatPasswordEditText.startAnimation(shake);
            return;
        }
        // The keyboard is hidden before the mismatch toast; the form is not sent.
        if (!repeat_password.equals(password)) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
            ToastUtils.showTextRes(this, R.string.toast_twice_password_is_not_equal);
            return;
        }

        String newPsdUrl = "https://www.app-server.example/cbsxf_v2/sms/pawCode.do";
        // The form reads the fields again rather than the checked locals; both are taken on the
        // same click, so they hold the same text.
        Map<String, String> map = new HashMap<>();
        map.put("username", mTelPhoneEditText.getText().toString());
        map.put("password", mPasswordEditText.getText().toString());
        map.put("verify_password", mRepeatPasswordEditText.getText().toString());
        map.put("v_code", "");
        map.put("validateCode", authCode.getText().toString());


        // Shown only after all checks pass and dismissed first thing in the callback, whatever the
        // result.
        loadingDialog.show();
        UserRoleApi.postForm(newPsdUrl, map, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean t, boolean isSuccess) {
                loadingDialog.dismiss();
                // Success needs transport success, a non-null body and result 1; the server's
                // message is then shown before login opens.
                if (isSuccess && null != t && t.getResult() == 1) {

                    ToastUtils.showText(RetrievePasswordAcitivity.this, t.getMessage());
                    //进入登录界面
                    Intent intent = new Intent(RetrievePasswordAcitivity.this, LoginActivity.class);
                    //清除当前activity中Task中其他的activity
                    // Intent.FLAG_ACTIVITY_CLEAR_TASK需要与Intent.FLAG_ACTIVITY_NEW_TASK配合使用
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With CLEAR_TASK and NEW_TASK set, login starts in a cleared task, so Back
                    // from login does not return to this screen.
                    startActivity(intent);
                } else if (null != t) {
                    // A non-null body shows its message; a null body falls through to the
                    // system-error text.
                    ToastUtils.showText(RetrievePasswordAcitivity.this, t.getMessage());
                } else {
                    ToastUtils.showTextRes(RetrievePasswordAcitivity.this, R.string.toast_system_error);
                }
            }
        });
    }

    @OnClick(R.id.iv_look_password1)
    public void seePassword() {

        // Each tap flips the flag, then sets mask and icon to match: plain text goes with the
        // closed-eye icon, masked text with the system view icon.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivLookPassword1.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword1.setImageResource(android.R.drawable.ic_menu_view);
        }
        // Moves the cursor after the last character once the display mode changes, so typing
        // carries on at the end.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    @OnClick(R.id.iv_look_password2)
    public void seePassword2() {
        // Same toggle as seePassword, applied to the repeat field and its own flag and icon, so
        // each field is switched on its own.
        repeatPasswordVisible = !repeatPasswordVisible;
        if (repeatPasswordVisible) {
            mRepeatPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivLookPassword2.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            mRepeatPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword2.setImageResource(android.R.drawable.ic_menu_view);
        }
        // Puts the cursor back at the end of the repeat field after the switch.
        mRepeatPasswordEditText.setSelection(mRepeatPasswordEditText.getText().length());
    }
}
