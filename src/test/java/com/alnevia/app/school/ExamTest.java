/*
 * Drives the exam list and the quiz list screens through Robolectric and checks where a tap on
 * each row leads. One row lookup matches exam, quiz and record items by their own id fields, and
 * it is shared by the click helpers and by a non-throwing presence check. An allowed row opens the
 * exam web view, and the URL in its "bundle" extra is checked. A refused row shows a toast and
 * starts no screen. The last test rebuilds the quiz list with an "examid" extra and checks that
 * only that exam and its record remain.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.exam.ExamBean;
import com.alnevia.app.exam.ExamChangeListActivity;
import com.alnevia.app.exam.ExamDTO;
import com.alnevia.app.exam.ExamNewListActivity;
import com.alnevia.app.exam.ExamRecord;
import com.alnevia.app.exam.ExamWebViewShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Exams: list, take, review. */
public class ExamTest extends SchoolTestBase {

    /** Position of the row whose item has the given id (ExamBean id, ExamDTO examId, ExamRecord submitId). */
    private static int rowOf(ListAdapter adapter, String id) {
        // Walks the whole adapter, header rows included, and returns the first position whose item
        // carries the id. Rows of any other type never match.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ExamBean && id.equals(((ExamBean) item).getId())
                    || item instanceof ExamDTO && id.equals(((ExamDTO) item).getExamId())
                    || item instanceof ExamRecord && id.equals(((ExamRecord) item).getSubmitId())) {
                return i;
            }
        }
        // An absent id fails the test here rather than returning -1, so every caller may use the
        // position unchecked.
        throw new AssertionError("no row " + id);
    }

    private static boolean hasRow(ListAdapter adapter, String id) {
        // Turns the lookup's AssertionError into false, so the list can be polled and tested for
        // absence.
        try {
            rowOf(adapter, id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static void clickItem(ListView list, String id) {
        int pos = rowOf(list.getAdapter(), id);
        // Builds a fresh row view with a null convertView and passes the position as the row id,
        // as a real tap would.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static void clickRoot(ListView list, String id) {
        int pos = rowOf(list.getAdapter(), id);
        // Quiz rows are tapped on their inner root_view child, not through the list's item click.
        list.getAdapter().getView(pos, null, list).findViewById(R.id.root_view).performClick();
    }

    private static String openedUrl(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the screen
        // started by the most recent tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ExamWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        return next.getBundleExtra("bundle").getString(ExamWebViewShowActivity.KEY_URL);
    }

    @Test
    public void examListOpensOpenExamAndPublishedAnswers() throws Exception {
        login(0);
        ExamNewListActivity activity = Robolectric.buildActivity(ExamNewListActivity.class).setup().get();
        ListView list = listOf(activity);
        // Waits for seven rows so that every id used below has loaded before any tap.
        waitRows(list, 7);

        clickItem(list, "E101");
        assertEquals("https://www.service-host.example/cbsxf_v2/exam/anserWebPreview.do?oid=E101", openedUrl(activity));
        clickItem(list, "E090");
        // An exam whose answers are published opens the answer page with the user id and answer
        // count added, not the plain preview.
        assertEquals("https://www.service-host.example/cbsxf_v2/exam/anserWebPreviewRight.do?oid=E090&user_id=1001&answer_times=1",
                openedUrl(activity));
    }

    @Test
    public void examListRefusesFullNotStartedAndEndedExams() throws Exception {
        login(0);
        ExamNewListActivity activity = Robolectric.buildActivity(ExamNewListActivity.class).setup().get();
        ListView list = listOf(activity);
        waitRows(list, 7);

        clickItem(list, "E104");
        assertEquals("答题测试已满3次，不可再答题", ShadowToast.getTextOfLatestToast());
        clickItem(list, "E103");
        assertEquals("考试尚未开始", ShadowToast.getTextOfLatestToast());
        clickItem(list, "E102");
        assertEquals("考试已经结束", ShadowToast.getTextOfLatestToast());
        // Checked once after all three taps, this proves that none of the refused exams started a
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void quizListOpensExamAndRecordsAndFiltersByExamId() throws Exception {
        login(0);
        ExamChangeListActivity activity = Robolectric.buildActivity(ExamChangeListActivity.class).setup().get();
        ListView list = listOf(activity);
        waitRows(list, 6);

        clickRoot(list, "R201");
        assertEquals("https://www.exam-host.example/btx/remind/exam/examAnswer?id=R201", openedUrl(activity));
        clickRoot(list, "S902");
        assertEquals("https://www.exam-host.example/btx/remind/exam/examRecord?id=S902", openedUrl(activity));
        clickRoot(list, "R202");
        assertEquals("答题测试已满1次，不可再答题", ShadowToast.getTextOfLatestToast());
        // The full quiz only shows a toast, so no intent is queued after the two earlier ones were
        // taken.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Bundle bundle = new Bundle();
        bundle.putString("examid", "R202");
        Intent intent = new Intent().putExtra("bundle", bundle);
        ExamChangeListActivity one = Robolectric.buildActivity(ExamChangeListActivity.class, intent).setup().get();
        ListView oneList = listOf(one);
        // Polls until the filtered list holds the requested quiz, because it loads asynchronously.
        waitFor(() -> oneList.getAdapter() != null && hasRow(oneList.getAdapter(), "R202"));
        assertTrue(hasRow(oneList.getAdapter(), "S902"));
        assertTrue(!hasRow(oneList.getAdapter(), "R201") && !hasRow(oneList.getAdapter(), "S901"));
    }
}
