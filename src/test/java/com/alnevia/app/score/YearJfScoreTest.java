/*
 * Robolectric tests of the yearly score screens. One walks from the e-home tab's branch menu to
 * the year list, one submits full scores and reads them back there, one checks which stored users
 * get the scoring menu, and one opens scoring for a type with no open period. The two static
 * helpers find the year fragment, switch its year through the chooser dialog, and flatten its list
 * into name:score strings for the tests to look for.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf_new.JfYearScoreBean;
import com.alnevia.app.jf_new.YearJfDetailFragmentByType;
import com.alnevia.app.jf_new.YearJfMainActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The branch home's score tile opens the yearly scores of that type, per member and year. */
public class YearJfScoreTest extends EhomeTestBase {

    /** The yearly scores (YearJfDetailFragmentByType) that page hosts, switched to the given year. */
    static View yearScores(androidx.fragment.app.FragmentActivity page, int year) throws Exception {
        // The loop keeps the last YearJfDetailFragmentByType it finds; the page must host one, or
        // scores stays null and the child loop below throws.
        ViewGroup scores = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof YearJfDetailFragmentByType) scores = (ViewGroup) f.getView();
        }
        settle();
        // 年份标签是页面的直接子视图（列表各行也有 id 为 year 的视图）
        for (int i = 0; i < scores.getChildCount(); i++) {
            if (scores.getChildAt(i).getId() == R.id.year) click(scores.getChildAt(i));
        }
        // Chooser items are counted from 2018, so the index is year minus 2018: 2025 clicks item
        // 7.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(year - 2018);
        return scores;
    }

    /**
     * Flattens the fragment's list into name:score strings, so a bean scored 17 becomes name:17.
     * Items that are not JfYearScoreBean are skipped, and a missing adapter gives an empty list,
     * so waitFor can poll this before data arrives.
     */
    static List<String> rows(View fragmentView) {
        ListAdapter adapter = ((PullToRefreshListView) fragmentView.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof JfYearScoreBean) {
                JfYearScoreBean b = (JfYearScoreBean) adapter.getItem(i);
                rows.add(b.getUserName() + ":" + b.getScore());
            }
        }
        return rows;
    }

    @Test
    public void scoreTileShowsMembersYearlyScoresOfThatType() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openEhomeTab();
        EbranchHomeActivity home = myBranchHome(main);
        // 支部主页菜单行里的积分格：第 2 格是“三会一课”（type 1）
        click(tile((ViewGroup) branchMenuRow(home).findViewById(R.id.branch_gxjf), 1));

        // The intent the tile started is fed to a freshly built YearJfMainActivity, because
        // Robolectric only records started activities and does not run them.
        Intent next = nextStarted(home);
        YearJfMainActivity page = Robolectric.buildActivity(YearJfMainActivity.class, next).setup().get();
        // 选 2025 年度：本支部各人 type 1 的分数合计
        View view = yearScores(page, 2025);
        // The row is awaited first; the year label and the second row are asserted only after it,
        // once the list has loaded.
        waitFor(() -> rows(view).contains("张明:17"));
        assertEquals("2025 年度", ((TextView) view.findViewById(R.id.year)).getText().toString());
        assertEquals(true, rows(view).contains("李华:7"));
    }

    /** 打满分并提交：所选季度（第一个可打分期 2025 年第 3 季度）每人记 100 分，年度列表随之刷新 */
    @Test
    public void fullScoreSubmittedShowsInTheYearList() throws Exception {
        login("13800000001", "123456");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "三会一课");
        bundle.putString("type", "1");
        // The controller stops at resume without visible(), so the early submit below runs before
        // the window is shown and before the scoring periods come back.
        org.robolectric.android.controller.ActivityController<com.alnevia.app.jf_new.NewJfCreateActivity> controller = Robolectric.buildActivity(
                com.alnevia.app.jf_new.NewJfCreateActivity.class, new Intent().putExtra("bundle", bundle)).create().start().postCreate(null).resume();
        com.alnevia.app.jf_new.NewJfCreateActivity create = controller.get();
        // 可打分期间还没返回时就点提交：不提交，页面照常
        create.findViewById(R.id.submit).performClick();
        controller.visible();
        assertEquals(false, create.isFinishing());
        // rows() gets the decor view because it only needs a view holding R.id.listview; each
        // member shows score 0 before scoring.
        waitFor(() -> ((PullToRefreshListView) create.findViewById(R.id.listview)).getRefreshableView().getAdapter() != null
                && rows(create.getWindow().getDecorView()).contains("张明:0"));
        click(create.findViewById(R.id.all_full_score));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(create.findViewById(R.id.submit));
        waitFor(() -> "添加成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || create.getString(R.string.add_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // withOrg adds org_id to the same bundle used for scoring and returns it. The expected 117
        // is the 17 seen in the first test plus the 100 just submitted.
        YearJfMainActivity page = Robolectric.buildActivity(YearJfMainActivity.class, new Intent().putExtra("bundle", withOrg(bundle))).setup().get();
        View v = yearScores(page, 2025);
        waitFor(() -> rows(v).contains("张明:117"));
    }

    /** 打分菜单只给本支部的管理员：本支部普通党员和别的支部的管理员都没有 */
    @Test
    public void theScoringMenuShowsOnlyForThisBranchsManagers() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "三会一课");
        bundle.putString("type", "1");
        withOrg(bundle);
        // Each row is org id, isZbManager flag and expected menu: a manager of the bundle's org
        // 220100001 sees it, while a plain member of that org and a manager of 220100002 do not.
        String[][] users = {{"220100001", "1", "true"}, {"220100001", "0", "false"}, {"220100002", "1", "false"}};
        for (String[] user : users) {
            com.alnevia.app.user.UserVo vo = storeUser("1009", "13800000009", user[0], "支部");
            vo.setIsZbManager(user[1]);
            com.alnevia.app.user.UserVo.saveLoginUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), vo);
            YearJfMainActivity page = Robolectric.buildActivity(YearJfMainActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
            android.view.Menu menu = org.robolectric.Shadows.shadowOf(page).getOptionsMenu();
            // The joined row is the assertion message, so a failure names its case; a null menu
            // counts as no create item.
            assertEquals(String.join(",", user), Boolean.parseBoolean(user[2]), menu != null && menu.findItem(R.id.create) != null);
        }
    }

    /** 没有可打分的期间（type 2 未开放）：提示后关闭打分页 */
    @Test
    public void noScoringPeriodClosesTheScoringScreen() throws Exception {
        login("13800000001", "123456");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "主题党日");
        bundle.putString("type", "2");
        com.alnevia.app.jf_new.NewJfCreateActivity create = Robolectric.buildActivity(com.alnevia.app.jf_new.NewJfCreateActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        waitFor(create::isFinishing);
        assertEquals("当前项目没有可打分的时间段，请等待通知。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes org_id into the given bundle in place and returns that same bundle, so callers see
     * the key on their own reference too.
     */
    private static android.os.Bundle withOrg(android.os.Bundle b) {
        b.putString("org_id", "220100001");
        return b;
    }
}
