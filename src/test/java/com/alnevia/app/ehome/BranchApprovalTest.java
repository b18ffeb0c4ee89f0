/*
 * Tests a manager answering join applications. applications logs the manager in, starts
 * MyBranchMainActivity directly, opens the list through the person_jl menu item and waits for its
 * two rows. answer takes the button to press and the status the answered row should then show. It
 * checks that the handled row opens nothing, answers the pending row, and rebuilds the list to see
 * the new status. The approve test then logs in as the applicant to confirm membership.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.branch.ApprovalRecordActivity;
import com.alnevia.app.branch.MyBranchLeadInsertRecordActivity;
import com.alnevia.app.branch.MyBranchMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A branch manager answers the applications to join the branch. The app opens MyBranchMainActivity only for
 * users without a branch, so for the manager the test starts it; its menu opens the manager's list.
 */
public class BranchApprovalTest extends EhomeTestBase {

    private static MyBranchLeadInsertRecordActivity applications() throws Exception {
        login("13800000001", "123456");
        MyBranchMainActivity mine = Robolectric.buildActivity(MyBranchMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBranchMainActivity.class)).setup().get();
        shadowOf(mine).clickMenuItem(R.id.person_jl);
        MyBranchLeadInsertRecordActivity list = start(mine, MyBranchLeadInsertRecordActivity.class);
        // Exactly two rows are expected: the first has status title_sqzt_jj_branch and the second
        // title_sqzt_dsp_branch.
        waitFor(() -> BranchJoinTest.rowTexts(list, R.id.flag).size() == 2);
        return list;
    }

    private static void answer(int button, String flagShown) throws Exception {
        MyBranchLeadInsertRecordActivity list = applications();
        assertEquals(Arrays.asList(list.getString(R.string.title_sqzt_jj_branch), list.getString(R.string.title_sqzt_dsp_branch)),
                BranchJoinTest.rowTexts(list, R.id.flag));
        // 已处理的申请点了不打开审批
        BranchJoinTest.tapRow(list, R.id.flag, list.getString(R.string.title_sqzt_jj_branch));
        assertNull(shadowOf(list).getNextStartedActivity());

        BranchJoinTest.tapRow(list, R.id.flag, list.getString(R.string.title_sqzt_dsp_branch));
        ApprovalRecordActivity approval = start(list, ApprovalRecordActivity.class);
        assertEquals(approval.getString(R.string.title_sqr_branch) + "孙丽", ((TextView) approval.findViewById(R.id.username)).getText().toString());
        // Clears earlier toasts so the toast read after finishing comes from this answer.
        ShadowToast.reset();
        click(approval, button);
        // The approval screen finishes only after the answer completes, so waiting on isFinishing
        // puts the toast check after the reply.
        waitFor(approval::isFinishing);
        assertEquals(approval.getString(R.string.title_cz_success), ShadowToast.getTextOfLatestToast());

        // Rebuilt from the same intent so the list loads anew. The first row keeps its status and
        // the second should now show flagShown.
        MyBranchLeadInsertRecordActivity again = Robolectric.buildActivity(MyBranchLeadInsertRecordActivity.class, list.getIntent()).setup().get();
        waitFor(() -> BranchJoinTest.rowTexts(again, R.id.flag).contains(flagShown));
        assertEquals(Arrays.asList(list.getString(R.string.title_sqzt_jj_branch), flagShown), BranchJoinTest.rowTexts(again, R.id.flag));
    }

    @Test
    public void managerApprovesAnApplicationAndTheApplicantIsInTheBranch() throws Exception {
        // In this test button_f leads to the title_sqzt_ty_branch status.
        answer(R.id.button_f, RuntimeEnvironment.getApplication().getString(R.string.title_sqzt_ty_branch));
        // 申请人再登录：已在支部中，"我的支部"打开该支部主页
        login("13800000046", "123456");
        com.alnevia.app.MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_wdzb));
        Intent home = nextStarted(main);
        assertEquals(com.alnevia.app.Ebranch.EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        // The applicant's "my branch" now opens the home of the branch they were admitted to,
        // identified by its orgId.
        assertEquals("220100001", home.getBundleExtra("bundle").getString("orgId"));
    }

    @Test
    public void managerRefusesAnApplication() throws Exception {
        // After button_t the answered row shows the same status as the row that was already
        // handled.
        answer(R.id.button_t, RuntimeEnvironment.getApplication().getString(R.string.title_sqzt_jj_branch));
    }
}
