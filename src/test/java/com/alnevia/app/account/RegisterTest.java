/*
 * Exercises registration and password reset, each starting from the login screen against the stub
 * server. The SMS code is read from the server's console output by smsCodeFor, and every flow ends
 * with a real login to prove the server stored the new account or password. The refusal tests
 * check both the toast and that no next screen was started.
 */
package com.alnevia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.RegisterUserInfoActivity;
import com.alnevia.app.user.RegisteringNewUserActivity;
import com.alnevia.app.user.RetrievePasswordAcitivity;
import com.alnevia.app.user.UserVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J05 register a new account, J06 reset a forgotten password; both start from the login screen. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        RegisteringNewUserActivity register = start(login, RegisteringNewUserActivity.class);
        type(register, R.id.tel_phone, "13900000009");
        // Pressing this makes the server print the code that smsCodeFor reads on the next line.
        click(register, R.id.btn_auth_code);
        type(register, R.id.auth_code, smsCodeFor("13900000009"));
        type(register, R.id.password, "Newpass88");
        type(register, R.id.repeat_password, "Newpass88");
        click(register, R.id.register);

        // A successful registration continues to the profile screen before the account is usable.
        RegisterUserInfoActivity info = start(register, RegisterUserInfoActivity.class);
        type(info, R.id.username, "赵新");
        click(info, R.id.submit);
        // Submitting the profile returns to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());

        // The login helper asserts the main screen opens, so this fails if the new account or
        // password was not stored.
        login("13900000009", "Newpass88");
        assertEquals("赵新", UserVo.getLoginUserInfo(info).getNickName());
    }

    @Test
    public void registeredNumberAndMismatchedPasswordsAreRefused() throws Exception {
        RegisteringNewUserActivity register = Robolectric.buildActivity(RegisteringNewUserActivity.class).setup().get();
        type(register, R.id.tel_phone, "13800000001");
        click(register, R.id.btn_auth_code);
        // The server refuses to send a code to an already registered number and the app shows its
        // message.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Any code works here: the password mismatch is caught before anything is sent.
        type(register, R.id.auth_code, "123456");
        type(register, R.id.password, "Newpass88");
        type(register, R.id.repeat_password, "Newpass89");
        click(register, R.id.register);
        // Checked without waiting, so the mismatch toast is shown synchronously on the click.
        assertEquals(register.getString(R.string.toast_twice_password_is_not_equal), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lost_password);
        RetrievePasswordAcitivity retrieve = start(login, RetrievePasswordAcitivity.class);
        type(retrieve, R.id.tel_phone, "13800000003");
        click(retrieve, R.id.btn_auth_code);
        type(retrieve, R.id.auth_code, smsCodeFor("13800000003"));
        type(retrieve, R.id.password, "Reset2024x");
        type(retrieve, R.id.repeat_password, "Reset2024x");
        click(retrieve, R.id.register);
        assertEquals(LoginActivity.class.getName(), nextStarted(retrieve).getComponent().getClassName());

        // The new password opens the main screen.
        login("13800000003", "Reset2024x");
        // The old password of this seed user must now be rejected.
        submitLogin("13800000003", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetWithWrongCodeKeepsOldPassword() throws Exception {
        RetrievePasswordAcitivity retrieve = Robolectric.buildActivity(RetrievePasswordAcitivity.class).setup().get();
        type(retrieve, R.id.tel_phone, "13800000003");
        click(retrieve, R.id.btn_auth_code);
        String code = smsCodeFor("13800000003");
        // Picks a code that cannot match the real one: if the real code is "000000" it types
        // "111111", otherwise "000000".
        type(retrieve, R.id.auth_code, code.equals("000000") ? "111111" : "000000");
        type(retrieve, R.id.password, "Reset2024x");
        type(retrieve, R.id.repeat_password, "Reset2024x");
        click(retrieve, R.id.register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(retrieve).getNextStartedActivity());
        // The old password still works, showing the failed reset changed nothing.
        login("13800000003", "654321");
    }
}
