/*
 * Exercises the feedback flow: the list screen opened from the "me" page, the add screen reached
 * through the list's create_note menu item, and the list reloading on resume. The tests cover a
 * successful submission, an empty submission that must leave the form open and the stored list
 * unchanged, and the 100-character input limit.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.my.FeedAddbackActivity;
import com.alnevia.app.my.FeedbackListActivity;
import com.alnevia.app.my.MyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Submit feedback from the "me" page and see it in the feedback list. */
public class FeedbackTest extends PersonalTestBase {

    @Test
    public void submittedFeedbackShowsInTheList() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_feedback);
        // The list is built from the Intent the "me" page started and kept as a controller, so it
        // can later be paused and resumed.
        ActivityController<FeedbackListActivity> list = Robolectric.buildActivity(FeedbackListActivity.class, nextStarted(my)).setup();
        waitForRow(list.get().getWindow().getDecorView(), R.id.subtitle, "希望增加夜间模式");

        shadowOf(list.get()).clickMenuItem(R.id.create_note);
        FeedAddbackActivity add = start(list.get(), FeedAddbackActivity.class);
        ((EditText) add.findViewById(R.id.tv_feedback)).setText("新闻页字号能否再大一些");
        click(add, R.id.report);
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the list reload, so the new entry shows without rebuilding
        // the screen.
        list.pause().resume();
        ListView rows = waitForRow(list.get().getWindow().getDecorView(), R.id.subtitle, "新闻页字号能否再大一些");
        // The new feedback must be in the first row, so the newest entries come first.
        assertEquals("新闻页字号能否再大一些", rowTexts(rows, R.id.subtitle).get(0));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheScreenStays() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_feedback);
        FeedbackListActivity list = start(my, FeedbackListActivity.class);
        shadowOf(list).clickMenuItem(R.id.create_note);
        FeedAddbackActivity add = start(list, FeedAddbackActivity.class);
        click(add, R.id.report);
        // Holds until a dialog has appeared and closed, no toast has been shown and the form is
        // still open, so the refused request has settled before the checks below.
        waitFor(() -> !add.isFinishing() && server.port() > 0 && ShadowToast.shownToastCount() == 0 && dialogGone());
        assertFalse(add.isFinishing());

        // A fresh list screen must still show only the one existing entry, proving the empty
        // submission stored nothing.
        FeedbackListActivity again = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        ListView rows = waitForRow(again.getWindow().getDecorView(), R.id.subtitle, "希望增加夜间模式");
        assertEquals(1, rowTexts(rows, R.id.subtitle).size());
    }

    @Test
    public void textLongerThan100CharactersIsCut() throws Exception {
        FeedAddbackActivity add = Robolectric.buildActivity(FeedAddbackActivity.class).setup().get();
        EditText text = add.findViewById(R.id.tv_feedback);
        // 120 copies of one character; the field must keep only the first 100.
        text.setText(new String(new char[120]).replace('\0', '字'));
        assertTrue(text.getText().length() == 100);
    }

    private static boolean dialogGone() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Null counts as not gone, so the condition holds only once a dialog has appeared and then
        // closed.
        return d != null && !d.isShowing();
    }
}
