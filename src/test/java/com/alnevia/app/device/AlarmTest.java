/*
 * Checks that the alarm receiver starts the reminder activity in a new task, and that confirming
 * the reminder's dialog finishes that activity.
 */
package com.alnevia.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.alarm.AlarmActivity;
import com.alnevia.app.alarm.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The alarm broadcast opens the reminder, which closes when confirmed. */
public class AlarmTest extends AppTestBase {

    @Test
    public void alarmOpensReminderThatClosesOnConfirm() {
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());

        Intent started = app().getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts the activity from the application context rather than from an
        // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Builds the reminder from the exact intent the receiver sent, so it sees the same action
        // and extras.
        AlarmActivity reminder = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您设置的提醒时间到了", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm handler's effect is checked only after the main looper has run the work the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reminder.isFinishing());
    }
}
