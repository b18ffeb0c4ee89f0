/*
 * Walks the hub's deployment menu item into SkyhRQCreateActivity. The form is first submitted
 * empty, which brings up the type prompt. It is then submitted again with type, date, topic and
 * timeout filled in. The result is a QR image in iv_qr, expected as a BitmapDrawable 240 pixels
 * wide.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.SkyhRQCreateActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.view.EditLineItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The hub's 部署 menu (branch managers): a 三会一课 deployment gets the server's QR code. */
public class DeploymentQrTest extends SiteTestBase {

    @Test
    public void managerDeploysAMeetingAndGetsItsQrCode() throws Exception {
        XxwhMainNewActivity hub = openHub();
        shadowOf(hub).clickMenuItem(R.id.skyh_deployment);
        // start is handed the activity class, so the form is built from whatever the menu click
        // launched.
        SkyhRQCreateActivity form = start(hub, SkyhRQCreateActivity.class);
        click(form.findViewById(R.id.submit));
        assertEquals("请选择三会一课类型", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.skyh_type));
        // Item index 3 of the type dialog is chosen. The date picker is accepted with its default
        // date through the positive button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(form.findViewById(R.id.skyh_date));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditLineItem) form.findViewById(R.id.skyh_other)).setContent("学习新党章");
        ((EditLineItem) form.findViewById(R.id.skyh_time_out)).setContent("30");
        click(form.findViewById(R.id.submit));

        ImageView qr = form.findViewById(R.id.iv_qr);
        // The code arrives asynchronously, so the test waits for a bitmap before checking its
        // width.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(240, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }
}
