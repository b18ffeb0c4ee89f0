/*
 * Logs in, opens the branch home from the e-home tab and taps its score tiles and images, then
 * builds each target screen from the intent the tap started. The tests check the study-education
 * exam scores of a year, each member's total over all score types, the rules page behind the rules
 * icon, and the read-only "my score" category list. Names and totals are compared as "name:score"
 * strings built by helpers shared with the other score tests.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.exam.ExamWebViewShowActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.JfCategoryBean;
import com.alnevia.app.jf.branch_jf.BranchMemberJfCategoryListActivity_Demo;
import com.alnevia.app.jf.demo.DemoLzgwListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.app.jf_new.BranchMemberJfListActivity;
import com.alnevia.app.jf_new.JFExamScoreListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The score screens that the branch home's score tiles open. */
public class BranchMemberScoreTest extends EhomeTestBase {

    @Test
    public void studyTileShowsTheMembersExamScoresOfAYear() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openEhomeTab();
        EbranchHomeActivity home = myBranchHome(main);
        // 支部主页积分格的第 1 格“学习教育”（type 0）
        click(tile((ViewGroup) branchMenuRow(home).findViewById(R.id.branch_gxjf), 0));
        // The tile tap only records an intent, so the test builds the exam score screen from that
        // intent itself.
        JFExamScoreListActivity page = Robolectric.buildActivity(JFExamScoreListActivity.class, nextStarted(home)).setup().get();
        assertEquals("学习教育", ((TextView) page.getToolbar().findViewById(R.id.title)).getText().toString());
        // Takes the 2025 score view from the page. The rows load later, so the first check waits
        // for them.
        View scores = YearJfScoreTest.yearScores(page, 2025);
        waitFor(() -> YearJfScoreTest.rows(scores).contains("张明:20"));
        assertEquals(true, YearJfScoreTest.rows(scores).contains("李华:15"));
    }

    @Test
    public void memberScoreImageShowsEachMembersTotal() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity home = myBranchHome(openEhomeTab());
        click(branchMenuRow(home).findViewById(R.id.im_jf_branch_member_detail));
        BranchMemberJfListActivity page = Robolectric.buildActivity(BranchMemberJfListActivity.class, nextStarted(home)).setup().get();
        // 每人历年各类积分的合计
        assertEquals(List.of("张明:43", "李华:27"), JfCategoryTest.names(JfCategoryTest.rows(page, XxscBean.class)));
        // 旁边的积分规则图标打开积分规则页
        click(branchMenuRow(home).findViewById(R.id.jf_rules_detail));
        // Reads the intent that the rules icon started on the branch home.
        android.content.Intent rules = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        // A null intent gives a null class name, so a missing start fails this assertion instead
        // of throwing.
        assertEquals(ExamWebViewShowActivity.class.getName(), rules == null ? null : rules.getComponent().getClassName());
        assertEquals(home.getString(R.string.label_jf_rules), rules.getBundleExtra("bundle").getString(ExamWebViewShowActivity.KEY_TITLE));
    }

    @Test
    public void myScoreTileOpensTheReadOnlyScoresOfACategory() throws Exception {
        com.alnevia.app.user.UserVo user = storeUser("1001", "13800000001", "220100001", "第一党支部");
        // Marks the user as taking part in management and saves the user again. With that setting,
        // the first branch tile becomes "my score".
        user.setJoinBtxManage(1);
        com.alnevia.app.user.UserVo.saveLoginUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), user);
        MainActivity main = openEhomeTab();
        // 有支部且参与管理的用户，支部格的第一格是“我的积分”
        click(tile((ViewGroup) main.findViewById(R.id.wg_branch), 0));
        BranchMemberJfCategoryListActivity_Demo categories = Robolectric.buildActivity(BranchMemberJfCategoryListActivity_Demo.class,
                nextStarted(main)).setup().get();
        JfCategoryBean lzgw = null;
        for (JfCategoryBean c : JfCategoryTest.rows(categories, JfCategoryBean.class)) {
            // Picks the category by title. If no row matches, lzgw stays null and the tap below
            // fails.
            if (c.getTitle().equals("亮身份岗位")) lzgw = c;
        }
        JfCategoryTest.tap(categories, lzgw);
        DemoLzgwListByMonthActivity scores = start(categories, DemoLzgwListByMonthActivity.class);
        List<XxscBean> members = JfCategoryTest.rows(scores, XxscBean.class);
        // 只读：未评定显示文字，没有评分按钮
        View row = JfCategoryTest.rowView(scores, members.get(0));
        assertEquals("未评定", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.do_score).getVisibility());
    }
}
