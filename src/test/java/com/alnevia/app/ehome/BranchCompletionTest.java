/*
 * Tests reviewing branch-completion applications. openApplications opens the third tile of the
 * ehome tab's branch grid, builds BranchApplyListActivity from the started intent and waits for
 * rows. applicants collects the organisation names of the EbranchListBean items. A row opens the
 * branch home, whose check button leads to BranchCheckActivity, where agree or reject is pressed.
 * Each test then reopens the list and counts what remains.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.BranchCheckActivity;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.ehome.BranchApplyListActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A manager reviews branch-completion applications. */
public class BranchCompletionTest extends EhomeTestBase {

    private static List<String> applicants(BranchApplyListActivity activity) {
        List<String> names = new ArrayList<>();
        // The pull-to-refresh wrapper holds the real ListView, whose adapter may still be null. In
        // that case the loop condition returns an empty list, and items of any other type are
        // skipped.
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof EbranchListBean) names.add(((EbranchListBean) adapter.getItem(i)).getOrgname());
        }
        return names;
    }

    private static BranchApplyListActivity openApplications() throws Exception {
        MainActivity main = openEhomeTab();
        // Tile index 2 of wg_branch is the entry that starts the applications list.
        click(tile(main.findViewById(R.id.wg_branch), 2));
        Intent intent = nextStarted(main);
        BranchApplyListActivity list = Robolectric.buildActivity(BranchApplyListActivity.class, intent).setup().get();
        // Waiting for at least one name shows the first load has arrived, and callers then count
        // the exact rows.
        waitFor(() -> !applicants(list).isEmpty());
        return list;
    }

    @Test
    public void approvingAnApplicationTakesItOffTheList() throws Exception {
        login("13800000001", "123456");
        BranchApplyListActivity list = openApplications();
        assertEquals(2, applicants(list).size());

        ListView listView = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Item positions include header views, so the first applicant is at getHeaderViewsCount();
        // with one header that is position 1.
        int row = listView.getHeaderViewsCount();
        listView.performItemClick(null, row, 0);
        Intent homeIntent = nextStarted(list);
        // The list hands the home branch status 2, and with that status the home shows its check
        // button, as the next assertion checks.
        assertEquals(2, homeIntent.getBundleExtra("bundle").getInt(EbranchHomeActivity.KEY_BRANCH_STATUS));
        EbranchHomeActivity home = Robolectric.buildActivity(EbranchHomeActivity.class, homeIntent).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.check_btn).getVisibility());
        click(home.findViewById(R.id.check_btn));
        Intent checkIntent = nextStarted(home);
        assertEquals(BranchCheckActivity.class.getName(), checkIntent.getComponent().getClassName());

        BranchCheckActivity check = Robolectric.buildActivity(BranchCheckActivity.class, checkIntent).setup().get();
        click(check.findViewById(R.id.agree));
        waitFor(check::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Besides finishing, the check screen starts the applications list again after agreeing.
        assertEquals(BranchApplyListActivity.class.getName(), nextStarted(check).getComponent().getClassName());

        BranchApplyListActivity again = openApplications();
        // The approved application is gone, so the count drops from two to one.
        assertEquals(1, applicants(again).size());
    }

    @Test
    public void rejectingNeedsAnOpinionAndSendsNothingWithout() throws Exception {
        login("13800000001", "123456");
        BranchApplyListActivity list = openApplications();
        ListView listView = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        EbranchHomeActivity home = Robolectric.buildActivity(EbranchHomeActivity.class, nextStarted(list)).setup().get();
        click(home.findViewById(R.id.check_btn));
        BranchCheckActivity check = Robolectric.buildActivity(BranchCheckActivity.class, nextStarted(home)).setup().get();

        click(check.findViewById(R.id.reject));
        // Rejecting without an opinion only shows the hint asking for one.
        assertEquals(check.getString(R.string.hint_input_check_opinion), ShadowToast.getTextOfLatestToast());
        settle();
        // After settle the list still has two applications, which shows the empty reject changed
        // nothing on the server.
        assertEquals(2, applicants(openApplications()).size());

        ((TextView) check.findViewById(R.id.tv_feedback)).setText("材料不全");
        click(check.findViewById(R.id.reject));
        waitFor(check::isFinishing);
        // With an opinion entered, the reject goes through and the list shrinks to one.
        assertEquals(1, applicants(openApplications()).size());
    }
}
