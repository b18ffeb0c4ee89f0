/*
 * Tests the "me" page's profile edit and avatar change against the stub server, starting each from
 * openMy's logged-in seed user. Results are checked twice: in the login user stored on the device
 * right after the action, and again after a fresh login, which shows the server kept the change.
 */
package com.alnevia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alnevia.app.R;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my.UpdateHeadPhotoMainActivity;
import com.alnevia.app.user.UpdateUserInfoActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J07 update the profile, J16 change the avatar; both from the "me" page. */
public class ProfileTest extends AccountTestBase {

    @Test
    public void updateProfileReturnsToMePageAndIsStored() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_user_info);
        UpdateUserInfoActivity update = start(my, UpdateUserInfoActivity.class);
        type(update, R.id.username, "张明明");
        type(update, R.id.personalized_signature, "为人民服务");
        // This choice is what the later party type check of "201" looks for after logging in
        // again.
        click(update, R.id.minzhu_dangpai);
        click(update, R.id.submit);

        // A successful save returns to the "me" page.
        assertEquals(MyMainActivity.class.getName(), nextStarted(update).getComponent().getClassName());
        assertEquals("张明明", UserVo.getLoginUserInfo(update).getNickName());

        // Logging in again replaces the stored user with the server's copy, so the following
        // asserts read what the server saved.
        login("13800000001", "123456");
        UserVo again = UserVo.getLoginUserInfo(update);
        assertEquals("张明明", again.getNickName());
        assertEquals("201", again.getPartyType());
        assertEquals("为人民服务", again.getSignature());
    }

    @Test
    public void emptyNameIsRefusedAndNothingPosted() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_user_info);
        UpdateUserInfoActivity update = start(my, UpdateUserInfoActivity.class);
        type(update, R.id.username, "");
        click(update, R.id.submit);

        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(update).getNextStartedActivity());
        login("13800000001", "123456");
        // The seed user's name is unchanged, showing the empty-name check stopped the save before
        // any request.
        assertEquals("张明", UserVo.getLoginUserInfo(update).getNickName());
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_head_photo);
        UpdateHeadPhotoMainActivity head = start(my, UpdateHeadPhotoMainActivity.class);
        pickPicture(head);

        // Waits for the latest dialog, the upload's progress dialog, to close; a dialog must have
        // been shown or this throws.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse("更新头像失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(head.isFinishing());
        // The stored avatar now points at the server's upload path.
        assertTrue(UserVo.getLoginUserInfo(head).getHeadPhoto().contains("/cbsxf_v2/upload/"));

        // an error reply (here the session is gone) carries no picture path
        SharedPreferencesHelper.getDefaultHelper(head).putValue("KEY_EZB_TOKEN", "gone");
        pickPicture(head);
        // The second upload is refused, so the failure toast must appear.
        waitFor(() -> "更新头像失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pickPicture(UpdateHeadPhotoMainActivity head) throws Exception {
        click(head, R.id.image);
        // Item 1, the second entry of the avatar dialog, opens the system picker; the next line's
        // check confirms it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // The picker was started for a result, so its request intent is read from that queue.
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(head.getCacheDir(), "picked.jpg");
        // A 640x480 bitmap written as JPEG at quality 90 into the cache dir gives the app a real
        // file to read and upload.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the file Uri as the picker's OK result, as onActivityResult would receive it.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
