/*
 * Covers the points-standard report list JfbzHistoryReportListActivity, reached from the first
 * tile of the hub's wg_zbjc grid, and its report form JfbzNewCreateActvity. One test fills every
 * field and submits. It then expects the list, reloaded by pausing and resuming its controller, to
 * grow from one record to two with the new one first. The other test submits an incomplete form
 * repeatedly and checks that missing fields are named in a fixed order, one toast per submit.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.JfbzHistoryReportListActivity;
import com.alnevia.app.ehome.xxwh.JfbzNewCreateActvity;
import com.alnevia.app.ehome.xxwh.JfbzReportHistoryBean;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Funds records (积分标准) of the branch, listed and reported from the hub. */
public class PointsStandardTest extends SiteTestBase {

    private static List<String> programs(JfbzHistoryReportListActivity list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        // Collects program names of JfbzReportHistoryBean items only. A list with no adapter yet
        // yields an empty result, which the waits rely on.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof JfbzReportHistoryBean) names.add(((JfbzReportHistoryBean) adapter.getItem(i)).getProgram_name());
        }
        return names;
    }

    /**
     * Opens a field's choice dialog and picks the entry at index; kind, io_type and
     * decide_body_name are all filled this way.
     */
    private static void choose(android.view.View item, int index) {
        click(item);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void aReportedRecordShowsInTheList() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_zbjc), 0));
        ActivityController<JfbzHistoryReportListActivity> controller =
                Robolectric.buildActivity(JfbzHistoryReportListActivity.class, nextStarted(hub)).setup();
        JfbzHistoryReportListActivity list = controller.get();
        // One record is expected from the first load before the form is opened.
        waitFor(() -> programs(list).size() == 1);

        list.onOptionsItemSelected(new RoboMenuItem(R.id.create));
        JfbzNewCreateActvity form = Robolectric.buildActivity(JfbzNewCreateActvity.class, nextStarted(list)).setup().get();
        // Second entries for category and for income or expense; the date dialog is then confirmed
        // at its default.
        choose(form.findViewById(R.id.kind), 1);
        choose(form.findViewById(R.id.io_type), 1);
        click(form.findViewById(R.id.io_date));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        ((EditLineItem) form.findViewById(R.id.program_name)).setContent("购买学习资料");
        ((EditLineItem) form.findViewById(R.id.money)).setContent("300");
        ((EditLineItem) form.findViewById(R.id.manager_name)).setContent("张明");
        // The first entry of the deciding-body dialog completes the form.
        choose(form.findViewById(R.id.decide_body_name), 0);
        click(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming reloads the list.
        controller.pause().resume();
        waitFor(() -> programs(list).size() == 2);
        // The new record is listed first.
        assertEquals("购买学习资料", programs(list).get(0));
    }

    @Test
    public void eachRequiredFieldIsAskedForInTurn() throws Exception {
        login("13800000001", "123456");
        // Built without an intent after logging in, so validation is checked without going through
        // the hub.
        JfbzNewCreateActvity form = Robolectric.buildActivity(JfbzNewCreateActvity.class).setup().get();
        click(form.findViewById(R.id.submit));
        // Validation stops at the first missing field and moves on only when that field is filled:
        // category, then income or expense, then date, then program name.
        assertEquals("经费类别不能为空", ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.kind), 0);
        click(form.findViewById(R.id.submit));
        assertEquals("请选择是收入还是支出", ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.io_type), 0);
        click(form.findViewById(R.id.submit));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.io_date));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        click(form.findViewById(R.id.submit));
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        // The form stays open while a field is still missing.
        assertFalse(form.isFinishing());
    }
}
