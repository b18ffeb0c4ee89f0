/*
 * Starts SupervisionRemindActivity directly and checks the latest reminder, the replies to it and
 * the message board it opens. text reads a TextView's text inside any view. The test logs in as
 * branch manager and adds a reply through a dialog. It then opens the board from the captured
 * intent and deletes a reply. A second board built from the same intent must show one reply fewer.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.SupervisionRemindActivity;
import com.alnevia.app.ehome.xxwh.shyk.SupervisonRemindListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Supervision reminders and their message board (nothing in the app opens the screen: started here). */
public class SupervisionRemindTest extends EhomeTestBase {

    /**
     * Throws a ClassCastException if the id is not a TextView and a NullPointerException if it is
     * absent.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void branchManagerSeesTheLatestLeaveRepliesAndOpensTheBoard() throws Exception {
        login("13800000001", "123456");
        SupervisionRemindActivity remind = Robolectric.buildActivity(SupervisionRemindActivity.class).setup().get();
        // The message block turns visible only after its data is loaded, so its visibility is
        // awaited first.
        waitFor(() -> remind.findViewById(R.id.ll_leave_broad).getVisibility() == View.VISIBLE);
        assertEquals("请各单位抓好三会一课落实。", text(remind.getWindow().getDecorView(), R.id.tv_leaving_message));
        assertEquals("接收：示范市委组织部", text(remind.getWindow().getDecorView(), R.id.tv_resive_orgname));
        // The reminder came from another organisation, so its delete action is hidden, while the
        // user's own reply below shows one.
        assertEquals(View.GONE, remind.findViewById(R.id.tv_leave_give_up).getVisibility());
        // 自己的回复可删除
        assertEquals("收到，按期落实。", text(remind.getWindow().getDecorView(), R.id.tv_reply_content));
        assertEquals(View.VISIBLE, remind.findViewById(R.id.tv_reply_give_up).getVisibility());

        click(remind.findViewById(R.id.tv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        // An empty reply is refused by toast before sending.
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("已组织学习。");
        click(dialog.findViewById(R.id.tv_sure));
        settle();

        click(remind.findViewById(R.id.tv_more));
        Intent more = nextStarted(remind);
        assertEquals(SupervisonRemindListActivity.class.getName(), more.getComponent().getClassName());
        SupervisonRemindListActivity board = Robolectric.buildActivity(SupervisonRemindListActivity.class, more).setup().get();
        RecyclerView list = board.findViewById(R.id.rv_level_list);
        // The board holds one message; its nested reply list has two items, the earlier reply and
        // the one just added.
        waitFor(() -> list.getChildCount() == 1);
        RecyclerView replies = list.getChildAt(0).findViewById(R.id.rv_replay_list);
        assertEquals(2, replies.getAdapter().getItemCount());

        // The reply is deleted from the reminder screen, not from the board.
        click(remind.findViewById(R.id.tv_reply_give_up));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new board built from the same intent reloads the data, showing one reply left.
        SupervisonRemindListActivity after = Robolectric.buildActivity(SupervisonRemindListActivity.class, more).setup().get();
        RecyclerView list2 = after.findViewById(R.id.rv_level_list);
        waitFor(() -> list2.getChildCount() == 1);
        assertEquals(1, ((RecyclerView) list2.getChildAt(0).findViewById(R.id.rv_replay_list)).getAdapter().getItemCount());
    }
}
