/*
 * Covers the settings page reached from the "me" page: clearing the cache, checking for updates,
 * signing out, changing the password and changing the phone number. Each test starts logged in as
 * the seed user through the settings helper and proves server-side changes by logging in again
 * with the new credentials.
 */
package com.alnevia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.my.ChangePasswordActivity;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my.SystemSettingMainActivity;
import com.alnevia.app.my.UpdateTelphoneNumberReportActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;

import org.junit.Test;
import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J09 settings (cache, update check, sign out), J10 change the password, J11 change the phone number. */
public class SettingsTest extends AccountTestBase {

    /**
     * Logs in as the seed user, opens "me", then settings; each test starts from this fresh
     * settings screen.
     */
    private SystemSettingMainActivity settings() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_setting);
        return start(my, SystemSettingMainActivity.class);
    }

    @Test
    public void clearCacheCheckUpdateAndSignOut() throws Exception {
        SystemSettingMainActivity settings = settings();
        File cached = new File(settings.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 4096 zero bytes so there is a real cached file for the clear action to
            // remove.
            out.write(new byte[4096]);
        }
        click(settings, R.id.ly_qchc);
        // Checked right after the click, so deletion happens synchronously; only the toast is
        // waited for.
        assertFalse(cached.exists());
        waitFor(() -> "缓存已清空".equals(ShadowToast.getTextOfLatestToast()));

        click(settings, R.id.ly_check_update);
        // The update check replies asynchronously, so the test waits until the latest dialog is an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Message text is read from the standard android message view inside the dialog.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("新增个人中心"));

        click(settings, R.id.exit_btn);
        // Read without waiting, so signing out starts the login screen synchronously.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Signing out also clears the stored login user.
        assertNull(UserVo.getLoginUserInfo(settings));
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        SystemSettingMainActivity settings = settings();
        click(settings, R.id.tv_xgmm);
        ChangePasswordActivity change = start(settings, ChangePasswordActivity.class);
        type(change, R.id.old_password, "123456");
        type(change, R.id.newpassword, "Changed99");
        type(change, R.id.againnewpassword, "Changed99");
        click(change, R.id.save_password);
        // A successful change sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());

        // The login helper asserts the main screen opens, so this proves the server took the new
        // password.
        login("13800000001", "Changed99");
    }

    @Test
    public void passwordRulesAndWrongOldPassword() throws Exception {
        SystemSettingMainActivity settings = settings();
        click(settings, R.id.tv_xgmm);
        ChangePasswordActivity change = start(settings, ChangePasswordActivity.class);
        // All fields are still empty here, which must trigger the empty-field toast.
        click(change, R.id.save_password);
        assertEquals(change.getString(R.string.label_not_null), ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_password, "123456");
        type(change, R.id.newpassword, "Changed99");
        type(change, R.id.againnewpassword, "Changed98");
        click(change, R.id.save_password);
        // The new and repeated passwords differ by one character, caught before any request.
        assertEquals(change.getString(R.string.label_password_no_same), ShadowToast.getTextOfLatestToast());

        // The new password field still holds "Changed99"; with the repeat reset below, only the
        // old password is wrong.
        type(change, R.id.old_password, "wrong1");
        type(change, R.id.againnewpassword, "Changed99");
        click(change, R.id.save_password);
        // A wrong old password is rejected by the server, so its toast is awaited.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(change).getNextStartedActivity());
        // The original password still works after the refused change.
        login("13800000001", "123456");
    }

    @Test
    public void changePhoneThenLogInWithNewNumber() throws Exception {
        SystemSettingMainActivity settings = settings();
        click(settings, R.id.tv_xgsj);
        UpdateTelphoneNumberReportActivity phone = start(settings, UpdateTelphoneNumberReportActivity.class);
        type(phone, R.id.tel_phone, "13700000007");
        click(phone, R.id.btn_auth_code);
        type(phone, R.id.auth_code, smsCodeFor("13700000007"));
        click(phone, R.id.register);
        assertEquals(LoginActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
        // Changing the number also clears the stored login user.
        assertNull(UserVo.getLoginUserInfo(phone));

        // The password stays the seed user's, now used with the new number.
        login("13700000007", "123456");
    }

    @Test
    public void numberInUseIsRefused() throws Exception {
        SystemSettingMainActivity settings = settings();
        click(settings, R.id.tv_xgsj);
        UpdateTelphoneNumberReportActivity phone = start(settings, UpdateTelphoneNumberReportActivity.class);
        type(phone, R.id.tel_phone, "13800000002");
        click(phone, R.id.btn_auth_code);
        // This number belongs to another seed user, so the server refuses to send a code.
        waitFor(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
