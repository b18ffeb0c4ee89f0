/*
 * Edits a saved meeting record of the kind ZtjyCreateActivity creates. Both use
 * activity_ztjy_jf_create, the title_ztjy_meeting_title string and type "17", so create and edit
 * send the same parameter shape. The stored times count fills the field when the parent's detail
 * arrives, must be non-empty to pass checkExtraRequirements, and feeds the title and times
 * entries. Attendee picks go through the Otto handler into the inherited lists.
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
 * description : 主题教育学习
 */
public class ZtjyxxEditActivity extends ShykEditActivity {

    @Override
    protected void onDetailFilled() {
        this.timesEdit.setText(detail.getTimes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any read of timesEdit, because the field is null until then.
        ButterKnife.bind(this);
    }

    @Bind(R.id.times)
    EditText timesEdit;


    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // TYPE_SHOULD_PEOPLE resets both lists to the new expected set, clearing the actual and
        // absent rows.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            shouldPersonnel = event.getUserVos();
            actualPersonnel = event.getUserVos();
            mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
            mMeetingRealPeople.setDetail("");
            mAbsentRealPeople.setDetail("");
        } else {
            actualPersonnel = event.getUserVos();
            mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));
            // A fresh list is built each time. Expected [A, B, C] minus actual [C, D] gives [A,
            // B]; removeAll simply ignores D, which was picked but not expected.
            absentPersonnel = new ArrayList<>();
            absentPersonnel.addAll(shouldPersonnel);
            absentPersonnel.removeAll(actualPersonnel);
            mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        }
    }

    @Override
    protected boolean checkExtraRequirements() {
        if (TextUtils.isEmpty(this.timesEdit.getText().toString())) {
            ToastUtils.show(this, "主题教育次数不能为空");
            return false;
        }
        return true;
    }


    @Override
    public HashMap<String, String> getCustomParams(){
        HashMap<String,String> params=new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // The year comes from meetingDate, which must be non-null here, and is passed as a String
        // alongside the raw times text.
        calendar.setTime(meetingDate);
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
