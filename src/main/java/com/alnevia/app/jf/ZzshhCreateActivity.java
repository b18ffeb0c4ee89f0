/*
 * Organisation life meeting form: it has no extra fields, its params are a title holding the year
 * and type 6, and it handles picked people itself. Each PersonChooseEvent replaces either the
 * expected or the present list, and once anyone is present the absentees are recomputed as
 * expected minus present.
 */
package com.alnevia.app.jf;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * description : 组织生活会
 */
public class ZzshhCreateActivity extends ShykCreateActivity {

    @Override
    protected boolean checkExtraFields() {
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        // Builds a new map, since the base method is abstract and gives nothing to extend.
        HashMap<String, String> params = new HashMap<>();
        // 会议title要包含那一年
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        params.put("title", getString(R.string.title_zzshh_meeting_title, calendar.get(Calendar.YEAR) + ""));
        params.put("type", "6");
        return params;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_zzshh_jf_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate because setContentView with getLayout runs there.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent personChooseEvent) {
        // Any type other than TYPE_SHOULD_PEOPLE is taken as the present list.
        if (personChooseEvent.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldAttendees = personChooseEvent.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldAttendees));
        } else {
            actualAttendees = personChooseEvent.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualAttendees));
        }
        // Absentees update only when someone is present, so with no one present the old absent
        // text stays. For example, expected A, B, C with present B gives absent A, C; removeAll
        // matches by UserVo.equals.
        if (actualAttendees != null && actualAttendees.size() > 0) {
            // 缺席 = 应到 - 实到
            absentees.clear();
            absentees.addAll(shouldAttendees);
            absentees.removeAll(actualAttendees);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentees));
        }
    }

}
