/*
 * Checks the in-app web page (TBSWebViewShowActivity) through Robolectric's WebView shadow: which
 * URL it loaded, and the object registered as the JavaScript interface "mobile", whose methods the
 * test calls directly as a page script would. Pages are opened either by the open helper, which
 * passes url and title through ActivityUtils as callers do, or by clicking through the main, my
 * and settings screens. Each started intent is taken with nextStarted and built into the next
 * activity, and logged-in and visitor sessions are compared.
 */
package com.alnevia.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my.SystemSettingMainActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.ScanActivity;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A web page with the JS bridge "mobile". */
public class WebPageTest extends WebTestSupport {
    private static final String PAGE = "https://www.appsite.example/cbsxf_v2/study/index.html";

    /** Opens the page the way its callers do (ActivityUtils with url and title). */
    private TBSWebViewShowActivity open(Activity from, String url) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "学习");
        ActivityUtils.startActivity(from, TBSWebViewShowActivity.class, bundle);
        // Under Robolectric startActivity only records the intent; nextStarted takes it back so
        // the page is built with exactly the extras its callers send.
        return Robolectric.buildActivity(TBSWebViewShowActivity.class, nextStarted(from)).setup().get();
    }

    @Test
    public void pageCallsBridgeForUserAndNewPages() throws Exception {
        TBSWebViewShowActivity page = open(loginAsSeedUser(), PAGE);
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        WebJsBridge mobile = (WebJsBridge) shadowOf(webView).getJavascriptInterface("mobile");

        // The seed user's login name appears inside the JSON text returned by getUserInfo.
        assertTrue(mobile.getUserInfo().contains("\"username\":\"13800000001\""));

        mobile.openYunPage("云课堂", "https://www.appsite.example/yun.html");
        Intent yun = nextStarted(page);
        assertEquals(TBSWebViewShowActivity.class.getName(), yun.getComponent().getClassName());
        // openYunPage starts the same web activity again, with the url in its bundle, read back
        // through ActivityUtils.
        assertEquals("https://www.appsite.example/yun.html", ActivityUtils.getObjectFromIntentBundle("url", String.class, yun));

        mobile.openNewPage("学习资料", "https://www.appsite.example/doc.html", "btx");
        Intent routed = nextStarted(page);
        // openNewPage goes to the routed variant instead, and its title and goFlag travel as plain
        // string extras.
        assertEquals(RouterTBSWebViewShowActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("学习资料", routed.getStringExtra("title"));
        assertEquals("btx", routed.getStringExtra("goFlag"));

        mobile.scanCode();
        assertEquals(ScanActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // scanCode both starts ScanActivity and shows a toast meaning "scan to sign in".
        assertEquals("扫码签到", ShadowToast.getTextOfLatestToast());

        mobile.finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void afterTheStartTheFeedbackPageOutsideAppsiteIsLoaded() throws Exception {
        MainActivity main = loginAsSeedUser(launch());
        click(main, R.id.main_my);
        MyMainActivity my = start(main, MyMainActivity.class);
        click(my, R.id.my_setting);
        SystemSettingMainActivity settings = start(my, SystemSettingMainActivity.class);
        click(settings, R.id.tv_yjfk);
        WebView webView = start(settings, TBSWebViewShowActivity.class).findViewById(R.id.webview);
        assertEquals("https://www.app-server.example/cbsxf-app/#/advice", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void visitorHasNoUserAndPagesOffTheWhiteListAreNotLoaded() throws Exception {
        LoginActivity login = launch();
        click(login, R.id.visitor);
        MainActivity main = start(login, MainActivity.class);
        TBSWebViewShowActivity page = open(main, "https://tracker.elsewhere.example/page.html");
        WebView webView = page.findViewById(R.id.webview);
        // For a host off the list getLastLoadedUrl stays null, so nothing was loaded, though the
        // bridge is still registered.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        WebJsBridge mobile = (WebJsBridge) shadowOf(webView).getJavascriptInterface("mobile");
        // Without a login the user info carries no username field.
        assertFalse(mobile.getUserInfo().contains("username"));
    }
}
