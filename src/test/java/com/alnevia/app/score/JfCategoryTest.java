/*
 * Provides static list helpers shared with the other score tests: the inner ListView, typed rows
 * after a wait, tapping a row by item, a row's view, and "name:score" strings. It also tests the
 * category host, which lists 13 score types. Tapping a type opens that type's member list, and a
 * type started without an org id falls back to the logged-in user's branch.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.JFDemoListActivity;
import com.alnevia.app.jf.JfCategoryBean;
import com.alnevia.app.jf.dfjn.DfjnListByMonthActivity;
import com.alnevia.app.jf.lzgw.LzgwListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The score-rule categories (JfCategoryFragment in JFDemoListActivity, which nothing in the app starts) open each type's member score list. */
public class JfCategoryTest extends EhomeTestBase {

    /**
     * Unwraps the PullToRefreshListView to the ListView whose adapter holds the rows.
     */
    static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The rows (of type cls) the list shows, after waiting for at least one. */
    static <T> List<T> rows(Activity activity, Class<T> cls) throws InterruptedException {
        List<T> rows = new ArrayList<>();
        waitFor(() -> {
            // Clears the list on each poll, so a retry does not add the same rows twice. The list
            // returned is the one built by the last, successful poll.
            rows.clear();
            ListAdapter adapter = list(activity).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (cls.isInstance(adapter.getItem(i))) rows.add(cls.cast(adapter.getItem(i)));
            }
            return !rows.isEmpty();
        });
        return rows;
    }

    /** Taps the row of the list (positions count the header row) whose item is item. */
    static void tap(Activity activity, Object item) {
        // Matches by identity (==), so item must be an object taken from this adapter. The click
        // passes a null view and uses the position as the id.
        ListView listView = list(activity);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                listView.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** The view the list's adapter gives for item's row. */
    static View rowView(Activity activity, Object item) {
        // Builds a fresh row view for item. Matching is by identity, as in tap.
        ListAdapter adapter = list(activity).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) return adapter.getView(i, null, list(activity));
        }
        throw new AssertionError("no row " + item);
    }

    /**
     * Formats each row as userName:score, e.g. "张明:-1" for an unrated member.
     */
    static List<String> names(List<? extends XxscBean> rows) {
        List<String> names = new ArrayList<>();
        for (XxscBean row : rows) names.add(row.getUserName() + ":" + row.getScore());
        return names;
    }

    private JFDemoListActivity openCategories() throws InterruptedException {
        // Stores the logged-in user with branch 220100001 first, because the screens read that
        // user's branch.
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        return org.robolectric.Robolectric.buildActivity(JFDemoListActivity.class).setup().get();
    }

    /**
     * Waits for the categories and returns the first one with this title, or fails.
     */
    private static JfCategoryBean category(Activity host, String title) throws InterruptedException {
        for (JfCategoryBean bean : rows(host, JfCategoryBean.class)) {
            if (bean.getTitle().equals(title)) return bean;
        }
        throw new AssertionError("no category " + title);
    }

    @Test
    public void aCategoryOpensTheBranchMembersScores() throws Exception {
        JFDemoListActivity host = openCategories();
        // All 13 score types are listed.
        assertEquals(13, rows(host, JfCategoryBean.class).size());

        tap(host, category(host, "亮身份岗位"));
        LzgwListByMonthActivity screen = start(host, LzgwListByMonthActivity.class);
        List<XxscBean> members = rows(screen, XxscBean.class);
        // 张明's -1 means not yet rated, and 李华 has 80.
        assertEquals(List.of("张明:-1", "李华:80"), names(members));
        // 每行：姓名、得分；评分按钮不显示
        View row = rowView(screen, members.get(1));
        assertEquals("李华", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("80分", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.do_score).getVisibility());
    }

    @Test
    public void aTypeStartedWithoutTheBranchUsesTheUsersOwnBranch() throws Exception {
        // 党费缴纳（类型 13）启动时不带 org_id：列表取登录用户所在支部
        JFDemoListActivity host = openCategories();
        tap(host, category(host, "党费缴纳"));
        DfjnListByMonthActivity screen = start(host, DfjnListByMonthActivity.class);
        // The dues screen gets no "bundle" extra, so the rows below come from the user's own
        // branch.
        assertFalse(screen.getIntent().hasExtra("bundle"));
        assertEquals(List.of("张明:100", "李华:80"), names(rows(screen, XxscBean.class)));
    }
}
