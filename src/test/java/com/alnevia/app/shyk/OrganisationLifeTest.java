/*
 * Tests the branch meeting room, ShykHomeActivity, which lists a quarter's months, each holding a
 * nested RecyclerView of activity rows. openMeetingRoom builds the branch page, clicks its
 * meeting-room icon and builds the room from the captured intent. firstRow and heldLesson reach
 * into the nested lists for particular rows, and manager stores a branch manager as the login
 * user. The tests cover naming a duty person through a dialog and a PersonChooseEvent posted on
 * the event bus. They also cover the toast when no one is chosen and the refusals shown to members
 * and to a user of another organisation.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.FragmentToActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykProgressActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.util.EventBusHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The branch's meeting room (organisation-life inventory by quarter). */
public class OrganisationLifeTest extends EhomeTestBase {

    /** The branch page of 220100001 (as the branch list opens it), then its meeting-room icon. */
    static ShykHomeActivity openMeetingRoom() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "第一党支部");
        bundle.putString("orgId", "220100001");
        bundle.putString("flag", "wzb");
        // The branch page gets its title, orgId and flag inside a Bundle under the "bundle" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentToActivity.class).putExtra("bundle", bundle);
        FragmentToActivity page = Robolectric.buildActivity(FragmentToActivity.class, intent).setup().get();
        click(page.findViewById(R.id.iv_meeting_room));
        Intent room = nextStarted(page);
        assertEquals(ShykHomeActivity.class.getName(), room.getComponent().getClassName());
        ShykHomeActivity home = Robolectric.buildActivity(ShykHomeActivity.class, room).setup().get();
        RecyclerView months = home.findViewById(R.id.rv_quarter_list);
        // The month list fills after loading; three rows, one per month of the quarter, are
        // awaited before settle so the nested lists exist.
        waitFor(() -> months.getAdapter().getItemCount() == 3);
        settle();
        return home;
    }

    /** The first activity row of the quarter's first month. */
    static View firstRow(ShykHomeActivity home) {
        RecyclerView months = home.findViewById(R.id.rv_quarter_list);
        // getChildAt uses laid-out child views, not adapter positions, so this works only while
        // the first month and its first row are laid out.
        RecyclerView items = months.getChildAt(0).findViewById(R.id.rv_activity_item);
        return items.getChildAt(0);
    }

    /** The first quarter's held 党课 (status 4): the second row of its first month, once it has loaded. */
    static View heldLesson(ShykHomeActivity home) throws Exception {
        // rb_one selects the first quarter, which reloads the month rows.
        click(home.findViewById(R.id.rb_one));
        RecyclerView months = home.findViewById(R.id.rv_quarter_list);
        waitFor(() -> {
            RecyclerView first = months.getChildAt(0).findViewById(R.id.rv_activity_item);
            // Matching the second row's name, not only the child count, confirms the reload
            // finished; the earlier rows could already have two children.
            return first.getChildCount() > 1 && "第1季度党课".equals(((TextView) first.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        });
        RecyclerView items = months.getChildAt(0).findViewById(R.id.rv_activity_item);
        return items.getChildAt(1);
    }

    static UserVo manager() {
        UserVo user = storeUser("1001", "13800000001", "220100001", "第一党支部");
        // Setting the flag to "1" makes this user the branch manager; the user is saved again so
        // the changed flag is what the app reads.
        user.setIsZbManager("1");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    @Test
    public void managerNamesTheDutyPersonOfAnActivityAndItShowsAfterwards() throws Exception {
        manager();
        ShykHomeActivity home = openMeetingRoom();
        View row = firstRow(home);
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().endsWith("月主题党日"));
        assertEquals("责任人：", ((TextView) row.findViewById(R.id.tv_duty_person)).getText().toString());

        click(row.findViewById(R.id.iv_option_duty));
        // The dialog is captured before the event is posted, and the event arrives while it is
        // open, so confirming has a chosen person to save.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 选人页的结果（类型 4）
        UserVo picked = new UserVo();
        picked.setNickName("王强");
        PersonChooseEvent event = new PersonChooseEvent();
        event.setType(4);
        event.setUserVos(Collections.singletonList(picked));
        EventBusHelper.getInstance().post(event);
        click(dialog.findViewById(R.id.tv_sure));
        settle();

        // Building the room again reloads its data, so the name must have been stored, not only
        // shown in the old row.
        ShykHomeActivity again = openMeetingRoom();
        View shown = firstRow(again);
        assertEquals("责任人：王强", ((TextView) shown.findViewById(R.id.tv_duty_person)).getText().toString());
        // 管理员点活动行进入活动进度
        click(shown.findViewById(R.id.ll_activity_item));
        Intent progress = nextStarted(again);
        assertEquals(ShykProgressActivity.class.getName(), progress.getComponent().getClassName());
    }

    @Test
    public void dutyPersonIsRequiredAndMembersCannotOpenActivitiesNotHeld() throws Exception {
        manager();
        ShykHomeActivity home = openMeetingRoom();
        click(firstRow(home).findViewById(R.id.iv_option_duty));
        // Confirming with no person chosen is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("请选择责任人", ShadowToast.getTextOfLatestToast());
        settle();
        // January has no outside-inventory template: the manager's tap on its link opens nothing
        heldLesson(home);
        click(((RecyclerView) home.findViewById(R.id.rv_quarter_list)).getChildAt(0).findViewById(R.id.tv_out_activityInventorylist));
        assertNull(shadowOf(home).getNextStartedActivity());
        // The refused confirmation stored nothing, so a freshly opened room still shows an empty
        // duty person.
        assertEquals("责任人：", ((TextView) firstRow(openMeetingRoom()).findViewById(R.id.tv_duty_person)).getText().toString());

        // A user of the same branch without the manager flag is an ordinary member.
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        ShykHomeActivity member = openMeetingRoom();
        click(firstRow(member).findViewById(R.id.ll_activity_item));
        assertEquals("活动还未开展！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());

        // A user of the parent organisation 220100 opens the branch's room as a visitor.
        storeUser("1005", "13800000005", "220100", "示范市委");
        ShykHomeActivity visitor = openMeetingRoom();
        RecyclerView months = visitor.findViewById(R.id.rv_quarter_list);
        click(months.getChildAt(0).findViewById(R.id.tv_out_activityInventorylist));
        assertEquals("非本机构管理员不能发布清单外活动", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(visitor).getNextStartedActivity());
    }
}
