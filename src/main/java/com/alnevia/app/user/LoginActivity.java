/*
 * Runs the login screen, which collects a username, a password and an image captcha, hands them to
 * LoginManager and reacts through the LoginListener callbacks. initView loads a captcha at once
 * and stores its uuid in captchaUuid, which doLogin later sends with the credentials. A failed
 * login shows the verification-code row, which makes the code field required on the next attempt.
 * A success hides the row and opens either two-factor authentication or the main screen. A
 * separate button requests an SMS code for the entered number and, on success, starts
 * TimeCountUtil on that button.
 */
package com.alnevia.app.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.news.ImageBitmapTarget;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.TimeCountUtil;
import com.alnevia.app.welcome.TwoFactorAuthenticationActivity;
import com.alnevia.base.BaseAppCompatActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录
 */

public class LoginActivity extends BaseAppCompatActivity implements LoginManager.LoginListener {

    public static final String LOG_TAG = LoginActivity.class.getSimpleName() + " devlog ";

    /**
     * These four fields are filled by ButterKnife.bind in onCreate through the view binder, and
     * are null before that call.
     */
    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;
    @Bind(R.id.iv_look_password)
    ImageView ivLookPassword;
    @Bind(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @Bind(R.id.visitor)
    Button mVisitor;

    /**
     * The remaining views are looked up with findViewById in initView rather than bound.
     */
    private EditText etUsername;
    private UserVo lastUser;
    ImageView ivVerificationCode;
    private Context context;
    private EditText etPassword;
    private Button loginButton;
    private EditText etVerificationCode;
    private TextView tvPrivacyPolicy;
    private CheckBox cbAgree;
    private TextView tvRegister;

    /**
     * Shown for the whole login request and dismissed in onLoginFailed(), onLoginFailed(String)
     * and onLoginSuccess(UserVo, Bundle).
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        super.onCreate(savedInstanceState);
        context = this;
        // This dialog is separate from loadingDialog and is used only by getSmsAuthCode.
        smsLoadingDialog = LoadingDialog.create(this);
        setContentView(R.layout.activity_login);
        // Binding needs the layout from setContentView in place, or the required ids are not
        // found.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because it writes into etUsername, which initView assigns.
        loadLastUser();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    protected void initView() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        etUsername = (EditText) this.findViewById(R.id.username);
        etUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The action id is compared with the view's resource id. Returning true consumes
                // the action and moves focus on. Any other id returns false and leaves the default
                // handling in place.
                if (id == R.id.username) {
                    etPassword.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etPassword = findViewById(R.id.password);
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.password) {
                    etVerificationCode.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etVerificationCode = this.findViewById(R.id.ed_verification_code);
        etVerificationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is the action id reported for an Enter key press, so Enter in the
                // captcha field submits as well.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        ivVerificationCode = findViewById(R.id.iv_verification_code);
        // Each tap fetches a new captcha, which replaces both the image and captchaUuid.
        ivVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncVerificationCode();
            }
        });
        // The first captcha request goes out as soon as the screen is built.
        syncVerificationCode();

        loginButton = (Button) findViewById(R.id.email_sign_in_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        tvPrivacyPolicy = findViewById(R.id.tv_yszc);
        cbAgree = findViewById(R.id.cb_agree);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策
                RouterTBSWebViewShowActivity.launch("隐私政策", "https://www.app-portal.example/cbsxf_v2/about/privacy_new.html", null);
            }
        });

        tvRegister = findViewById(R.id.register);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisteringNewUserActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Attached to the lost-password view through the view binder, not through findViewById.
     */
    @OnClick(R.id.lost_password)
    public void onClick() {
        Intent intent = new Intent(this, RetrievePasswordAcitivity.class);
        startActivity(intent);
    }

    /**
     * Checks the fields in order: username, then password, then the captcha code, but only while
     * its row is visible. The first empty field shakes and the method returns without sending a
     * request. For example, username "a" with an empty password shakes the password field.
     * Whitespace-only input passes, because TextUtils.isEmpty only tests for null or zero length.
     */
    public void attemptLogin() {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String verificationCode = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(username)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            etUsername.startAnimation(shake);
            return;
        } else if (TextUtils.isEmpty(password)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            etPassword.startAnimation(shake);
            return;
        } else if (llVerificationCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verificationCode)) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            etVerificationCode.startAnimation(shake);
            return;
        }
        // The keyboard is hidden before doLogin shows the loading dialog.
        ActivityUtils.hideSoftInput(this);
        doLogin(username, password, verificationCode);
    }

    private void loadLastUser() { //加载上一个用户
        // Returns null when no user has been saved, and the username field then stays empty.
        lastUser = UserVo.getLoginUserInfo(this);

        if (lastUser != null) {
            etUsername.setText(lastUser.getUsername());
        }
    }

    private void doLogin(String username, String password, String verificationCode) {
        // A new LoginManager is built for each attempt. The bundle preset with key_current_tab 0
        // becomes the manager's extras, gets twoValid added on success, and comes back in
        // onLoginSuccess.
        loadingDialog.show();
        LoginManager loginManager = new LoginManager(this);
        loginManager.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("key_current_tab", 0);
        loginManager.setExtras(bundle);
        // captchaUuid holds whatever the latest syncVerificationCode reply stored, or null if no
        // reply has arrived yet.
        loginManager.login(username, password, verificationCode, captchaUuid);
    }

    private void goToMain(int tab) {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("key_current_tab", tab);
        startActivity(intent);

        // Finishing here closes the login screen, so going back from the main screen does not
        // return to it.
        finish();
    }

    public void onLoginSuccess(UserVo userVo) {

    }

    /**
     * Refills the username from the saved user only when the field is empty, then shows the
     * captcha row so the next attempt must include a code.
     */
    @Override
    public void onLoginFailed() {
        loadingDialog.dismiss();
        UserVo savedUser = UserVo.getLoginUserInfo(LoginActivity.this);
        if (savedUser != null) {
            if (TextUtils.isEmpty(etUsername.getText())) {
                etUsername.setText(savedUser.getUsername());
            }
        }
        llVerificationCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginFailed(String code) {
        loadingDialog.dismiss();
        if ("-2".equals(code)) {
            ActivityUtils.startActivity(this, RetrievePasswordAcitivity.class);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean passwordVisible;

    /**
     * passwordVisible starts false, so the first tap shows the text. The eye-close icon is used
     * while the password is visible.
     */
    @OnClick(R.id.iv_look_password)
    public void seePassword() {
        // 默认不可见
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivLookPassword.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword.setImageResource(android.R.drawable.ic_menu_view);
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        etPassword.setSelection(etPassword.getText().length());
    }


    /**
     * The tab defaults to 0. twoValid "0" leads to goAuthMethod, and any other value leads to
     * goToMain(tab). That includes null, a missing key, or the "" used when args is null.
     */
    @Override
    public void onLoginSuccess(UserVo userVo, Bundle args) {
        loadingDialog.dismiss();
        int tab = 0;
        if (args != null) {
            tab = args.getInt("key_current_tab", 0);
        }
        // The captcha row is hidden so it is not required again after a successful login.
        llVerificationCode.setVisibility(View.GONE);
        String twoValid = args != null ? args.getString("twoValid") : "";
        if ("0".equals(twoValid)) {
            goAuthMethod();
        } else {
            goToMain(tab);
        }
    }

    /**
     * Uses the username field as the mobile number. The dialog is shown first, so the empty-number
     * branch must dismiss it before returning.
     */
    @OnClick(R.id.btn_auth_code)
    public void getSmsAuthCode() {
        //获取验证码
        smsLoadingDialog.show();
        String mobile = etUsername.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            smsLoadingDialog.dismiss();
            ToastUtils.showToastText(this, getString(R.string.toast_phone_is_null));
            return;
        }

        UserRoleApi.requestSmsCode(mobile, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean baseBean, boolean isSuccess) {
                smsLoadingDialog.dismiss();
                // Success needs all three conditions: isSuccess, a non-null bean and result 1.
                // Otherwise the message is chosen in this order: system error for a null bean,
                // then the server's message if it has one, then the generic SMS failure text.
                if (isSuccess && baseBean != null && baseBean.getResult() == 1) {
                    startSmsCountdown();
                } else {
                    if (baseBean == null) {
                        ToastUtils.showToast(LoginActivity.this, R.string.toast_system_error);
                    } else if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        ToastUtils.showToastText(LoginActivity.this, baseBean.getMessage());
                    } else {
                        ToastUtils.showToast(LoginActivity.this, R.string.toast_get_sms_code_failed);
                    }
                }
            }
        });
    }

    /**
     * Written by the syncVerificationCode callback and read by doLogin. It ties the typed code to
     * the captcha image that was shown.
     */
    String captchaUuid;

    //同步
    public void syncVerificationCode() {

        String url = "https://www.app-portal.example/ezb-auth/captcha";
        NetUtil.doGetRespsoneResult(context, url, new HttpCallback<HttpBaseDTO>() {
            @Override
            public void call(HttpBaseDTO result, boolean isSuccess) {
                // Only a null result counts as failure; isSuccess is not checked.
                if (result != null) {
                    String imgBase64 = result.getImg();
                    // The uuid is replaced before the new image is loaded, so a login sent in
                    // between already carries the new id.
                    captchaUuid = result.getUuid();
                    // The reply carries the image as base64 text. The decoded bytes are loaded by
                    // Glide as a bitmap into ivVerificationCode.
                    byte[] captchaBytes = Base64.decode(imgBase64, Base64.DEFAULT);
                    BitmapTypeRequest<byte[]> byteRequest = Glide.with(context).load(captchaBytes).asBitmap();
                    byteRequest.dontAnimate();
                    byteRequest.fitCenter();
                    // Memory and disk caching are turned off, so each captcha is drawn from the
                    // bytes just received.
                    byteRequest.skipMemoryCache(true);
                    byteRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    byteRequest.into(new ImageBitmapTarget(ivVerificationCode, context));
                } else {
                    ToastUtils.showToastText(context, "网络异常！");
                }
            }
        });
    }

    //获取验证码
    public void getVerificationCode() {
        //图形验证码
        String url = "https://www.app-portal.example/ezb-auth/captcha";
        HttpUrl httpUrl = HttpUrl.parse(url)
                .newBuilder()
                .build();
        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl);

        HttpClient.enqueue(builder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                System.out.println("tracer ------------- header:onFailure");
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean responseObj) {
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    System.out.println("tracer ------------- header:" + headers.name(i) + ": " + headers.value(i));
                }
            }
        });
    }

    //倒计时
    private void startSmsCountdown() {
        // Passes a 60000 ms total and a 1000 ms interval to TimeCountUtil, with btnAuthCode as its
        // view.
        new TimeCountUtil(LoginActivity.this, 60000, 1000, btnAuthCode).start();
    }

    private LoadingDialog smsLoadingDialog = null;

    //开启双因子验证
    public void goAuthMethod() {
        Intent intent = new Intent(this, TwoFactorAuthenticationActivity.class);
        // Adds FLAG_ACTIVITY_NEW_TASK, and finish() then closes the login screen behind the new
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @OnClick({R.id.visitor})
    public void visitor() {
        // Opens the main screen without logging in. The login screen is not finished, so back
        // returns here.
        ActivityUtils.startActivity(this, MainActivity.class);
    }
}
