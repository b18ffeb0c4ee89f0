/*
 * Covers visitor messages on a branch home page. A visitor writes a message in VisitorMsgActivity
 * and reads it back in VisitorMsgListActivity, an empty message is refused, and a member of the
 * branch is refused. openBranch builds EbranchHomeActivity straight from a bundle holding the
 * title, org id and business code keys. visitorRow finds the row that carries the message icons,
 * and messages reads back the texts a message list shows. Later screens are built by Robolectric
 * from the intents the home page itself starts, so they get exactly the extras the app produced.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.VisitorMsgActivity;
import com.alnevia.app.Ebranch.VisitorMsgBean;
import com.alnevia.app.Ebranch.VisitorMsgListActivity;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Visitor messages left on a branch's home page. */
public class VisitorMessageTest extends EhomeTestBase {

    /**
     * Extras go inside a Bundle stored under "bundle". After building the activity, the helper
     * waits for news titles and then settles, so the row list is complete before visitorRow
     * searches it.
     */
    private static EbranchHomeActivity openBranch(String orgId, String title) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(EbranchHomeActivity.KEY_TITLE, title);
        bundle.putString(EbranchHomeActivity.KEY_ORG_ID, orgId);
        bundle.putString(EbranchHomeActivity.KEY_BUSINESS_CODE, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbranchHomeActivity.class).putExtra("bundle", bundle);
        EbranchHomeActivity home = Robolectric.buildActivity(EbranchHomeActivity.class, intent).setup().get();
        waitFor(() -> !newsTitles(home).isEmpty());
        settle();
        return home;
    }

    /** The row of the branch home that holds the visitor icons. */
    private static View visitorRow(EbranchHomeActivity home) {
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // Each row is built fresh through getView. A row counts only if its vistor_msg view exists
        // and has a click listener, so a row that has the id but no listener is passed over.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            View icon = row.findViewById(R.id.vistor_msg);
            if (icon != null && icon.hasOnClickListeners()) return row;
        }
        // Failing here gives a clear assertion message instead of a null dereference later in the
        // test.
        throw new AssertionError("no visitor row");
    }

    private static List<String> messages(VisitorMsgListActivity activity) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        // A list with no adapter yet yields an empty result, so waitFor can poll until the
        // messages load.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VisitorMsgBean) out.add(((VisitorMsgBean) adapter.getItem(i)).getContent());
        }
        return out;
    }

    @Test
    public void aVisitorLeavesAMessageThatTheBranchListShows() throws Exception {
        // This account leaves the message as a visitor; the refusal test uses another number that
        // belongs to the branch.
        login("13800000005", "123456");
        EbranchHomeActivity home = openBranch("220100001", "示范社区第一党支部");

        View row = visitorRow(home);
        click(row.findViewById(R.id.vistor_msg));
        Intent write = nextStarted(home);
        assertEquals(VisitorMsgActivity.class.getName(), write.getComponent().getClassName());
        // The writing screen is built from the intent the home page started, so it gets whatever
        // org id the home page passed.
        VisitorMsgActivity msg = Robolectric.buildActivity(VisitorMsgActivity.class, write).setup().get();
        ((VEditLineItem) msg.findViewById(R.id.meeting_content)).setContent("支部活动办得很好");
        click(msg.findViewById(R.id.register));
        // Posting is asynchronous. The screen finishing marks the end of the post, and only then
        // is the success toast checked.
        waitFor(msg::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // The list icon on the same row opens the message list, and the new message is expected at
        // position 0.
        click(row.findViewById(R.id.vistor_list));
        Intent list = nextStarted(home);
        VisitorMsgListActivity listActivity = Robolectric.buildActivity(VisitorMsgListActivity.class, list).setup().get();
        waitFor(() -> !messages(listActivity).isEmpty());
        assertEquals("支部活动办得很好", messages(listActivity).get(0));
    }

    @Test
    public void anEmptyMessageIsRefusedAndNothingIsPosted() throws Exception {
        login("13800000005", "123456");
        Bundle bundle = new Bundle();
        // Both screens here get only the org id under "org_id" inside the "bundle" extra.
        bundle.putString("org_id", "220100001");
        VisitorMsgActivity msg = Robolectric.buildActivity(VisitorMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorMsgActivity.class).putExtra("bundle", bundle)).setup().get();
        click(msg.findViewById(R.id.register));
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());

        VisitorMsgListActivity list = Robolectric.buildActivity(VisitorMsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorMsgListActivity.class).putExtra("bundle", bundle)).setup().get();
        // settle lets the list request finish first, so an empty list means no message was posted,
        // not merely that loading had not finished.
        settle();
        assertTrue(messages(list).isEmpty());
    }

    @Test
    public void membersCannotLeaveMessagesOnTheirOwnBranch() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity home = openBranch("220100001", "示范社区第一党支部");
        // The toast is reset so that one raised while the branch opened cannot pass for the
        // refusal.
        ShadowToast.reset();
        click(visitorRow(home).findViewById(R.id.vistor_msg));
        assertEquals(home.getString(R.string.toast_current_branch_can_not_leave_message), ShadowToast.getTextOfLatestToast());
    }
}
