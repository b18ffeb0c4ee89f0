/*
 * Drives the join-a-branch flow through real screens. applyForm logs a user in, opens the e-home
 * tab and the user's branch screen, then taps two levels of the org tree to reach the application
 * form. The two tests submit that form: the first checks the record row it produces, and the
 * second checks that a further submission for the same branch is refused. rowTexts and tapRow read
 * a list by rendering every adapter position with getView, so they match what a row would draw
 * rather than only the data items; the other tests here reuse them.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListActivity;
import com.alnevia.app.branch.MyBranchInsertActivity;
import com.alnevia.app.branch.MyBranchInsertRecordActivity;
import com.alnevia.app.branch.MyBranchMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A user without a branch walks the org tree, applies to join a branch and sees the application. */
public class BranchJoinTest extends EhomeTestBase {

    /**
     * The cast to the pull-to-refresh widget fails with a ClassCastException on any screen whose
     * R.id.listview is a different view.
     */
    public static ListView list(Activity activity) {
        return ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The texts of view id in the rows the list of the screen shows. */
    public static List<String> rowTexts(Activity activity, int id) {
        ListView list = list(activity);
        List<String> texts = new ArrayList<>();
        // Before the first load the adapter can be null, and the loop then returns an empty list;
        // callers poll it through waitFor until rows arrive.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue;
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            // A rendered row without view id adds nothing, so the result can be shorter than the
            // adapter count.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Waits for the row showing text in view id and taps it. */
    public static void tapRow(Activity activity, int id, String text) throws InterruptedException {
        // Waiting first guarantees both a non-null adapter and a matching row, which is why the
        // loop below has no null checks.
        waitFor(() -> rowTexts(activity, id).contains(text));
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue;
            View row = list.getAdapter().getView(i, null, list);
            // Unlike rowTexts, every rendered row here must contain view id, or the cast result is
            // null and getText throws.
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                // performItemClick hands the rendered row, its position and its item id to the
                // list's item-click listener, as a real tap would.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
    }

    static MyBranchInsertActivity applyForm(String username) throws Exception {
        login(username, "123456");
        MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_wdzb));
        MyBranchMainActivity mine = start(main, MyBranchMainActivity.class);
        click(mine, R.id.btn_insert_branch);
        BranchListActivity top = start(mine, BranchListActivity.class);
        // The first tap picks the committee on the top level; the second picks a branch inside it,
        // and that tap starts the form.
        tapRow(top, R.id.title, "示范市委组织部");
        BranchListActivity committee = start(top, BranchListActivity.class);
        tapRow(committee, R.id.title, "示范社区第一党支部");
        return start(committee, MyBranchInsertActivity.class);
    }

    @Test
    public void userWithoutBranchAppliesToJoinOne() throws Exception {
        MyBranchInsertActivity form = applyForm("13800000004");
        ((TextView) form.findViewById(R.id.tv_feedback)).setText("我在本社区居住，申请加入");
        click(form, R.id.report);
        MyBranchInsertRecordActivity records = start(form, MyBranchInsertRecordActivity.class);
        waitFor(() -> !rowTexts(records, R.id.flag).isEmpty());
        // The flag column joins a resource prefix with the branch chosen in applyForm.
        assertEquals(records.getString(R.string.title_ssqzb_branch) + "示范社区第一党支部", rowTexts(records, R.id.flag).get(0));
        assertTrue(rowTexts(records, R.id.subtitle).get(0).endsWith("我在本社区居住，申请加入"));
    }

    @Test
    public void aSecondApplicationWhileOneWaitsIsRefused() throws Exception {
        MyBranchInsertActivity form = applyForm("13800000004");
        // The form's Intent is kept so that a second form can be built with the same extras, and
        // so for the same branch.
        Intent sameBranch = form.getIntent();
        click(form, R.id.report);
        nextStarted(form);

        MyBranchInsertActivity again = Robolectric.buildActivity(MyBranchInsertActivity.class, sameBranch).setup().get();
        // The reset makes the wait below see only a toast raised by the second submission.
        ShadowToast.reset();
        click(again, R.id.report);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(again.getString(R.string.title_sqtj_branch), ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
        assertEquals(false, again.isFinishing());
    }
}
