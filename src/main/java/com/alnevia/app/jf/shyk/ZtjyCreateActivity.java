/*
 * Creates a new meeting record of the same kind that ZtjyxxEditActivity edits, on top of
 * ShykCreateActivity. It adds a times field, which checkExtraFields checks for emptiness.
 * getCustomParams sends the field with a title made from the selected date's year and with type
 * "17". Attendee picks update the inherited expected, actual and absent lists, and absentees is
 * reused in place rather than replaced.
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
import com.alnevia.app.jf.ShykCreateActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * description : 主题教育
 */
public class ZtjyCreateActivity extends ShykCreateActivity {

    @Bind(R.id.times)
    EditText timesEdit;

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE replaces the expected list; once actual attendees are picked, the
        // absent list and its row follow either list.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldAttendees = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldAttendees));
        } else {
            actualAttendees = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualAttendees));
        }
        // Nothing is recomputed while there are no actual attendees, so a pick that leaves
        // actualAttendees empty keeps the previous absent row. For example, expected [A, B, C] and
        // actual [A] give absent [B, C], and a later expected [A, D] recomputes it to [D].
        if (actualAttendees != null && actualAttendees.size() > 0) {
            absentees.clear();
            absentees.addAll(shouldAttendees);
            absentees.removeAll(actualAttendees);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentees));
        }
    }

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(this.timesEdit.getText().toString())) {
            ToastUtils.show(this, "党课次数不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public HashMap<String, String> getCustomParams(){
        HashMap<String,String> params=new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // selectedDate must be set, as Calendar.setTime dereferences it.
        calendar.setTime(selectedDate);
        params.put("title",getString(R.string.title_ztjy_meeting_title,calendar.get(Calendar.YEAR)+"",this.timesEdit.getText().toString()));
        params.put("times",this.timesEdit.getText().toString());
        params.put("type","17");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ztjy_jf_create;
    }
}
