/*
 * Robolectric follows a manager from the meeting room into a held lesson's progress screen and
 * then its attendee list, checking each attendee's name and notice confirmation in list order.
 * Setup and navigation come from OrganisationLifeTest's helpers.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykMeetingListActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykProgressActivity;

import org.junit.Test;

/** The held 党课 of the meeting room: its progress screen's 参会人员确认 lists the attendees and who confirmed the notice. */
public class AttendeeConfirmTest extends EhomeTestBase {

    @Test
    public void attendeesShowWhetherTheyConfirmedTheNotice() throws Exception {
        OrganisationLifeTest.manager();
        ShykHomeActivity home = OrganisationLifeTest.openMeetingRoom();
        click(OrganisationLifeTest.heldLesson(home).findViewById(R.id.ll_activity_item));
        ShykProgressActivity progress = start(home, ShykProgressActivity.class);
        click(progress.findViewById(R.id.chryqr));
        ShykMeetingListActivity list = start(progress, ShykMeetingListActivity.class);

        RecyclerView rows = list.findViewById(R.id.rv_hy_notice);
        // RecyclerView child count only counts laid-out rows, so waiting for two ensures both
        // exist before getChildAt reads them in order.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("张明", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("已确认", ((TextView) rows.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("李华", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("未确认", ((TextView) rows.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
    }
}
