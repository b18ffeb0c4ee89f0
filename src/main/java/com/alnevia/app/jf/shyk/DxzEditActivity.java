/*
 * Supplies the party-group part of a ShykEditActivity form: a month field, its share of the
 * submitted parameters, its restore from an existing record and a non-empty check. The title joins
 * the meeting date's year and the month text, and type "3" is the code
 * JfWebViewDetailMenuUpdateAcitivity routes back to this screen. onUserSelected keeps the
 * inherited should-attend, attended and absent lists and their display rows consistent.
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

public class DxzEditActivity extends ShykEditActivity {

    @Bind(R.id.month)
    EditText mMonth;


    @Override
    public HashMap<String, String> getCustomParams() {

        HashMap<String, String> params = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetingDate);
        String title = getString(R.string.title_dxz_meeting_title,
                "" + calendar.get(Calendar.YEAR),
                mMonth.getText().toString());
        params.put("title", title);
        params.put("month", mMonth.getText().toString());
        params.put("type", "3");
        return params;
    }

    @Override
    protected void onDetailFilled() {
        mMonth.setText(detail.getMonth());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dxz_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Month entry is bounded with InputFilterMinMax between "1" and "12". The filter is set
        // after binding because mMonth is null until ButterKnife.bind runs.
        mMonth.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE resets attended to the should-attend list and blanks the derived rows.
        // Any other type recomputes absentees as should minus attended, so should A, B with
        // attended B leaves A absent.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));

            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    protected boolean checkExtraRequirements() {
        if (TextUtils.isEmpty(mMonth.getText().toString())) {
            ToastUtils.showToast(this, "党小组会议月份不能为空");
            return false;
        }
        return true;
    }
}
