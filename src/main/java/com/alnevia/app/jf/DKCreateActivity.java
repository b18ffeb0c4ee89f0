/*
 * Meeting-creation form built on ShykCreateActivity that adds a required times field. It adds
 * title, times and type "4" to the request parameters. Person-pick events keep the should-attend,
 * attended and absent lists and their detail rows in step. checkExtraFields returns false after a
 * toast while times is empty, and getCustomParams builds the title from the year of selectedDate
 * and that count.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

public class DKCreateActivity extends ShykCreateActivity {

    @Bind(R.id.times)
    EditText timesEdit;

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(timesEdit.getText().toString())) {
            ToastUtils.showToast(this, "党课次数不能为空");
            return false;
        }
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        // 会议title要包含那一年
        Calendar calendar = Calendar.getInstance();
        // The title's year comes from selectedDate, not today. With times 3, the
        // title_dk_meeting_title format gets that year as its first argument and "3" as its
        // second.
        calendar.setTime(selectedDate);

        params.put("title", getString(R.string.title_dk_meeting_title, ""+calendar.get(Calendar.YEAR), timesEdit.getText().toString()));
        params.put("times", timesEdit.getText().toString());
        // Type "4" marks meetings from this form; DxzCreateActivity sends "3" in the same
        // parameter.
        params.put("type", "4");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dk_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated DKCreateActivity$$ViewBinder, which first applies the
        // ShykCreateActivity bindings and then fills timesEdit.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent personChooseEvent) {
        // A pick for TYPE_SHOULD_PEOPLE replaces shouldAttendees. Any other type is taken as the
        // actual attendees.
        if (personChooseEvent.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldAttendees = personChooseEvent.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldAttendees));
        } else {
            actualAttendees = personChooseEvent.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualAttendees));
        }
        if (actualAttendees != null && actualAttendees.size() > 0) {
            // Absentees are rebuilt as should-attend minus attended: should {A,B,C} with actual
            // {B} gives {A,C}. Removal relies on UserVo equality. Changing either list once
            // attendees are picked rebuilds the absent list.
            absentees.clear();
            absentees.addAll(shouldAttendees);
            absentees.removeAll(actualAttendees);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentees));
        }
    }

}
