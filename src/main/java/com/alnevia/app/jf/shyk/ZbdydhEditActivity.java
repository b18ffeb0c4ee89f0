/*
 * Edits a stored meeting record of one kind on top of ShykEditActivity, adding a times count field
 * to the shared form. onDetailFilled copies the detail loaded by the parent into that field, and
 * checkExtraRequirements blocks submission while the field is empty. getCustomParams turns the
 * field and the meeting date into the title, times and type entries. Attendee picks arrive as
 * PersonChooseEvent through an Otto @Subscribe handler, which rewrites the inherited expected,
 * actual and absent lists and their rows.
 */
package com.alnevia.app.jf.shyk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * description : 支部党员大会编辑修改
 */
public class ZbdydhEditActivity extends ShykEditActivity {

    @Override
    protected void onDetailFilled() {
        this.timesEdit.setText(detail.getTimes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Bind(R.id.times)
    EditText timesEdit;

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE replaces the expected list and resets the actual list to it, so the
        // actual and absent rows are cleared until a second pick is made.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));
            // A new list is built so that shouldPersonnel is not altered. Expected [A, B, C] minus
            // actual [B] leaves absent [A, C], with removeAll matching by equals.
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    protected boolean checkExtraRequirements() {
        if (TextUtils.isEmpty(this.timesEdit.getText().toString())) {
            ToastUtils.show(this, "支部党员大会次数不能为空");
            return false;
        }
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetingDate);
        // meetingDate must be set, since Calendar.setTime dereferences it. The year becomes a
        // String by concatenating "" and is passed with the raw times text as the two format
        // arguments.
        params.put("title",getString(R.string.title_zbdydh_meeting_title,calendar.get(Calendar.YEAR)+"",this.timesEdit.getText().toString()));
        params.put("times", this.timesEdit.getText().toString());
        // Type "1" tags this meeting kind; the sibling screens send 2, 5, 6 or 17.
        params.put("type", "1");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dk_jf_create;
    }

}
