package com.alnevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.welcome.AdvertisingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts stubs/server on a free port for each test and points the app at it (app.server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks from a runnable on the main looper; one left queued by an
        // earlier test would leave every click of this test ignored
        enableClicks();
        // the app's event bus is static: drop the subscribers that earlier tests' activities left behind
        for (String map : new String[]{"handlersByType", "producersByType"}) {
            java.lang.reflect.Field field = com.squareup.otto.Bus.class.getDeclaredField(map);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(com.alnevia.common.util.EventBusHelper.getInstance())).clear();
        }
        server = StubServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // 清单里 Picasso 的 ContentProvider（主界面的新闻页轮播图用 Picasso.get()）
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        // 等应用未完成的请求回调完：迟到的回调会把消息投进下一个测试的主线程
        waitForCalls();
        System.clearProperty("app.server");
        server.stop();
        com.alnevia.app.web.ShadowRouterDexFile.resetRouter();
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls and timers run on real threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits (up to 3 s) until the app's HTTP client has no queued or running call left. */
    protected static void waitForCalls() throws Exception {
        java.lang.reflect.Field field = com.alnevia.base.http.HttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(com.alnevia.base.http.HttpClient.getInstance())).dispatcher();
        for (long end = System.currentTimeMillis() + 3000; calls.queuedCallsCount() + calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(20);
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent nextStarted(Activity from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static ShadowApplication app() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    }

    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks a view after running what the main looper holds (ButterKnife re-enables clicks there). */
    protected static void click(Activity activity, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        activity.findViewById(id).performClick();
    }

    /** Starts the app from its launcher and returns the login screen it opens, once the launcher's start-up requests are answered. */
    protected static LoginActivity launch() throws Exception {
        app().grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = start(Robolectric.buildActivity(AdvertisingActivity.class).setup().get(), LoginActivity.class);
        waitForCalls();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The next activity from started, which must be cls, built, set up and resumed. */
    protected static <T extends Activity> T start(Activity from, Class<T> cls) throws InterruptedException {
        Intent next = nextStarted(from);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = org.robolectric.Robolectric.buildActivity(cls, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
