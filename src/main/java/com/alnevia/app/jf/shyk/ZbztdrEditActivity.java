/*
 * Edits a saved meeting record of another kind through ShykEditActivity, contributing a times
 * field. onDetailFilled shows the stored count, and checkExtraRequirements rejects an empty one
 * with a toast. getCustomParams builds the title from the meeting year and that count, sends the
 * count as times and fixes type to "5". The Otto handler keeps the inherited expected, actual and
 * absent attendee lists and their display rows in step with each pick.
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
 * description : 支部主题党日修改
 */
public class ZbztdrEditActivity extends ShykEditActivity {

    @Override
    protected void onDetailFilled() {
        this.timesEdit.setText(detail.getTimes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timesEdit is null until this bind returns, so nothing may read it earlier in onCreate.
        ButterKnife.bind(this);
    }

    @Bind(R.id.times)
    EditText timesEdit;

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE sets the expected list and resets actual to it; the actual and absent
        // rows clear until the next pick.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));
            // Absent is rebuilt from scratch as expected minus actual. With expected [A, B] and
            // actual [A, B], it ends empty and the absent row is set from an empty list.
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }


    @Override
    protected boolean checkExtraRequirements() {
        if (TextUtils.isEmpty(this.timesEdit.getText().toString())) {
            ToastUtils.show(this, "支部主题党日次数不能为空");
            return false;
        }
        return true;
    }

    @Override
    public int getLayout() {
        // The layout must hold an EditText with id times, or the required binding fails.
        return R.layout.activity_ztdr_jf_create;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetingDate);
        params.put("title",getString(R.string.title_ztdr_meeting_title,calendar.get(Calendar.YEAR)+"",this.timesEdit.getText().toString()));
        params.put("times", this.timesEdit.getText().toString());
        params.put("type", "5");
        return params;
    }
}
