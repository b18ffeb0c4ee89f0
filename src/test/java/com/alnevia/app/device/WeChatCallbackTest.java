/*
 * Drives WXEntryActivity with intents shaped like WeChat's. fromWeChat sets the command type, the
 * object identifier and the extInfo extras that the handler reads. With command 4, an app-extend
 * object has its extInfo shown as a toast and the handler finishes, while any other object shows
 * nothing. Command 3 starts AdvertisingActivity.
 */
package com.alnevia.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.welcome.AdvertisingActivity;
import com.alnevia.dbuild_province.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's requests to the app, as ShareSDK's handler receives them. */
public class WeChatCallbackTest extends AppTestBase {

    /**
     * The extra keys must match those the handler parses, and the integer command decides which of
     * the tested paths the handler takes.
     */
    private static Intent fromWeChat(int command, String identifier, String extInfo) {
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", command)
                .putExtra("_wxobject_identifier_", identifier)
                .putExtra("_wxappextendobject_extInfo", extInfo);
    }

    @Test
    public void shownAppMessageToastsItsExtInfoAndClosesHandler() {
        WXEntryActivity handler = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(4, "WXAppExtendObject", "来自微信的分享")).setup().get();

        assertEquals("来自微信的分享", ShadowToast.getTextOfLatestToast());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void otherShownMessageToastsNothing() {
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(4, "WXWebpageObject", "x")).setup();

        // getTextOfLatestToast returns null only when no toast has been shown at all in the test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageRequestBringsTheAppToFront() {
        WXEntryActivity handler = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(3, "WXAppExtendObject", "")).setup().get();

        // Command 3 makes the handler start AdvertisingActivity.
        assertEquals(AdvertisingActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
    }
}
