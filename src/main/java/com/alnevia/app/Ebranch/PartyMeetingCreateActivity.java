/*
 * Screen for creating a live meeting. The user fills in a name, address, room number, optional
 * password, and start and end times, and submit checks these and posts them as a form. onCreate
 * sets the layout and binds the views that doSubmit later reads. The request callback shows a
 * toast and closes the screen on success. hostContext holds the activity so the anonymous callback
 * can show its toasts.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.bmb.call_center.CallCenterApi;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.DateArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PartyMeetingCreateActivity extends BaseActionBarActivity {
    private Context hostContext;
    @Bind(R.id.zb_name)
    EditLineItem mZbName;
    @Bind(R.id.zb_url)
    EditLineItem mZbUrl;
    @Bind(R.id.zb_start_time)
    DateArrowLineItem mZbStartTime;
    @Bind(R.id.zb_end_time)
    DateArrowLineItem mZbEndTime;
    @Bind(R.id.zb_meeting_number)
    EditLineItem mZbMeetingNumber;
    @Bind(R.id.zb_password)
    EditLineItem mZbPassword;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.root)
    LinearLayout mRoot;
    private LoadingDialog progressDialog;
    /**
     * Checks the fields in a fixed order: name, address, room number, start time, end time. The
     * first missing one shows a toast and returns before any request is made, so params is only
     * sent when every required key is present. The password is the only optional field, and it is
     * left out of the map when empty rather than sent as an empty value.
     */
    @OnClick(R.id.submit)
    public void doSubmit() {
        String live_name = mZbName.getContent();
        String live_url = mZbUrl.getContent();
        String meeting_number = mZbMeetingNumber.getContent();
        String password = mZbPassword.getContent();
        Date start_time = mZbStartTime.getSelectedDate();
        Date end_time  = mZbEndTime.getSelectedDate();

        Map<String,String> params = new HashMap<String,String>();
        if(TextUtils.isEmpty(live_name)){
            ToastUtils.showToast(this,"直播名称不能为空");
            return;
        }else {
            params.put("live_name",live_name);
        }
        if(TextUtils.isEmpty(live_url)){
            ToastUtils.showToast(this,"直播地址不能为空");
            return;
        }else {
            params.put("live_url",live_url);
        }
        if(TextUtils.isEmpty(meeting_number)){
            ToastUtils.showToast(this,"房间号不能为空");
            return;
        }else {
            params.put("meeting_number",meeting_number);
        }
        if(!TextUtils.isEmpty(password)){
            params.put("password",password);
        }
        if(start_time == null){
            ToastUtils.showToast(this,"请选择开始时间");
            return;
        }else {

            // Times are sent as minute-precision text in the device's default time zone, so a time
            // of 14:05:37 goes out as "14:05" after the date part and the seconds are dropped. End
            // time uses the same pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            params.put("start_time",format.format(start_time));
        }

        if(end_time == null){
            ToastUtils.showToast(this,"请选择结束时间");
            return;
        }else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            params.put("end_time",format.format(end_time));
        }
        // Success needs three things: the call succeeded, the body is non-null, and its result
        // code is 1. Any other outcome, including a failed transport, shows the failure toast and
        // leaves the screen open so the user can edit and submit again.
        CallCenterApi.postForm("https://www.party-platform.example/cbsxf_v2/smallFish/add.do",params,new HttpCallback<HttpBaseBean>(){

            @Override
            public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
                if(isSuccess && httpBaseBean != null && httpBaseBean.getResult() ==1){
                    ToastUtils.showToast(hostContext,"直播会议创建成功");
                    finish();
                }else {
                    ToastUtils.showToast(hostContext,"直播会议创建失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostContext = this;
        setContentView(R.layout.activity_create_meeting_online);
        // Binding must come after setContentView, because the fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        progressDialog = LoadingDialog.create(this);
    }
}
