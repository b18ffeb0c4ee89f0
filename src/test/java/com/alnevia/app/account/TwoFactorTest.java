/*
 * Drives the two-factor login screen under Robolectric. twoFactor logs in with a test account,
 * selects the text-message method and presses send. enter then puts one digit in each of the six
 * fields and taps verify. Each test starts from twoFactor and gets the code the server holds from
 * smsCodeFor. leave removes the text-message page, so tests can check that replies arriving after
 * that change nothing on screen.
 */
package com.alnevia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.welcome.TextMessageFragment;
import com.alnevia.app.welcome.TwoFactorAuthenticationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A user who must pass the two-factor check logs in, gets an SMS code and enters it. */
public class TwoFactorTest extends AccountTestBase {

    /**
     * Returns right after the send tap without waiting for the reply, so callers that need it must
     * wait themselves, as leave does with waitForCalls.
     */
    private TwoFactorAuthenticationActivity twoFactor() throws Exception {
        TwoFactorAuthenticationActivity activity = start(submitLogin("13800000002", "abc12345"), TwoFactorAuthenticationActivity.class);
        ((android.widget.RadioGroup) activity.findViewById(R.id.rg_auth_method)).check(R.id.rb_auth_txt_message);
        // Runs what the radio-button check posted to the main looper, so the chosen method is in
        // effect before send is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity, R.id.btn_send);
        return activity;
    }

    private static void enter(Activity activity, String code) throws Exception {
        // Field i gets character i of code, so code needs at least six characters; a shorter one
        // makes substring throw. For "123456", et_one gets "1" and et_six gets "6".
        int[] ids = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], code.substring(i, i + 1));
        }
        click(activity, R.id.tv_verify);
    }

    @Test
    public void smsCodeGivesTokenAndOpensMainScreen() throws Exception {
        TwoFactorAuthenticationActivity activity = twoFactor();
        enter(activity, smsCodeFor("13800000002"));

        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The token stored on the saved login user must equal the copy kept in default shared
        // preferences under KEY_EZB_TOKEN.
        String token = UserVo.getLoginUserInfo(activity).getEzbToken();
        assertEquals(token, SharedPreferencesHelper.getDefaultHelper(activity).getValue("KEY_EZB_TOKEN"));
        assertTrue(activity.isFinishing());
    }

    private static void leave(TwoFactorAuthenticationActivity activity) throws Exception {
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof TextMessageFragment) {
                // commitNow detaches the page at once, before waitForCalls lets the pending server
                // calls finish and the looper runs their callbacks.
                activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        waitForCalls();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingBeforeTheSendIsAnsweredShowsNothing() throws Exception {
        TwoFactorAuthenticationActivity activity = twoFactor();
        leave(activity);
        assertFalse(ShadowToast.showedToast("短信已发送！"));
    }

    @Test
    public void leavingBeforeTheCodeIsCheckedOpensNothing() throws Exception {
        TwoFactorAuthenticationActivity activity = twoFactor();
        enter(activity, smsCodeFor("13800000002"));
        leave(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        TwoFactorAuthenticationActivity activity = twoFactor();
        String code = smsCodeFor("13800000002");
        // Chooses a six-digit code that is certain to differ from the real one: 000000, or 111111
        // when 000000 is the real code.
        enter(activity, code.equals("000000") ? "111111" : "000000");

        // The server's rejection arrives asynchronously, so the toast is polled for instead of
        // read once.
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
