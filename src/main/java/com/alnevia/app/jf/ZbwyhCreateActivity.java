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

/**
 * description : 支部委员会
 */
public class ZbwyhCreateActivity extends ShykCreateActivity {

    @Bind(R.id.month)
    EditText monthEdit;

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(monthEdit.getText().toString())) {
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
        calendar.setTime(selectedDate);
        params.put("title", getString(R.string.title_zbwyh_meeting_title, "" + calendar.get(Calendar.YEAR), monthEdit.getText().toString()));
        params.put("month", monthEdit.getText().toString());
        params.put("type", "2");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_zbwyh_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
            // 缺席 = 应到 - 实到
            absentees.clear();
            absentees.addAll(shouldAttendees);
            absentees.removeAll(actualAttendees);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentees));
        }
    }

}
