/*
 * Lets a logged-in user change their password through three fields (old, new, confirm), each with
 * an eye icon that switches between masked and plain-text display. savePassword checks the input
 * in a fixed order: every field must be non-empty, the new password must pass CheckPasswordUtils,
 * and the confirmation must equal the new password. Only then does change() show the loading
 * dialog and post the old and new passwords. changePasswordCallback always closes the dialog. On
 * result 1 it shows the server message, opens LoginActivity and finishes this screen so the user
 * signs in again.
 */
package com.alnevia.app.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.utils.CheckPasswordUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActionBarActivity {

    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.newpassword)
    EditText newpassword;
    @Bind(R.id.againnewpassword)
    EditText againnewpassword;

    @Bind(R.id.iv_look_password1)
    ImageView ivLookPassword1;
    @Bind(R.id.iv_look_password2)
    ImageView ivLookPassword2;
    @Bind(R.id.iv_look_passwor3)
    ImageView ivLookPassword3;

    /**
     * 可查看原有密码图标切换
     */
    private boolean oldPasswordVisible;

    /**
     * Starts false, so the first tap on the second eye icon reveals the new password.
     */
    private boolean newPasswordVisible;

    private boolean againPasswordVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because changePasswordCallback dereferences it, so change() must not run
        // before onCreate.
        loadingDialog = LoadingDialog.create(this);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    private LoadingDialog loadingDialog;
    /**
     * Both the failure and success paths dismiss the dialog that change() showed, so it never
     * stays on screen after a reply.
     */
    private JsonCallback<HttpBaseBean> changePasswordCallback = new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
        @Override
        public void onFailure(Request request) {
            loadingDialog.dismiss();
            ToastUtils.show(mContext, R.string.net_error);
        }

        @Override
        public void onSuccess(Response response, HttpBaseBean httpBaseBean) {
            loadingDialog.dismiss();
            // A body that could not be parsed is reported the same way as a network failure.
            if (httpBaseBean == null) {
                ToastUtils.show(mContext, R.string.net_error);
                return;
            }
            int result = httpBaseBean.getResult();
            // Result 1 means success: the user is sent to LoginActivity and finish() removes this
            // screen, so pressing back does not return to the old form. Any other result shows the
            // server's message and keeps the form open for correction.
            if (result == 1) {
                ToastUtils.show(ChangePasswordActivity.this, httpBaseBean.getMessage());
                ActivityUtils.startActivity(ChangePasswordActivity.this, LoginActivity.class);
                finish();
            } else {
                ToastUtils.show(ChangePasswordActivity.this, httpBaseBean.getMessage());
            }
        }
    };

    public void change() {
        loadingDialog.show();
        String url = "https://www.server.example/cbsxf_v2/user/updateuserpassword.do";
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The confirmation text is not sent; savePassword has already checked that it matches the
        // new password.
        formBuilder.add("oldPassWord", oldPassword.getText().toString());
        formBuilder.add("newPassWord", newpassword.getText().toString());
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody);
        HttpClient.enqueue(requestBuilder.build(), changePasswordCallback);
    }

    @OnClick(R.id.save_password)
    public void savePassword() {
        // Appending "" turns each Editable into a String. If any of the three is empty, the
        // keyboard is hidden so it does not cover the centered toast, and nothing is sent.
        if (TextUtils.isEmpty(oldPassword.getText() + "") || TextUtils.isEmpty(againnewpassword.getText() + "") || TextUtils.isEmpty(newpassword.getText() + "")) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(newpassword.getWindowToken(), 0);
            Toast toast = Toast.makeText(getApplicationContext(), R.string.label_not_null,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The field is passed along with the text. On a rule failure this method just returns, and
        // any message is left to the helper.
        if (!(CheckPasswordUtils.init(mContext)).checkPasswordRule(newpassword.getText().toString(), newpassword)) {
            return;
        }

        // The comparison is exact and case-sensitive: "Abc123" against "abc123" fails and shows
        // the mismatch toast instead of calling change().
        if ((againnewpassword.getText() + "").equals(newpassword.getText() + "")) {
            change();
        } else {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(newpassword.getWindowToken(), 0);
            Toast toast = Toast.makeText(getApplicationContext(), R.string.label_password_no_same,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @OnClick(R.id.iv_look_password1)
    public void seePassword() {
        // The assignment inside the condition flips the flag first, and the branch then follows
        // its new value. true shows plain text with the closed-eye icon; false masks the text
        // again and shows the view icon.
        if (oldPasswordVisible = !oldPasswordVisible) {
            this.oldPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ivLookPassword1.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            this.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword1.setImageResource(android.R.drawable.ic_menu_view);
        }
        // Puts the cursor after the last character once the display has changed, so typing
        // continues at the end.
        this.oldPassword.setSelection(this.oldPassword.getText().length());
    }

    @OnClick(R.id.iv_look_password2)
    public void seePassword2() {
        // Same flip-then-branch toggle as seePassword, applied to the new-password field.
        if (newPasswordVisible = !newPasswordVisible) {
            this.newpassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ivLookPassword2.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            this.newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword2.setImageResource(android.R.drawable.ic_menu_view);
        }
        this.newpassword.setSelection(this.newpassword.getText().length());
    }

    @OnClick(R.id.iv_look_passwor3)
    public void seePassword3() {
        // Same toggle again, for the confirmation field and its own flag.
        if (againPasswordVisible = !againPasswordVisible) {
            this.againnewpassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ivLookPassword3.setImageResource(R.mipmap.icon_eyes_close);
        } else {
            this.againnewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword3.setImageResource(android.R.drawable.ic_menu_view);
        }
        this.againnewpassword.setSelection(this.againnewpassword.getText().length());
    }
}
