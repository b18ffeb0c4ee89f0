/*
 * Drives the branch home page's video button and checks its two outcomes: for org 220100001 the
 * click leads to the device SDK's group list screen, while for org 220100 a toast asks for an
 * administrator and no activity is started. Each test builds the page through branchHome, drains
 * the main looper so the page's startup work runs, and only then clicks.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.R;
import com.dh.groupTree.GroupListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J36 logging in to the branch's video device from the branch home page (the video button). */
public class DeviceLoginTest extends AppTestBase {

    @Before
    public void enableClicks() throws Exception {
        // Turns ButterKnife's static debounce flag back on through reflection before each test, so
        // the first click in a test is not swallowed by a flag an earlier test left off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Starts EbranchHomeActivity with its arguments in a Bundle nested under the extra key bundle,
     * carrying title, org id and business code; setup() runs the lifecycle through resume.
     */
    private static EbranchHomeActivity branchHome(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString(EbranchHomeActivity.KEY_TITLE, "示范社区第一党支部");
        bundle.putString(EbranchHomeActivity.KEY_ORG_ID, orgId);
        bundle.putString(EbranchHomeActivity.KEY_BUSINESS_CODE, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbranchHomeActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(EbranchHomeActivity.class, intent).setup().get();
    }

    @Test
    public void videoButtonLogsInAndOpensDeviceTree() throws Exception {
        EbranchHomeActivity home = branchHome("220100001");
        // Runs queued main-thread tasks so the page finishes loading before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_spjk).performClick();
        Intent next = nextStarted(home);
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void orgWithoutVideoAccountAsksForAdministrator() throws Exception {
        EbranchHomeActivity home = branchHome("220100");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_spjk).performClick();
        waitFor(() -> "暂未配置监控帐号，请联系相关管理员".equals(ShadowToast.getTextOfLatestToast()));
        // When the org has no video account, only the toast appears and nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
