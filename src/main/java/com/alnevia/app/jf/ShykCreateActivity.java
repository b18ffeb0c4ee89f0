/*
 * Shared flow for reporting a meeting: the user picks a date and the expected and present people,
 * then submit checks the form and posts it. Subclasses receive the picked people as
 * PersonChooseEvent in their own @Subscribe handlers, so this class registers on the bus in
 * onCreate and unregisters in onDestroy. Subclasses also give the layout, extra checks and their
 * title and type parameters, and they call ButterKnife.bind after super.onCreate, because
 * setContentView runs there.
 */
package com.alnevia.app.jf;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 三会一课上报的公共部分：会议日期、应到/实到/缺席人员、提交。
 * 子类给出布局、各自的必填项和参数（title、type 等），并在 onCreate 里 ButterKnife.bind。
 */
public abstract class ShykCreateActivity extends BaseActionBarActivity {

    /**
     * Package-private, unlike the other bound fields, so subclasses in other packages cannot reach
     * it.
     */
    @Bind(R.id.meeting_date)
    TitleArrowLineItem mMeetingDate;
    @Bind(R.id.meeting_should_people)
    protected TitleArrowLineItem mMeetingShouldPeople;
    @Bind(R.id.meeting_real_people)
    protected TitleArrowLineItem mMeetingRealPeople;
    @Bind(R.id.absent_real_people)
    protected TitleArrowLineItem mAbsentRealPeople;

    // 应到人员
    protected List<UserVo> shouldAttendees = new ArrayList<>();
    // 实到人员
    protected List<UserVo> actualAttendees = new ArrayList<>();
    // 缺席人员
    protected List<UserVo> absentees = new ArrayList<>();
    // 会议日期
    protected Date selectedDate;

    /**
     * Layout passed to setContentView; it must contain every id the view binder requires.
     */
    public abstract int getLayout();

    /**
     * Merged last into the submit parameters, so any key returned here, such as type, replaces a
     * shared key of the same name.
     */
    public abstract HashMap<String, String> getCustomParams();

    /**
     * Runs on submit after the date and expected-people checks; returning false stops the submit,
     * so the subclass shows its own message.
     */
    protected abstract boolean checkExtraFields();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setCustomTitle(ActivityUtils.<String>getObjectFromIntentBundle("title", String.class, getIntent()));
        // Events reach the subclass's @Subscribe handler only while registered, and onDestroy
        // unregisters so that they stop once the screen is gone.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick(R.id.meeting_date)
    public void chooseMeetingDate() {
        // The picker opens at the current time; the picked Date is kept for the submit and shown
        // as text in DateUtils.DATE_FORMAT.
        DatePickerDialogFactory.showDatePickerWithoutTime(this, System.currentTimeMillis(),
                new DatePickerDialogFactory.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        selectedDate = date;
                        mMeetingDate.setDetail(DateUtils.formatDate(date, DateUtils.DATE_FORMAT));
                    }
                }, new DialogInterface.OnCancelListener() {
                    // Cancelling keeps any date chosen earlier.
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }

    @OnClick(R.id.meeting_should_people)
    public void chooseShouldPeople() {
        Bundle bundle = new Bundle();
        // The choose type goes to the picker with its title; subclass handlers compare the event's
        // type with TYPE_SHOULD_PEOPLE to know which list the people belong to.
        bundle.putInt(JfContactListActivity.KEY_CHOOSE_TYPE, JfContactListActivity.TYPE_SHOULD_PEOPLE);
        bundle.putString(JfContactListActivity.KEY_TITLE, getString(R.string.title_choose_should_people));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.meeting_real_people)
    public void chooseRealPeople() {
        Bundle bundle = new Bundle();
        bundle.putInt(JfContactListActivity.KEY_CHOOSE_TYPE, JfContactListActivity.TYPE_REAL_PEOPLE);
        bundle.putString(JfContactListActivity.KEY_TITLE, getString(R.string.title_choose_real_people));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.submit)
    public void doSubmit() {
        // The checks run in order, date, then expected people, then the subclass fields, and each
        // one stops at its first failure with its own toast.
        if (selectedDate == null) {
            ToastUtils.showToast(this, "请选择会议日期");
            return;
        }
        if (shouldAttendees == null || shouldAttendees.size() == 0) {
            ToastUtils.showToast(this, "请选择应到人员");
            return;
        }
        if (!checkExtraFields()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orgid", UserVo.getLoginUserInfo(this).getOrgId());
        params.put("meeting_date", DateUtils.formatDate(selectedDate, DateUtils.DATE_FORMAT));
        // The people lists are sent as JSON text through the shared Gson instance; an empty list
        // is sent as "[]".
        params.put("should_users", CommonUtils.kGson.toJson(shouldAttendees));
        params.put("actual_users", CommonUtils.kGson.toJson(actualAttendees));
        params.put("absent_users", CommonUtils.kGson.toJson(absentees));
        params.putAll(getCustomParams());

        // The dialog stays up while the post runs and is dismissed first in the callback, whatever
        // the result.
        final LoadingDialog dialog = LoadingDialog.create(this);
        dialog.show();
        JfRequests.postForm("https://www.meeting-portal.example/cbsxf_v2/meeting/addMeetingInfo.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean result, boolean ok) {
                dialog.dismiss();
                // Success needs a successful call, a non-null body and result code 1; anything
                // else toasts failure and keeps the form open for another try.
                if (ok && result != null && result.getResult() == 1) {
                    ToastUtils.showToastRes(ShykCreateActivity.this, R.string.add_success);
                    finish();
                } else {
                    ToastUtils.showToastRes(ShykCreateActivity.this, R.string.add_failed);
                }
            }
        });
    }
}
