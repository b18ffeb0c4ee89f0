/*
 * Checks that the study-plan tile on the branch home starts JfBranchHistoryYearScoreListActivity
 * with the branch's org id. It then checks that this page lists only that branch's yearly scores,
 * newest year first, and formats each row with year and score suffixes. The launch is read from
 * the application's started-activity queue, since the router starts the page from the application
 * context rather than from MainActivity.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf_new.BranchYearScore;
import com.alnevia.app.jf_new.JfBranchHistoryYearScoreListActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The branch home's study-plan tile opens the branch's score history by year through its router path. */
public class YearJfBranchHistoryTest extends EhomeTestBase {

    /**
     * Keeps only BranchYearScore items, so header or footer rows never count; a null adapter gives
     * an empty list.
     */
    private static List<BranchYearScore> rows(JfBranchHistoryYearScoreListActivity page) {
        ListAdapter adapter = ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<BranchYearScore> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BranchYearScore) rows.add((BranchYearScore) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void branchHomeTileOpensThisBranchsYearlyScores() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openEhomeTab();
        // 支部主页列表的菜单行（类型 1）里的学习计划格
        click(branchMenuRow(myBranchHome(main)).findViewById(R.id.branch_xjpd));

        // 路由 example://app.party.example/jfgl2/bhsl 从应用上下文启动
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent, which is taken out of the queue
        // on the first poll that returns one.
        waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
        assertEquals(JfBranchHistoryYearScoreListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("220100001", next[0].getStringExtra("org_id"));

        // Built from the captured intent, so the page gets exactly the extras the router set.
        JfBranchHistoryYearScoreListActivity page = Robolectric.buildActivity(JfBranchHistoryYearScoreListActivity.class, next[0]).setup().get();
        waitFor(() -> !rows(page).isEmpty());
        List<BranchYearScore> rows = rows(page);
        // 只有本支部的，年份新的在前
        assertEquals(2, rows.size());
        assertEquals("2025", rows.get(0).getCreate_year());
        assertEquals("2024", rows.get(1).getCreate_year());
        ListAdapter adapter = ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        int first = 0;
        while (!(adapter.getItem(first) instanceof BranchYearScore)) first++;
        View row = adapter.getView(first, null, page.findViewById(R.id.listview));
        // The row adds the year suffix to the year and the point suffix to the score: 2025 becomes
        // the year label, 90 becomes the score label.
        assertEquals("2025年", ((TextView) row.findViewById(R.id.year)).getText().toString());
        assertEquals("90分", ((TextView) row.findViewById(R.id.score)).getText().toString());
    }
}
