/*
 * Meeting-creation form built on ShykCreateActivity that adds a required month field limited to
 * 1–12. It adds title, month and type "3" to the request parameters. checkExtraFields returns
 * false after a toast while month is empty. Person-pick events update the should-attend, attended
 * and absent lists and their detail rows.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.InputFilterMinMax;
import com.alnevia.common.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

public class DxzCreateActivity extends ShykCreateActivity {


    @Bind(R.id.month)
    EditText monthEdit;

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(monthEdit.getText().toString())) {
            // Only a truly empty field is rejected here; the filter set in onCreate already keeps
            // typed values within range.
            ToastUtils.showToast(this, "月份不能为空");
            return false;
        }
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {

        HashMap<String, String> params = new HashMap<>();
        // 会议title要包含那一年
        Calendar calendar = Calendar.getInstance();
        // The title's year comes from selectedDate. With month 7, the title_dxz_meeting_title
        // format gets that year and "7".
        calendar.setTime(selectedDate);

        params.put("title", getString(R.string.title_dxz_meeting_title, ""+calendar.get(Calendar.YEAR), monthEdit.getText().toString()));
        params.put("month", monthEdit.getText().toString());
        params.put("type", "3");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dxz_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The filter can only be set after binding, because monthEdit is null until
        // ButterKnife.bind runs.
        monthEdit.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent personChooseEvent) {
        if (personChooseEvent.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldAttendees = personChooseEvent.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldAttendees));
        } else {
            actualAttendees = personChooseEvent.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualAttendees));
        }
        if (actualAttendees != null && actualAttendees.size() > 0) {
            // Absentees are recomputed from scratch: should {A,B,C} with actual {A,C} leaves {B}.
            // Matching uses UserVo equality.
            absentees.clear();
            absentees.addAll(shouldAttendees);
            absentees.removeAll(actualAttendees);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentees));
        }
    }

}
