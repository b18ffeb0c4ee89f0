/*
 * Covers the app's first screens against the stub server: launching with and without a stored
 * user, launching with permissions denied, logging in with right and wrong passwords, entering as
 * a visitor, and logging in while the server is down. Each test builds its activities by hand and
 * follows them through the intents each one starts, waiting with nextStarted or waitFor because
 * HTTP replies arrive on real threads.
 */
package com.alnevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.alnevia.app.ehome.EHomeMainWeightGridFragment;
import com.alnevia.app.news.NewsHomeFragment;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.welcome.AdvertisingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch, log in, visitor. */
public class StartTest extends AppTestBase {

    /**
     * Builds a fresh login screen with no intent and presses sign in once; the base setup
     * re-enabled clicks, so performClick is enough for one click.
     */
    private LoginActivity login(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return activity;
    }

    @Test
    public void launchWithStoredUserOpensMainScreen() throws Exception {
        UserVo stored = new UserVo();
        stored.setUserId("1001");
        stored.setUsername("13800000001");
        stored.setPassword("123456");
        // Storing a user before the splash starts is what makes the launch take the logged-in
        // path.
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), stored);
        app().grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user had no token; a non-null one after launch shows the splash logged in
        // again against the server and saved the reply.
        assertNotNull(UserVo.getLoginUserInfo(splash).getEzbToken());
    }

    @Test
    public void launchWithoutUserOpensLogin() throws Exception {
        app().grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * No permissions are granted here, so the splash first asks for them.
     */
    @Test
    public void launchWithDeniedPermissionsOpensLogin() throws Exception {
        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // Robolectric records the permission request as a started intent with this action, which
        // is why nextStarted returns it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(splash).getAction());
        // Feeds back a denial for request code 1; the splash must still continue to login
        // afterwards.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginOpensMainScreenOnChosenTab() throws Exception {
        LoginActivity activity = login("13800000001", "123456");

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserVo.getLoginUserInfo(activity).getUsername());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper lets the initial fragment transaction commit before the container
        // is queried.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(NewsHomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity activity = login("13800000001", "wrong");

        // The failure toast comes from the server reply on another thread, so the test waits for
        // any toast before checking its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login must leave no user saved.
        assertNull(UserVo.getLoginUserInfo(activity));
    }

    @Test
    public void visitorOpensMainScreenWithoutUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.visitor).performClick();

        // Read without waiting, so the visitor button must start the main screen synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNull(UserVo.getLoginUserInfo(main));
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(EHomeMainWeightGridFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
    }

    @Test
    public void unreachableServerFailsTheLoginWithoutKillingTheCallThread() throws Exception {
        // The list is written from whatever thread throws, hence the thread-safe list.
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records exceptions that reach any thread's top, so a crash on a background call thread
        // fails the test instead of going unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // With the server stopped, the login request fails to connect.
            server.stop();
            LoginActivity activity = login("13800000001", "123456");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Waits for the failed call to finish so its callback has run before the checks.
            waitForCalls();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(java.util.Collections.emptyList(), uncaught);
        } finally {
            // Restores the previous handler so later tests see uncaught exceptions as usual.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
