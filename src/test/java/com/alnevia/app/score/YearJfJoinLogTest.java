/*
 * Tests the join-log tab of YearJfMainActivity for the category of type "1". It checks that only
 * this branch's logs of that type are listed, and that a manager can add a log, open its attendee
 * list and delete it. openLogTab finds the JoinLogListFragment in the fragment manager and passes
 * the activity back through a one-element array, since the tests also need the activity for its
 * menu. The people picker step reuses JfShykMeetingTest.pick.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf_new.JoinLogBean;
import com.alnevia.app.jf_new.JoinLogCreateActivity;
import com.alnevia.app.jf_new.JoinLogListFragment;
import com.alnevia.app.jf_new.TextDetailActivity;
import com.alnevia.app.jf_new.YearJfMainActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The join-log tab of the yearly score screen: this branch's logs of that type, adding, opening and deleting one. */
public class YearJfJoinLogTest extends EhomeTestBase {

    private static ListView listOf(JoinLogListFragment logs) {
        // Requires the fragment's view to exist, which holds only after the tab has been selected
        // and the looper idled.
        return ((PullToRefreshListView) logs.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    private static List<String> titles(JoinLogListFragment logs) {
        List<String> titles = new ArrayList<>();
        // The adapter is fetched again on every pass, so a list rebound mid-loop is read fresh; a
        // null adapter gives an empty list.
        for (int i = 0; listOf(logs).getAdapter() != null && i < listOf(logs).getAdapter().getCount(); i++) {
            Object item = listOf(logs).getAdapter().getItem(i);
            if (item instanceof JoinLogBean) titles.add(((JoinLogBean) item).getTitle());
        }
        return titles;
    }

    /** The list position (header row counted) of the log with this title. */
    private static int positionOf(JoinLogListFragment logs, String title) {
        // Returns the first adapter position with this title; an unknown title fails with the
        // title as the message.
        for (int i = 0; i < listOf(logs).getAdapter().getCount(); i++) {
            Object item = listOf(logs).getAdapter().getItem(i);
            if (item instanceof JoinLogBean && title.equals(((JoinLogBean) item).getTitle())) return i;
        }
        throw new AssertionError(title);
    }

    /** The 三会一课 score screen of branch 220100001 on its second tab, “登记记录”. */
    private static JoinLogListFragment openLogTab(YearJfMainActivity[] page) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "三会一课");
        bundle.putString("type", "1");
        bundle.putString("org_id", "220100001");
        page[0] = Robolectric.buildActivity(YearJfMainActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        ((com.google.android.material.tabs.TabLayout) page[0].findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first JoinLogListFragment found is returned.
        for (Fragment f : page[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinLogListFragment) return (JoinLogListFragment) f;
        }
        throw new AssertionError("no log tab");
    }

    @Test
    public void joinLogTabListsBranchLogsOfTheType() throws Exception {
        login("13800000001", "123456");
        JoinLogListFragment logs = openLogTab(new YearJfMainActivity[1]);
        waitFor(() -> !titles(logs).isEmpty());
        // Only the branch's two seeded logs of this type, in the order the server returns them.
        assertEquals(Arrays.asList("四月党课", "三月支部党员大会"), titles(logs));
    }

    @Test
    public void managerAddsALogOpensItsAttendeesAndDeletesIt() throws Exception {
        login("13800000001", "123456");
        YearJfMainActivity[] page = new YearJfMainActivity[1];
        JoinLogListFragment logs = openLogTab(page);
        waitFor(() -> titles(logs).size() == 2);

        shadowOf(page[0]).clickMenuItem(R.id.create);
        JoinLogCreateActivity form = start(page[0], JoinLogCreateActivity.class);
        // With no people picked, the first submit stops at the people check.
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.toast_choose_people_please), ShadowToast.getTextOfLatestToast());
        JfShykMeetingTest.pick(form, R.id.jf_category_people);
        click(form, R.id.jf_category_date);
        // Confirms the date dialog with its preselected date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 三会一课要选是哪一种会
        click(form, R.id.submit);
        assertEquals("请选择三会一课类型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.jf_sub_category);
        // Picks the fourth entry of the sub-type dialog; the log that appears afterwards carries
        // the title checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(form, R.id.submit);
        waitFor(form::isFinishing);
        // The new log shows up in the existing tab's list without reopening the screen.
        waitFor(() -> titles(logs).contains("三会一课党课活动记录"));

        int row = positionOf(logs, "三会一课党课活动记录");
        // A null view is passed; the position alone identifies the row.
        listOf(logs).performItemClick(null, row, row);
        TextDetailActivity detail = start(page[0], TextDetailActivity.class);
        // The detail page shows both picked attendees, comma-joined in pick order.
        assertEquals("张明,李华", ((TextView) detail.findViewById(R.id.detail)).getText().toString());

        // Delete goes through the fragment's context-menu handler with the new row's position and
        // no target view.
        logs.onContextItemSelected(new RoboMenuItem(R.id.create) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, row, row);
            }
        });
        waitFor(() -> titles(logs).size() == 2);
        // A freshly opened screen reloads from the server, confirming the deletion was stored and
        // not only removed locally.
        JoinLogListFragment again = openLogTab(new YearJfMainActivity[1]);
        waitFor(() -> titles(again).size() == 2);
        assertFalse(titles(again).contains("三会一课党课活动记录"));
    }
}
