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

/**
 * description : 支部主题党日
 */
public class ZtdrCreateActivity extends ShykCreateActivity {

    @Bind(R.id.times)
    EditText timesEdit;

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(timesEdit.getText().toString())) {
            ToastUtils.showToast(this, "支部主题党日次数不能为空");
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
        params.put("title", getString(R.string.title_ztdr_meeting_title, "" + calendar.get(Calendar.YEAR), timesEdit.getText().toString()));
        params.put("times", timesEdit.getText().toString());
        params.put("type", "5");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ztdr_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
