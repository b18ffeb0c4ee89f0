/*
 * Robolectric tests of the leader mailbox: reading a received message, marking it read, replying,
 * writing to a lower branch through the org chooser, refusing empty texts, and the rule that only
 * a message's writer may delete it. The helpers open the mailbox as the leader, wait until a given
 * number of rows are both in the adapter and laid out, and read a row's text by view id. Screens
 * started by clicks are rebuilt from their intents so the flow can go on.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.EmainActivity;
import com.alnevia.app.ehome.xxwh.shyk.ReceiveOrgActivity;
import com.alnevia.app.ehome.xxwh.shyk.SendLeaderLeaveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The leader mailbox of the e-home tab (leader 1003 of 220100). */
public class LeaderMailboxTest extends EhomeTestBase {

    /** Logs in the leader and opens the mailbox from the e-home tab's icon. */
    static EmainActivity openMailbox() throws Exception {
        login("13800000003", "654321");
        MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_leader_leave_email));
        Intent intent = nextStarted(main);
        assertEquals(EmainActivity.class.getName(), intent.getComponent().getClassName());
        // The mailbox is returned only once its one received message shows.
        return showing(Robolectric.buildActivity(EmainActivity.class, intent).setup().get(), 1);
    }

    static EmainActivity showing(EmainActivity mailbox, int rows) throws Exception {
        RecyclerView list = mailbox.findViewById(R.id.rv_level_list);
        // Both counts are needed: the adapter count shows the data is in, and the child count
        // shows the rows are laid out for getChildAt.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return mailbox;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(EmainActivity mailbox, int i) {
        // Index i is a laid-out child, so it matches the data position only while every row is on
        // screen.
        return ((RecyclerView) mailbox.findViewById(R.id.rv_level_list)).getChildAt(i);
    }

    @Test
    public void leaderReadsRepliesAndWritesToALowerBranch() throws Exception {
        EmainActivity mailbox = openMailbox();
        View leave = row(mailbox, 0);
        assertEquals("请各单位抓好三会一课落实。", text(leave, R.id.tv_leaving_message));
        assertEquals("接收:示范市委组织部", text(leave, R.id.tv_resive_orgname));
        assertEquals("0人已读", text(leave, R.id.tv_readcount));
        // The received message starts with one reply in its nested list.
        assertEquals(1, ((RecyclerView) leave.findViewById(R.id.rv_replay_list)).getAdapter().getItemCount());

        // 标记已读
        click(leave.findViewById(R.id.tv_unread));
        waitFor(() -> "已标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again here rather than reusing leave, so the check reads whichever
        // view is now at position 0.
        waitFor(() -> "1人已读".equals(text(row(mailbox, 0), R.id.tv_readcount)));
        assertEquals(View.GONE, row(mailbox, 0).findViewById(R.id.tv_unread).getVisibility());

        // 回复
        click(row(mailbox, 0).findViewById(R.id.tv_reply));
        // The reply box is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("市委将督促落实。");
        click(dialog.findViewById(R.id.tv_sure));
        // Submitting raises the nested reply count from one to two.
        waitFor(() -> ((RecyclerView) row(mailbox, 0).findViewById(R.id.rv_replay_list)).getAdapter().getItemCount() == 2);

        // 写给下级支部
        click(mailbox.findViewById(R.id.tv_my_leave));
        Intent choose = nextStarted(mailbox);
        assertEquals(ReceiveOrgActivity.class.getName(), choose.getComponent().getClassName());
        ReceiveOrgActivity orgs = Robolectric.buildActivity(ReceiveOrgActivity.class, choose).setup().get();
        RecyclerView orgList = orgs.findViewById(R.id.rv_recevice_org_list);
        // Three receiving orgs are listed; the first one's name is kept to check the receiver
        // label later.
        waitFor(() -> orgList.getChildCount() == 3);
        String branch = text(orgList.getChildAt(0), R.id.tv_org);
        assertTrue(branch.endsWith("党支部"));
        click(orgList.getChildAt(0).findViewById(R.id.tv_org_leave));
        Intent write = nextStarted(orgs);
        assertEquals(SendLeaderLeaveActivity.class.getName(), write.getComponent().getClassName());
        SendLeaderLeaveActivity send = Robolectric.buildActivity(SendLeaderLeaveActivity.class, write).setup().get();
        ((EditText) send.findViewById(R.id.et_new_content)).setText("请报送半年总结。");
        click(send.findViewById(R.id.tv_submit));
        // A successful submit closes the writing screen.
        waitFor(send::isFinishing);

        // The reopened mailbox lists two messages, and the rb_my filter narrows that to the one
        // just written.
        EmainActivity again = showing(Robolectric.buildActivity(EmainActivity.class, choose).setup().get(), 2);
        click(again.findViewById(R.id.rb_my));
        showing(again, 1);
        assertEquals("请报送半年总结。", text(row(again, 0), R.id.tv_leaving_message));
        assertEquals("接收:" + branch, text(row(again, 0), R.id.tv_resive_orgname));
    }

    @Test
    public void emptyTextsAreRefusedAndOnlyTheWriterDeletes() throws Exception {
        EmainActivity mailbox = openMailbox();
        // A received message offers no delete.
        assertEquals(View.GONE, row(mailbox, 0).findViewById(R.id.tv_leave_give_up).getVisibility());
        click(row(mailbox, 0).findViewById(R.id.tv_reply));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());

        click(mailbox.findViewById(R.id.tv_my_leave));
        ReceiveOrgActivity orgs = Robolectric.buildActivity(ReceiveOrgActivity.class, nextStarted(mailbox)).setup().get();
        // Submitting from the chooser with nothing picked shows a toast and starts nothing; this
        // is checked before the org list is even awaited.
        click(orgs.findViewById(R.id.tv_selected_orglist));
        assertEquals("请选择要留言的机构", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orgs).getNextStartedActivity());
        RecyclerView orgList = orgs.findViewById(R.id.rv_recevice_org_list);
        waitFor(() -> orgList.getChildCount() == 3);
        // The second org is picked this time.
        click(orgList.getChildAt(1).findViewById(R.id.tv_org_leave));
        SendLeaderLeaveActivity send = Robolectric.buildActivity(SendLeaderLeaveActivity.class, nextStarted(orgs)).setup().get();
        click(send.findViewById(R.id.tv_submit));
        // An empty text is refused with a toast, and the screen stays open until text is entered.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_new_content)).setText("请自查。");
        click(send.findViewById(R.id.tv_submit));
        waitFor(send::isFinishing);

        // 自己的留言可删除，删除后列表只剩收到的留言
        EmainActivity again = showing(Robolectric.buildActivity(EmainActivity.class).setup().get(), 2);
        View mine = row(again, 0);
        assertEquals("请自查。", text(mine, R.id.tv_leaving_message));
        // The leader's own message shows delete, unlike the received one.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_leave_give_up).getVisibility());
        click(mine.findViewById(R.id.tv_leave_give_up));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        showing(again, 1);
        assertEquals("请各单位抓好三会一课落实。", text(row(again, 0), R.id.tv_leaving_message));
    }
}
