/*
 * Edits a saved meeting record that has no type-specific field, on top of ShykEditActivity.
 * onDetailFilled does nothing and checkExtraRequirements always passes. getCustomParams sends only
 * a title built from the meeting year and type "6", with no times or month entry. Attendee picks
 * from the Otto handler update the inherited expected, actual and absent lists and their rows.
 */
package com.alnevia.app.jf.shyk;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * description :编辑组织生活会
 */
public class ZzshhEditActivity extends ShykEditActivity {

    @Override
    protected void onDetailFilled() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE resets actual to expected and clears the actual and absent rows.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));
            // Absent is expected minus actual in a new list. Expected [A, B] with actual [B] gives
            // [A].
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_zzshh_jf_create;
    }

    @Override
    protected boolean checkExtraRequirements() {
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetingDate);
        // Only one format argument is supplied: the year from meetingDate, which must be non-null
        // for Calendar.setTime.
        params.put("title", getString(R.string.title_zzshh_meeting_title, calendar.get(Calendar.YEAR) + ""));
        params.put("type", "6");
        return params;
    }
}
