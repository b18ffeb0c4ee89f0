/*
 * Tests push handling by calling the receivers directly. The registration broadcast the app sent
 * at start is replayed into XGMessageReceiver. The stub server's pushTokens table and shared
 * preferences then show whether the token was stored and uploaded. pushTokens reads that table
 * through StubServer's table method, made accessible by reflection. Message broadcasts to the XG
 * and Huawei receivers are checked as notifications posted through the system NotificationManager.
 */
package com.alnevia.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.xgreceiver.HwReceiver;
import com.alnevia.app.xgreceiver.TokenStore;
import com.alnevia.app.xgreceiver.XGMessageReceiver;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StubServer;

/** Push registration at start, the token sent for the logged-in user, pushed messages as notifications. */
public class PushTest extends AppTestBase {

    /** The registration result the push SDK broadcast when the app started. */
    private static Intent registrationBroadcast() {
        // Scans every broadcast the application has sent and returns the first one with
        // ACTION_FEEDBACK. If none is found, the test fails with an AssertionError instead of
        // getting null.
        for (Intent intent : app().getBroadcastIntents()) {
            if (XGPushManager.ACTION_FEEDBACK.equals(intent.getAction())) return intent;
        }
        throw new AssertionError("the app did not register for push");
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> pushTokens() throws Exception {
        Method table = StubServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        // The cast is unchecked and assumes JsonObject rows. The method is called again for each
        // read, so every assertion sees the table as it is at that moment.
        return (List<JsonObject>) table.invoke(server, "pushTokens");
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back every notification posted through the NotificationManager by way of its
        // Robolectric shadow.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void tokenFromStartRegistrationGoesToServerForLoggedInUser() throws Exception {
        UserVo user = new UserVo();
        user.setUserId("1001");
        user.setUsername("13800000001");
        // The user is saved before the registration is replayed, because no token is sent without
        // a logged-in user (see tokenIsNotSentWithoutLogin).
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), user);
        Intent registration = registrationBroadcast();

        new XGMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), registration);

        String token = registration.getStringExtra("token");
        // Waits until the token is stored locally, and only then checks that the server row
        // carries this user id and token.
        waitFor(() -> token.equals(SharedPreferencesHelper.getDefaultHelper(RuntimeEnvironment.getApplication())
                .getValue(TokenStore.KEY_PUSH_TOKEN)));
        assertEquals("1001", pushTokens().get(0).get("userId").getAsString());
        assertEquals(token, pushTokens().get(0).get("token").getAsString());
    }

    @Test
    public void tokenIsNotSentWithoutLogin() throws Exception {
        new XGMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), registrationBroadcast());
        // There is no event to wait for when nothing should be sent, so a fixed 300 ms pause gives
        // any asynchronous upload time to reach the server.
        Thread.sleep(300);

        assertTrue(pushTokens().isEmpty());
    }

    @Test
    public void pushedMessagesShowAsNotificationsAndEmptyOnesAreDropped() {
        Context context = RuntimeEnvironment.getApplication();
        new XGMessageReceiver().onReceive(context, new Intent(XGPushManager.ACTION_PUSH_MESSAGE).putExtra("content", "今晚七点支部学习"));
        // The Huawei payload arrives as UTF-8 JSON bytes under msg_data, and its content field
        // becomes the notification text.
        new HwReceiver().onReceive(context, new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("msg_data", "{\"content\":\"明天上午开会\"}".getBytes(StandardCharsets.UTF_8)));
        // Empty content must produce no notification, so these three broadcasts leave exactly two
        // notifications, in the order they were received.
        new XGMessageReceiver().onReceive(context, new Intent(XGPushManager.ACTION_PUSH_MESSAGE).putExtra("content", ""));

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        assertEquals("今晚七点支部学习", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("明天上午开会", shown.get(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
