/*
 * Tests the commendation report form (SbzqkCreateActivity) and its history list
 * (SbzqkHistoryListActivity) against the seeded server. A report made for everyone picked yields
 * one history row per person, carrying that person's level and score. Deletion runs through the
 * long-press handler: it succeeds for a record made in the current run and is refused for the
 * seeded one. Screens are built directly with Robolectric. Every check on the server is done by
 * building a fresh history list.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.sbzqk.SbzqkCreateActivity;
import com.alnevia.app.jf.sbzqk.SbzqkHistoryBean;
import com.alnevia.app.jf.sbzqk.SbzqkHistoryListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Commendation records: report one for picked people, list them, delete within the allowed window. */
public class JfStudyCommendationTest extends EhomeTestBase {

    private static SbzqkCreateActivity openForm() {
        // 尚无已接入的页面打开表彰上报页：直接启动
        return Robolectric.buildActivity(SbzqkCreateActivity.class).setup().get();
    }

    /**
     * The title row may be the EditText itself or a container holding one; findEdit resolves
     * either case.
     */
    private static void setTitle(SbzqkCreateActivity form, String title) {
        EditText edit = findEdit(form.findViewById(R.id.kp_title));
        edit.setText(title);
    }

    /**
     * Looks only at v and its direct children. A container without an EditText fails with an
     * AssertionError; a view that is neither an EditText nor a ViewGroup fails with a
     * ClassCastException.
     */
    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View c = g.getChildAt(i);
            if (c instanceof EditText) return (EditText) c;
        }
        throw new AssertionError("no edit text");
    }

    /**
     * A null adapter yields an empty list, so this can be polled before the first load.
     */
    private static List<SbzqkHistoryBean> rows(ListView list) {
        List<SbzqkHistoryBean> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SbzqkHistoryBean) rows.add((SbzqkHistoryBean) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Long-press menu choice on the row of the record with the given id. */
    private static void deleteRow(SbzqkHistoryListActivity history, ListView list, String id) {
        // The last row with a matching id wins. If no row matches, -1 is passed on as the
        // position.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SbzqkHistoryBean && ((SbzqkHistoryBean) item).getId().equals(id)) position = i;
        }
        // The list itself stands in as the target view; the handler is expected to use only the
        // position.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list, position, position);
        history.onContextItemSelected(new RoboMenuItem(R.id.create) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
    }

    /** A fresh history list (as the app shows it after coming back), once loaded. */
    private static List<SbzqkHistoryBean> reloadedRows(int count) throws Exception {
        // A new activity per call, so it reads whatever the server holds now.
        SbzqkHistoryListActivity history = Robolectric.buildActivity(SbzqkHistoryListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> rows(list).size() == count);
        // Settling after the count matches lets any later load finish before the rows are read
        // back.
        settle();
        return rows(list);
    }

    @Test
    public void commendationForPickedPeopleIsListedAndCanBeDeleted() throws Exception {
        login("13800000001", "123456");
        SbzqkCreateActivity form = openForm();
        setTitle(form, "优秀党务工作者");
        click(form.findViewById(R.id.kp_date));
        // Confirms the date dialog with its preselected date.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));

        // 选人：支部通讯录全选后确定，人员回到表单列表
        click(form.findViewById(R.id.kp_people));
        // The people row starts the contact picker, read here from the started-activity queue.
        Intent intent = nextStarted(form);
        assertEquals(JfContactListActivity.class.getName(), intent.getComponent().getClassName());
        JfContactListActivity picker = Robolectric.buildActivity(JfContactListActivity.class, intent).setup().get();
        ListView pickList = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        // Waits for more than two adapter items; the list counts non-person rows as well, since
        // only two people come back from the picker.
        waitFor(() -> pickList.getAdapter() != null && pickList.getAdapter().getCount() > 2);
        ((CheckBox) picker.findViewById(R.id.choose_all)).setChecked(true);
        shadowOf(picker).clickMenuItem(R.id.action_ok);
        ListView people = (ListView) form.findViewById(R.id.listview);
        // Select-all returns both branch members to the form's list.
        assertEquals(2, people.getAdapter().getCount());

        // 给第一人定级：市级 60 分
        XxscBean first = (XxscBean) people.getAdapter().getItem(0);
        // Tapping a person opens the level dialog. The city-level choice writes 60 onto that same
        // bean object, which is why the bean read before the click already shows the score.
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.honor_shij));
        assertEquals(60, first.getScore());

        shadowOf(form).clickMenuItem(R.id.save);
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        SbzqkHistoryListActivity history = Robolectric.buildActivity(SbzqkHistoryListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        // Three rows: the seeded record plus one new record per picked person.
        waitFor(() -> rows(list).size() == 3);
        SbzqkHistoryBean mine = null;
        for (SbzqkHistoryBean row : rows(list)) {
            // Matched by user name; the last match is kept.
            if (row.getUserName().equals(first.getUserName())) mine = row;
        }
        assertNotNull(mine);
        assertEquals("优秀党务工作者", mine.getTitle());
        assertEquals("市级", mine.getType());
        assertEquals(60, mine.getScore());

        // 本月的记录可删：删后从列表与服务端消失
        deleteRow(history, list, mine.getId());
        String id = mine.getId();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The local list drops from 3 rows to 2; the reload then checks that the deleted id is
        // gone from the server too.
        assertEquals(2, rows(list).size());
        for (SbzqkHistoryBean row : reloadedRows(2)) assertFalse(row.getId().equals(id));
    }

    @Test
    public void missingTitleOrDateIsRefusedAndNothingIsPosted() throws Exception {
        login("13800000001", "123456");
        SbzqkCreateActivity form = openForm();
        shadowOf(form).clickMenuItem(R.id.save);
        // Validation reports the title first, then the date.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        setTitle(form, "优秀共产党员");
        shadowOf(form).clickMenuItem(R.id.save);
        assertEquals("请选择受表彰时间", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(form.isFinishing());
        // After the refusals, the only record on the server is still the seeded one.
        assertEquals("c9001", reloadedRows(1).get(0).getId());
    }

    @Test
    public void recordOutsideTheDeleteWindowStays() throws Exception {
        login("13800000001", "123456");
        SbzqkHistoryListActivity history = Robolectric.buildActivity(SbzqkHistoryListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        // 只列本支部的记录
        waitFor(() -> rows(list).size() == 1);
        // The seeded record is the branch's only one.
        assertEquals("c9001", rows(list).get(0).getId());

        deleteRow(history, list, "c9001");
        // The seeded record falls outside the delete window, so it stays both in the local list
        // and on reload.
        assertEquals("不在删除时间范围内", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, rows(list).size());
        assertEquals("c9001", reloadedRows(1).get(0).getId());
    }
}
