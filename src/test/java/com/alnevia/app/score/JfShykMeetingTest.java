/*
 * Runs the party-lecture and group-meeting score screens end to end under Robolectric, against the
 * test server behind EhomeTestBase. Each test logs in and opens ShykCurrentScoreActivity with org,
 * title and type extras. It then walks into the create form, the contact picker, the history list,
 * the detail page or the edit form. The helpers read list rows straight from the
 * PullToRefreshListView adapter and keep only items of the wanted bean type, so non-bean rows
 * never count. The asserted counts assume the seed state: two members and one earlier lecture,
 * with no record left by another test. pick is also called from YearJfJoinLogTest, so its
 * behaviour is shared.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.DKCreateActivity;
import com.alnevia.app.jf.DxzCreateActivity;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.ShykBean;
import com.alnevia.app.jf.ShykReportHistoryListActivity;
import com.alnevia.app.jf.shyk.DkEditActivity;
import com.alnevia.app.jf.shyk.JfWebViewDetailMenuUpdateAcitivity;
import com.alnevia.app.jf.shyk.ShykCurrentScoreActivity;
import com.alnevia.app.jf.shyk.ShykScoreBean;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The branch's meeting scores, recording a meeting, its history and editing a record.
 * The score screen opens from the score categories (JfCategoryFragment, with org_id, title and type);
 * here it is started with those extras.
 */
public class JfShykMeetingTest extends EhomeTestBase {

    /**
     * Taken from the device clock when the class loads; a newly recorded lecture's history title
     * carries the current year, so the expected title is built from this value.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * Keeps adapter items that are instances of type, in adapter order. A null adapter, before the
     * list is first bound, gives an empty list instead of throwing, which lets waitFor poll this
     * from the very start.
     */
    private static <T> List<T> rows(Activity activity, Class<T> type) {
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<T> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) rows.add(type.cast(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * Returns the first row whose user name matches, or null; callers dereference the result
     * directly, so a missing member surfaces as a NullPointerException.
     */
    private static ShykScoreBean scoreOf(Activity activity, String name) {
        for (ShykScoreBean row : rows(activity, ShykScoreBean.class)) {
            if (name.equals(row.getUserName())) return row;
        }
        return null;
    }

    /**
     * The lecture category is type "4"; the group-meeting test passes type "3" through the
     * overload instead.
     */
    private static ActivityController<ShykCurrentScoreActivity> openScores() throws Exception {
        return openScores("党课", "4");
    }

    /**
     * The extras go inside a nested Bundle stored under "bundle", the same shape every screen
     * launched in these tests receives.
     */
    private static ActivityController<ShykCurrentScoreActivity> openScores(String title, String type) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("org_id", "220100001");
        bundle.putString("title", title);
        bundle.putString("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShykCurrentScoreActivity.class);
        intent.putExtra("bundle", bundle);
        // setup() drives create, start and resume. The wait then blocks until both seeded members'
        // score rows are loaded, so every caller starts with a populated list.
        ActivityController<ShykCurrentScoreActivity> controller = Robolectric.buildActivity(ShykCurrentScoreActivity.class, intent).setup();
        waitFor(() -> rows(controller.get(), ShykScoreBean.class).size() == 2);
        return controller;
    }

    /**
     * Reads the right-hand text of a TitleArrowLineItem row; an id that points at another view
     * type throws ClassCastException.
     */
    private static String detail(Activity activity, int id) {
        return ((TitleArrowLineItem) activity.findViewById(id)).getDetailContent();
    }

    /**
     * Confirms the date dialog with whatever date it preselects, without moving the wheels.
     */
    private static void pickDate(Activity form) throws Exception {
        click(form, R.id.meeting_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        // Idling the main looper runs the tasks posted by the click, so the chosen date reaches
        // the form before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker from a form row, ticks the named people (everyone when none is named) and confirms. */
    static void pick(Activity form, int row, String... tick) throws Exception {
        click(form, row);
        // The picker is the activity that the row click started.
        JfContactListActivity picker = start(form, JfContactListActivity.class);
        // Both seeded branch members must be loaded before any ticking, or the name loop below
        // would find nothing.
        waitFor(() -> rows(picker, com.alnevia.app.user.UserVo.class).size() == 2);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        // With no names given, the select-all box is ticked instead of single rows.
        if (tick.length == 0) {
            ((android.widget.CheckBox) picker.findViewById(R.id.choose_all)).setChecked(true);
        }
        // Each name is matched by nickname against every row. A name that matches no row ticks
        // nothing and does not fail here; the later assertions on the form catch that.
        for (String name : tick) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.alnevia.app.user.UserVo && name.equals(((com.alnevia.app.user.UserVo) item).getNickName())) {
                    // A fresh row view is built for the click, and the position doubles as the
                    // item id.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
        shadowOf(picker).clickMenuItem(R.id.action_ok);
        // A finishing picker is the sign that the selection was accepted and returned to the form.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void recordingALectureCountsTowardsTheMembersScoresAndShowsInTheHistory() throws Exception {
        login("13800000001", "123456");
        ActivityController<ShykCurrentScoreActivity> controller = openScores();
        ShykCurrentScoreActivity scores = controller.get();
        // 种子里的党课是 2020 年的：本年度还没有应到、实到
        assertEquals("0", scoreOf(scores, "张明").getYdNum());
        // The other member's attended count is zero as well, so both counters start from zero.
        assertEquals("0", scoreOf(scores, "李华").getSdNum());

        shadowOf(scores).clickMenuItem(R.id.create);
        DKCreateActivity form = start(scores, DKCreateActivity.class);
        pickDate(form);
        // Picking everyone fills the should-attend row with both names, in list order.
        pick(form, R.id.meeting_should_people);
        assertEquals("张明,李华", detail(form, R.id.meeting_should_people));
        // 实到只有张明：李华缺席
        pick(form, R.id.meeting_real_people, "张明");
        assertEquals("张明", detail(form, R.id.meeting_real_people));
        // The absent row is derived by the form as should-attend minus attended: two expected, one
        // attended, leaves the other member.
        assertEquals("李华", detail(form, R.id.absent_real_people));
        ((EditText) form.findViewById(R.id.times)).setText("2");
        click(form, R.id.submit);
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // 回到得分页：重新加载
        controller.pause().resume();
        // Waiting on the attended count first guarantees the reload has landed before the other
        // fields are read. Worked result: the attendee has expected 1, attended 1, score 1; the
        // absentee has expected 1, attended 0.
        waitFor(() -> "1".equals(scoreOf(scores, "张明").getSdNum()));
        assertEquals("1", scoreOf(scores, "张明").getYdNum());
        assertEquals("1", scoreOf(scores, "张明").getScore());
        assertEquals("1", scoreOf(scores, "李华").getYdNum());
        assertEquals("0", scoreOf(scores, "李华").getSdNum());

        shadowOf(scores).clickMenuItem(R.id.history);
        ShykReportHistoryListActivity history = start(scores, ShykReportHistoryListActivity.class);
        waitFor(() -> rows(history, ShykBean.class).size() == 2);
        // Newest first: the current-year record sits at index 0, the seeded record at index 1.
        assertEquals(YEAR + "年第2次党课", rows(history, ShykBean.class).get(0).getTitle());
        assertEquals("2020年第1次党课", rows(history, ShykBean.class).get(1).getTitle());
    }

    @Test
    public void aRecordedMeetingOpensFromTheHistoryAndItsEditIsSaved() throws Exception {
        login("13800000001", "123456");
        ShykCurrentScoreActivity scores = openScores().get();
        shadowOf(scores).clickMenuItem(R.id.history);
        ShykReportHistoryListActivity history = start(scores, ShykReportHistoryListActivity.class);
        // Only the seeded record exists at this point.
        waitFor(() -> rows(history, ShykBean.class).size() == 1);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        // ListView positions include header views, so the first data row sits at the header count,
        // not at 0.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        JfWebViewDetailMenuUpdateAcitivity page = start(history, JfWebViewDetailMenuUpdateAcitivity.class);
        // The edit entry lives in the detail page's options menu.
        shadowOf(page).clickMenuItem(R.id.action_history);
        DkEditActivity edit = start(page, DkEditActivity.class);
        EditText times = (EditText) edit.findViewById(R.id.times);
        // The count field turns "1" only once the stored record has loaded into the edit form; the
        // date and attendee checks below rely on that.
        waitFor(() -> "1".equals(times.getText().toString()));
        assertEquals("2020-06-18", detail(edit, R.id.meeting_date));
        assertEquals("张明,李华", detail(edit, R.id.meeting_real_people));

        times.setText("3");
        click(edit, R.id.submit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A fresh history activity built from the same intent fetches from the server again, so
        // the new title proves the edit was stored: the count goes from 1 to 3 and the title
        // follows it.
        ShykReportHistoryListActivity again = Robolectric.buildActivity(ShykReportHistoryListActivity.class, history.getIntent()).setup().get();
        waitFor(() -> rows(again, ShykBean.class).size() == 1 && "2020年第3次党课".equals(rows(again, ShykBean.class).get(0).getTitle()));
    }

    @Test
    public void aLongPressedRecordIsDeleted() throws Exception {
        login("13800000001", "123456");
        ShykCurrentScoreActivity scores = openScores().get();
        shadowOf(scores).clickMenuItem(R.id.history);
        ShykReportHistoryListActivity history = start(scores, ShykReportHistoryListActivity.class);
        waitFor(() -> rows(history, ShykBean.class).size() == 1);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        final int row = list.getHeaderViewsCount();
        final android.view.View view = list.getAdapter().getView(row, null, list);
        // 长按菜单里的“删除”
        history.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.create) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new android.widget.AdapterView.AdapterContextMenuInfo(view, row, row);
            }
        });
        // The row leaves the current list first; the rebuilt list below confirms the server no
        // longer returns it.
        waitFor(() -> rows(history, ShykBean.class).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ShykReportHistoryListActivity again = Robolectric.buildActivity(ShykReportHistoryListActivity.class, history.getIntent()).setup().get();
        settle();
        assertTrue(rows(again, ShykBean.class).isEmpty());
    }

    @Test
    public void theEditMenuShowsOnlyWithEditRights() throws Exception {
        // Runs once with edit rights and once without. No login is needed because only the menu is
        // inspected.
        for (boolean canEdit : new boolean[]{true, false}) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putBoolean("has_role_edit", canEdit);
            bundle.putString("key_record_id", "m1");
            bundle.putString("title", "2020年第1次党课");
            bundle.putString("url", "about:blank");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), JfWebViewDetailMenuUpdateAcitivity.class);
            intent.putExtra("bundle", bundle);
            JfWebViewDetailMenuUpdateAcitivity page = Robolectric.buildActivity(JfWebViewDetailMenuUpdateAcitivity.class, intent).setup().get();
            android.view.Menu menu = shadowOf(page).getOptionsMenu();
            // A null menu counts as no edit entry, so the test also passes when the page builds no
            // options menu at all.
            assertEquals(canEdit, menu != null && menu.findItem(R.id.action_history) != null);
        }
    }

    @Test
    public void missingDateAttendeesOrCountIsRefusedAndNothingIsRecorded() throws Exception {
        login("13800000001", "123456");
        ActivityController<ShykCurrentScoreActivity> controller = openScores();
        ShykCurrentScoreActivity scores = controller.get();
        shadowOf(scores).clickMenuItem(R.id.create);
        DKCreateActivity form = start(scores, DKCreateActivity.class);

        // Validation runs in a fixed order and reports only the first gap: date, then
        // should-attend people, then the lecture count. Each step fills one gap so that the next
        // message shows.
        click(form, R.id.submit);
        assertEquals("请选择会议日期", ShadowToast.getTextOfLatestToast());
        pickDate(form);
        click(form, R.id.submit);
        assertEquals("请选择应到人员", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.meeting_should_people);
        click(form, R.id.submit);
        assertEquals("党课次数不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // The history still holds only the seeded record, so none of the refused submits reached
        // the server.
        shadowOf(scores).clickMenuItem(R.id.history);
        ShykReportHistoryListActivity history = start(scores, ShykReportHistoryListActivity.class);
        settle();
        waitFor(() -> rows(history, ShykBean.class).size() == 1);
    }

    @Test
    public void theGroupMeetingMonthTakesOnly1To12() throws Exception {
        login("13800000001", "123456");
        // The group meeting is type "3" and opens the DxzCreateActivity form.
        ShykCurrentScoreActivity scores = openScores("党小组会", "3").get();
        shadowOf(scores).clickMenuItem(R.id.create);
        DxzCreateActivity form = start(scores, DxzCreateActivity.class);
        EditText month = (EditText) form.findViewById(R.id.month);
        // The month field rejects 13 outright and leaves the text empty, while 12 is kept, so only
        // 1 to 12 can be entered.
        month.setText("13");
        assertEquals("", month.getText().toString());
        month.setText("12");
        assertEquals("12", month.getText().toString());
        // The month is cleared again so that the submit below reaches the month check.
        month.setText("");
        pickDate(form);
        pick(form, R.id.meeting_should_people);
        click(form, R.id.submit);
        assertEquals("月份不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
