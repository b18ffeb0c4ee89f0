/*
 * Starts registration: the user asks for an SMS code for a phone number, then fills in code and
 * passwords, which are checked locally and sent with the phone number to the server before the
 * next registration screen opens with phone, code and password. onCreate must inflate the layout,
 * bind the views and create loadingDialog before any click handler runs, since every handler uses
 * them. A successful code request starts a 60-second countdown on the code button.
 */
package com.alnevia.app.user;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.TimeCountUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

public class RegisteringNewUserActivity extends BaseActionBarActivity {

    @Bind(R.id.tel_phone)
    EditText mTelPhoneEditText;

    @Bind(R.id.auth_code)
    EditText authCode;

    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;

    @Bind(R.id.im_auth_code)
    ImageView imAuthCode;

    @Bind(R.id.password)
    EditText mPasswordEditText;

    @Bind(R.id.repeat_password)
    EditText mRepeatPasswordEditText;

    @Bind(R.id.register)
    Button register;


    /**
     * Created in onCreate; getSmsAuthCode shows it first and must dismiss it on every path out,
     * both the early return and the callback.
     */
    LoadingDialog loadingDialog;

    /**
     * Counts down 60000 ms in 1000 ms ticks on btnAuthCode, so 60 ticks; each call makes a new
     * TimeCountUtil.
     */
    private void startTimeCount() {
        TimeCountUtil time = new TimeCountUtil(this, 60000, 1000, btnAuthCode);
        time.start();//开始计时
    }

    @OnClick(R.id.btn_auth_code)
    public void getSmsAuthCode() {
        loadingDialog.show();
        String tel_phone = mTelPhoneEditText.getText().toString();
        // An empty phone returns before any request, so the dialog shown just above has to be
        // dismissed here too.
        if (TextUtils.isEmpty(tel_phone)) {
            loadingDialog.dismiss();
            ToastUtils.showText(this, getString(R.string.toast_phone_is_null));
            return;
        }

        UserRoleApi.getRegisterSmsCode(tel_phone, new HttpCallback<HttpBaseBean>() {

            @Override
            public void call(HttpBaseBean t, boolean isSuccess) {
                loadingDialog.dismiss();
                // Success needs transport success, a non-null body and result 1 together; only
                // then does the countdown start.
                if (isSuccess && null != t && t.getResult() == 1) {
                    startTimeCount();
                } else {
                    // Failure text order: a null body gives the system-error toast, a non-empty
                    // server message is shown as is, and anything else gets the generic
                    // SMS-failure text.
                    if (t == null) {
                        ToastUtils.showTextRes(RegisteringNewUserActivity.this, R.string.toast_system_error);
                    } else if (!TextUtils.isEmpty(t.getMessage())) {
                        ToastUtils.showText(RegisteringNewUserActivity.this, t.getMessage());
                    } else {
                        ToastUtils.showTextRes(RegisteringNewUserActivity.this, R.string.toast_get_sms_code_failed);
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
    }

    @OnClick(R.id.register)
    public void register() {
        // The checks run in a fixed order: code, phone, password, password rule, repeat, match;
        // the first one that fails shakes its field or shows a toast and returns, so one tap flags
        // at most one problem.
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
            // as in the empty case.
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
        // Equality is checked only after both fields are non-empty, and the keyboard is hidden
        // before the toast is shown.
        if (!repeat_password.equals(password)) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
            ToastUtils.showTextRes(this, R.string.toast_twice_password_is_not_equal);
            return;
        }

        // No loading dialog is shown for this request; the phone and code are sent, and only
        // result 1 with a body moves on to the next screen.
        UserRoleApi.checkRegisterSmsCode(tel_phone, sms_auth_code, new HttpCallback<HttpBaseBean>() {

            @Override
            public void call(HttpBaseBean t, boolean isSuccess) {
                if (isSuccess && null != t && t.getResult() == 1) {
                    Bundle bundle = new Bundle();
                    // The values captured before the request are passed on, so edits made while
                    // waiting are ignored.
                    bundle.putString("sms", sms_auth_code);
                    // The receiving screen has to read the same keys, sms, username and password,
                    // that are put here.
                    bundle.putString("username", tel_phone);
                    bundle.putString("password", password);
                    ActivityUtils.startActivity(RegisteringNewUserActivity.this, RegisterUserInfoActivity.class, bundle);
                } else {
                    // Here a null body and an empty message both fall back to the generic
                    // register-failed text.
                    if (null != t && !TextUtils.isEmpty(t.getMessage())) {
                        ToastUtils.showText(RegisteringNewUserActivity.this, t.getMessage());
                    } else {
                        ToastUtils.showTextRes(RegisteringNewUserActivity.this, R.string.toast_register_failed);
                    }
                }
            }
        });
    }

    @OnClick(R.id.privacy_tx)
    public void showPrivacy() {
        // Hands a fixed title and the privacy-policy address to
        // CommonUtils.openUrlWithInterBrowser.
        CommonUtils.openUrlWithInterBrowser(mContext,"隐私政策","https://www.app-server.example/cbsxf_v2/about/privacy_new.html");
    }
}
