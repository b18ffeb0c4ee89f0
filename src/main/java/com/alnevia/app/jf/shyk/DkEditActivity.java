/*
 * Supplies the lecture-specific part of a ShykEditActivity form: a times field, its share of the
 * submitted parameters, its restore from an existing record and a non-empty check. getCustomParams
 * builds the title from the meeting date's year and the times text and tags the record with type
 * "4", the code JfWebViewDetailMenuUpdateAcitivity maps back to this screen. onUserSelected keeps
 * the inherited should-attend, attended and absent lists and their display rows in step.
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

public class DkEditActivity extends ShykEditActivity {

    @Bind(R.id.times)
    EditText timesEdit;

    @Override
    public HashMap<String, String> getCustomParams() {

        HashMap<String, String> params = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        // meetingDate must already be set, because Calendar.setTime dereferences it and a null
        // date throws here.
        calendar.setTime(meetingDate);
        String title = getString(R.string.title_dk_meeting_title,
                "" + calendar.get(Calendar.YEAR),
                timesEdit.getText().toString());
        params.put("title", title);
        params.put("times", timesEdit.getText().toString());
        params.put("type", "4");
        return params;
    }

    @Override
    protected void onDetailFilled() {
        timesEdit.setText(detail.getTimes());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dk_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE picks who should attend: attendees default to that same list and the
        // derived rows are cleared. Otherwise attendees change and absentees are recomputed, so
        // should A, B, C with attended A, C gives absent B.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));

            // A fresh copy keeps removeAll from shrinking shouldPersonnel itself.
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    protected boolean checkExtraRequirements() {
        if (TextUtils.isEmpty(timesEdit.getText().toString())) {
            ToastUtils.showToast(this, "党课次数不能为空");
            return false;
        }
        return true;
    }
}
