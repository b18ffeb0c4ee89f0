/*
 * Edits a saved meeting record keyed by month instead of a count, on top of ShykEditActivity.
 * onCreate binds the month field and installs an input filter on it, and onDetailFilled shows the
 * stored month. checkExtraRequirements rejects an empty month. getCustomParams sends a title made
 * of the meeting year plus month, the month itself and type "2". Attendee picks from the Otto
 * handler rewrite the inherited expected, actual and absent lists and rows.
 */
package com.alnevia.app.jf.shyk;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.InputFilterMinMax;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ZwhyEditActivity extends ShykEditActivity {

    @Bind(R.id.month)
    EditText mMonth;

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
            // Absent is built fresh as expected minus actual. Expected [A, B, C] with actual [A,
            // C] leaves absent [B].
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    protected boolean checkExtraRequirements() {
        // Only emptiness is tested here; the value's range is not rechecked.
        if (TextUtils.isEmpty(this.mMonth.getText().toString())) {
            ToastUtils.show(this, "月份不能为空");
            return false;
        }
        return true;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_zbwyh_jf_create;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetingDate);
        params.put("title", getString(R.string.title_zbwyh_meeting_title, calendar.get(Calendar.YEAR) + "", this.mMonth.getText().toString()));
        params.put("month", this.mMonth.getText().toString());
        params.put("type", "2");
        return params;
    }

    @Override
    protected void onDetailFilled() {
        this.mMonth.setText(detail.getMonth());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, since mMonth is null before it. setFilters replaces
        // the whole filter array, so any filters set in the layout are dropped in favour of
        // InputFilterMinMax with bounds "1" and "12".
        InputFilter[] filters = {new InputFilterMinMax("1", "12")};
        this.mMonth.setFilters(filters);

    }

}
