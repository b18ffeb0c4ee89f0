/*
 * Covers the online party meeting page: opening the group chat, the live stream and a video call,
 * creating a live meeting, and refusing chat to a non-member. Tests sign in through LoginActivity
 * and then start PartyMeetingMainActivity directly with an org id. Every tap goes through the
 * local click helper, which idles the main looper before performClick, and enableClicks resets
 * ButterKnife's debouncer before each test. Creating a meeting walks the form's validation
 * messages in order before a full submit, then reopens the page to find the new meeting.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.Ebranch.PartyMeetingCreateActivity;
import com.alnevia.app.Ebranch.PartyMeetingMainActivity;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.html.ZbtWebViewActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.chat.ChatActivity;
import com.alnevia.common.util.ActivityUtils;
import com.xylink.sdk.sample.CallActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29 the online party meeting page and creating a live meeting. */
public class PartyMeetingTest extends AppTestBase {

    /**
     * ButterKnife's click debouncer is a static flag that a posted task sets back; a task left
     * queued when the previous test ended never runs, so each test starts with it set.
     */
    @Before
    public void enableClicks() throws Exception {
        // getDeclaredField with setAccessible reaches the non-public field, and set is given null
        // because the field is static.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Signs in as the seed user through the real login screen and requires that it moves on to
     * MainActivity, so the session is stored by the app's own login flow.
     */
    private void login() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.password)).setText("123456");
        click(activity.findViewById(R.id.email_sign_in_button));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** The meeting page of an org, started as the host would (nothing in the app opens it). */
    private static PartyMeetingMainActivity open(String orgId) {
        // Wraps org_id in a Bundle under the extra key bundle before building the page.
        Bundle bundle = new Bundle();
        bundle.putString("org_id", orgId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyMeetingMainActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(PartyMeetingMainActivity.class, intent).setup().get();
    }

    private static String subtitle(PartyMeetingMainActivity page, int item) {
        // Reads the subtitle TextView inside the included item with the given id.
        return ((TextView) page.findViewById(item).findViewById(R.id.subtitle)).getText().toString();
    }

    private static String extra(Intent intent, String key) {
        return ActivityUtils.getObjectFromIntentBundle(key, String.class, intent);
    }

    @Test
    public void meetingPageOpensChatLiveStreamAndCall() throws Exception {
        login();
        PartyMeetingMainActivity page = open("220100001");
        // The live-session subtitle is expected with the meeting name wrapped in single quotes.
        waitFor(() -> subtitle(page, R.id.pt_meeting_online).equals("'支部党课直播'"));

        click(page.findViewById(R.id.pt_text_chat));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("220100001", extra(chat, "toChatUserId"));
        assertEquals("示范社区第一党支部", extra(chat, "toChatUserName"));
        // chatType comes back as an Integer and must be 2.
        assertEquals(2, (int) ActivityUtils.<Integer>getObjectFromIntentBundle("chatType", Integer.class, chat));

        click(page.findViewById(R.id.pt_meeting_online));
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(ZbtWebViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://www.app-server.example/live/f1", extra(live, "url"));

        click(page.findViewById(R.id.pt_attent_meeting));
        // The meeting number and password arrive as plain string extras on the call intent, not
        // inside the bundle.
        Intent call = nextStarted(page);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("9100001", call.getStringExtra("Meeting_number"));
        assertEquals("1234", call.getStringExtra("Meeting_password"));
        assertEquals("直播厅登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createdMeetingBecomesTheOrgsMeeting() throws Exception {
        login();
        PartyMeetingMainActivity page = open("220100001");
        // Opens the create form through the options menu and builds it from the captured intent;
        // ShadowDialog.reset clears earlier dialogs so the assertNull below looks only at the
        // form.
        shadowOf(page).clickMenuItem(R.id.create);
        Intent next = shadowOf(page).getNextStartedActivity();
        ShadowDialog.reset();
        PartyMeetingCreateActivity create = Robolectric.buildActivity(PartyMeetingCreateActivity.class, next).setup().get();
        // no loading dialog covers the form
        assertNull(ShadowDialog.getLatestDialog());

        // 必填项为空：提示且不提交
        click(create.findViewById(R.id.submit));
        // Each submit reports the first missing required field in turn: name, then room number,
        // then start time. The url is filled together with the name, so the room number is the
        // next field reported.
        assertEquals("直播名称不能为空", ShadowToast.getTextOfLatestToast());
        field(create, R.id.zb_name).setText("七一专题党课");
        field(create, R.id.zb_url).setText("https://www.app-server.example/live/new");
        click(create.findViewById(R.id.submit));
        assertEquals("房间号不能为空", ShadowToast.getTextOfLatestToast());
        field(create, R.id.zb_meeting_number).setText("9100009");
        click(create.findViewById(R.id.submit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // Both dates take the picker's default of today, and the submit after them succeeds.
        pickDate(create, R.id.zb_start_time);
        pickDate(create, R.id.zb_end_time);

        click(create.findViewById(R.id.submit));
        waitFor(() -> "直播会议创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful create finishes the form; reopening the page for the same org must then
        // show the new meeting's name.
        assertTrue(create.isFinishing());

        PartyMeetingMainActivity again = open("220100001");
        waitFor(() -> subtitle(again, R.id.pt_meeting_online).equals("'七一专题党课'"));
    }

    @Test
    public void nonMemberCannotOpenTheGroupChat() throws Exception {
        // Stores user 1003 of org 220100, not the page's org 220100001, without going through
        // login, so the chat button refuses entry.
        UserVo other = new UserVo();
        other.setUserId("1003");
        other.setUsername("13800000003");
        other.setOrgId("220100");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), other);
        PartyMeetingMainActivity page = open("220100001");
        click(page.findViewById(R.id.pt_text_chat));
        assertEquals("不是本支部党员，不能进入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** ButterKnife takes one click a frame: let the frame pass, then tap. */
    private static void click(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static EditText field(PartyMeetingCreateActivity create, int id) {
        android.view.ViewGroup item = create.findViewById(id);
        // Returns the first EditText among the item's direct children; nested inputs are not
        // searched, and an item without one fails the test.
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof EditText) return (EditText) item.getChildAt(i);
        }
        throw new AssertionError("no input in item");
    }

    /** Taps a date row and confirms the picker (today). */
    private static void pickDate(PartyMeetingCreateActivity create, int id) {
        click(create.findViewById(id).findViewById(R.id.root));
        // The date picker is expected to be the latest dialog and an AlertDialog; pressing its
        // positive button accepts the shown date, and the idle lets the row update.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
