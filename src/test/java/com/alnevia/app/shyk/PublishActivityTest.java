/*
 * Drives the publish form ShykJoinCreateActivity, reached from a meeting-room row, and reuses
 * OrganisationLifeTest for the manager login and the room. openForm goes from the row to the
 * progress screen to the form. choose posts a PersonChooseEvent of a given type; chooseTypes
 * resets and ticks the type boxes; pickToday confirms the date picker. One test publishes and
 * checks that the duty person shows on the row after the room is reopened. The other checks the
 * refusals for a held meeting, an empty subject, and a type choice that lacks the inventory item's
 * type.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykProgressActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.jf_new.ShykJoinCreateActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.common.util.EventBusHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A manager publishes an activity of the meeting room's inventory from its progress screen. */
public class PublishActivityTest extends EhomeTestBase {

    /** The publish form of the inventory row, opened as the row's progress screen opens it. */
    private static ShykJoinCreateActivity openForm(ShykHomeActivity home, View row) throws Exception {
        // The row opens the progress screen, whose fb_tz button opens the form; each step is taken
        // from the previous activity.
        click(row.findViewById(R.id.ll_activity_item));
        ShykProgressActivity progress = start(home, ShykProgressActivity.class);
        click(progress.findViewById(R.id.fb_tz));
        return start(progress, ShykJoinCreateActivity.class);
    }

    private static void choose(int type, String name) {
        UserVo user = new UserVo();
        // User id 1001 is the one OrganisationLifeTest.manager stores as the login user.
        user.setUserId("1001");
        user.setNickName(name);
        PersonChooseEvent event = new PersonChooseEvent();
        event.setType(type);
        event.setUserVos(Collections.singletonList(user));
        EventBusHelper.getInstance().post(event);
    }

    /** Leaves just these type boxes ticked in the type dialog (it opens with the current types ticked) and confirms. */
    private static void chooseTypes(ShykJoinCreateActivity form, int... boxes) {
        click(form.findViewById(R.id.jf_sub_category));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All ten boxes, tags 1001 to 1010, are cleared through the window's decor view first; a
        // tag with no view would give null and fail the cast's later call.
        for (int tag = 1001; tag <= 1010; tag++) ((CheckBox) dialog.getWindow().getDecorView().findViewWithTag(String.valueOf(tag))).setChecked(false);
        // boxes are view ids, not tags, so the wanted boxes are found by id.
        for (int box : boxes) ((CheckBox) dialog.findViewById(box)).setChecked(true);
        click(dialog.findViewById(R.id.bt_sure));
    }

    private static void pickToday(ShykJoinCreateActivity form) {
        click(form.findViewById(R.id.jf_category_date));
        // The positive button accepts the picker's preset date; idling the main looper runs the
        // work the listener posts before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void managerPublishesAnInventoryActivity() throws Exception {
        OrganisationLifeTest.manager();
        ShykHomeActivity home = OrganisationLifeTest.openMeetingRoom();
        ShykJoinCreateActivity form = openForm(home, OrganisationLifeTest.firstRow(home));
        ((EditLineItem) form.findViewById(R.id.eli_title)).setContent("学习新党章主题党日");
        chooseTypes(form, R.id.cb_ztdr);
        choose(1, "张明");
        // Type 1 and type 4 events fill different person fields; the type 4 person is the one the
        // room row later shows as duty person.
        choose(4, "王强");
        pickToday(form);
        ((EditLineItem) form.findViewById(R.id.jf_sub_hy_address)).setContent("党员活动室");
        click(form.findViewById(R.id.submit));
        // The form finishes on success, so finishing is awaited before the success toast is
        // checked.
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());

        View row = OrganisationLifeTest.firstRow(OrganisationLifeTest.openMeetingRoom());
        assertEquals("责任人：王强", ((TextView) row.findViewById(R.id.tv_duty_person)).getText().toString());
    }

    @Test
    public void heldMeetingsAndActivitiesOutsideTheInventoryTypeAreNotPublished() throws Exception {
        OrganisationLifeTest.manager();
        ShykHomeActivity home = OrganisationLifeTest.openMeetingRoom();
        ShykJoinCreateActivity held = openForm(home, OrganisationLifeTest.heldLesson(home));
        click(held.findViewById(R.id.submit));
        // The held lesson is refused on submit before any field is checked.
        assertEquals("会议正在进行中，或已经结束，不能重新发布会议", ShadowToast.getTextOfLatestToast());

        ShykJoinCreateActivity form = openForm(home, OrganisationLifeTest.firstRow(home));
        click(form.findViewById(R.id.submit));
        // On the new form the empty subject is the first check that fails.
        assertEquals("请填写会议主题", ShadowToast.getTextOfLatestToast());
        ((EditLineItem) form.findViewById(R.id.eli_title)).setContent("党课");
        chooseTypes(form, R.id.cb_dk);
        choose(1, "张明");
        pickToday(form);
        ((EditLineItem) form.findViewById(R.id.jf_sub_hy_address)).setContent("党员活动室");
        choose(4, "王强");
        // 清单里这一项是主题党日：只选党课不行
        click(form.findViewById(R.id.submit));
        assertEquals("清单内活动【主题党日】至少选择一项", ShadowToast.getTextOfLatestToast());
        // The refused form stays open, so nothing was published.
        assertFalse(form.isFinishing());
    }
}
