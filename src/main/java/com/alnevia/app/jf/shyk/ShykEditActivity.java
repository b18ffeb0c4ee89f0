/*
 * Loads one meeting record by the key_record_id from the Intent, fills the shared date and
 * attendance rows, and posts the edited record back. A good detail response goes to fillDetail,
 * which stores the record and lists, then calls onDetailFilled. doSubmit checks the date, the
 * expected people and checkExtraRequirements in that order. It then posts the base fields merged
 * with getCustomParams and closes only on result 1.
 */
package com.alnevia.app.jf.shyk;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.jf.ShykBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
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

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 三会一课记录修改的公共部分：按 key_record_id 取回记录填入表单，修改会议日期和人员后保存。
 * 子类给出布局、各自的字段（onDetailFilled 回填）、必填项和参数，并在 onCreate 里 ButterKnife.bind。
 */
public abstract class ShykEditActivity extends BaseActionBarActivity {

    /**
     * Package-private so the binder in the same package can assign them; they are null until a
     * subclass binds and again after unbind.
     */
    @Bind(R.id.meeting_date)
    TitleArrowLineItem mMeetingDate;
    @Bind(R.id.meeting_should_people)
    TitleArrowLineItem mMeetingShouldPeople;
    @Bind(R.id.meeting_real_people)
    TitleArrowLineItem mMeetingRealPeople;
    @Bind(R.id.absent_real_people)
    TitleArrowLineItem mAbsentRealPeople;

    // 应到、实到、缺席人员
    protected List<UserVo> shouldPersonnel = new ArrayList<>();
    /**
     * fillDetail replaces these empty lists with whatever the record holds, so after loading they
     * can be null; doSubmit treats a null expected list like an empty one.
     */
    protected List<UserVo> actualPersonnel = new ArrayList<>();
    protected List<UserVo> absentPersonnel = new ArrayList<>();
    // 会议日期
    protected Date meetingDate;
    // 取回的会议记录
    protected ShykBean detail;

    /**
     * Id of the record being edited, sent with the detail request and again as id in the update.
     */
    private String recordId;

    /**
     * Layout passed to setContentView; it must contain every view id the binder looks up.
     */
    public abstract int getLayout();

    /**
     * Extra update fields from the subclass, merged after the base fields, so a key such as id
     * here replaces the base value.
     */
    public abstract HashMap<String, String> getCustomParams();

    /**
     * Called at the end of fillDetail, after the shared rows are filled, so subclasses can fill
     * their own fields from detail.
     */
    protected abstract void onDetailFilled();

    /**
     * Last check in doSubmit, after the date and expected people pass; returning false cancels the
     * submit, and any message is up to the subclass.
     */
    protected abstract boolean checkExtraRequirements();

    /** 详情接口的返回 */
    static class DetailResult extends HttpBaseBean {
        /**
         * Gson fills data from the response; a null data is handled as a server error in
         * loadDetail.
         */
        ShykBean data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setCustomTitle(ActivityUtils.<String>getObjectFromIntentBundle("title", String.class, getIntent()));
        recordId = ActivityUtils.getObjectFromIntentBundle("key_record_id", String.class, getIntent());
        // The registration lasts until onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);
        // The request is only queued here; fillDetail runs later from the callback and writes to
        // the bound views, so a subclass must have bound them in its onCreate.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    private void loadDetail() {
        HttpUrl.Builder url = HttpUrl.parse("https://www.meeting-portal.example/cbsxf_v2/meeting/getMeetingInfoDetail.do").newBuilder();
        url.addQueryParameter("id", recordId);
        Request request = new Request.Builder().url(url.build()).get().build();
        HttpClient.enqueue(request, new JsonCallback<DetailResult>(DetailResult.class) {
            @Override
            public void onSuccess(Response response, DetailResult result) {
                // A missing body or data shows the server error toast and leaves the form
                // unchanged.
                if (result == null || result.data == null) {
                    ToastUtils.showToastRes(ShykEditActivity.this, R.string.server_exception);
                    return;
                }
                fillDetail(result.data);
            }

            @Override
            public void onFailure(Request request) {
                ToastUtils.showToastRes(ShykEditActivity.this, R.string.server_exception);
            }
        });
    }

    private void fillDetail(ShykBean bean) {
        detail = bean;
        // The parsed Date feeds the picker and submit, while the row shows the raw server text; if
        // parsing yields null, the picker starts from now and submit asks for a date.
        meetingDate = DateUtils.parseDate(bean.getMeeting_date(), DateUtils.DATE_FORMAT);
        mMeetingDate.setDetail(bean.getMeeting_date());
        shouldPersonnel = bean.getShould_users();
        actualPersonnel = bean.getActual_users();
        absentPersonnel = bean.getAbsent_users();
        mMeetingShouldPeople.setDetail(CommonUtils.getUserNamesByComma(shouldPersonnel));
        mMeetingRealPeople.setDetail(CommonUtils.getUserNamesByComma(actualPersonnel));
        mAbsentRealPeople.setDetail(CommonUtils.getUserNamesByComma(absentPersonnel));
        // Runs last, so subclasses see detail and all three lists already set.
        onDetailFilled();
    }

    @OnClick(R.id.meeting_date)
    public void chooseMeetingDate() {
        // The picker opens on the current meeting date, or today when none is set, given as
        // milliseconds.
        long date = meetingDate == null ? System.currentTimeMillis() : meetingDate.getTime();
        DatePickerDialogFactory.showDatePickerWithoutTime(this, date,
                new DatePickerDialogFactory.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Stores the chosen Date for submit and shows it in DATE_FORMAT, the same
                        // format the server date was parsed with.
                        meetingDate = date;
                        mMeetingDate.setDetail(DateUtils.formatDate(date, DateUtils.DATE_FORMAT));
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }

    @OnClick(R.id.meeting_should_people)
    public void chooseShouldPeople() {
        Bundle bundle = new Bundle();
        // The choose type tells the picker which list it fills; the copy into an ArrayList, which
        // is Serializable, carries the current selection in the Bundle.
        bundle.putInt(JfContactListActivity.KEY_CHOOSE_TYPE, JfContactListActivity.TYPE_SHOULD_PEOPLE);
        bundle.putString(JfContactListActivity.KEY_TITLE, getString(R.string.title_choose_should_people));
        // 已有的应到人员预先选中
        bundle.putSerializable(JfContactListActivity.KEY_SELECT_DATA, new ArrayList<>(shouldPersonnel));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.meeting_real_people)
    public void chooseRealPeople() {
        // 已有的实到人员预先选中
        Bundle bundle = new Bundle();
        bundle.putInt(JfContactListActivity.KEY_CHOOSE_TYPE, JfContactListActivity.TYPE_REAL_PEOPLE);
        bundle.putString(JfContactListActivity.KEY_TITLE, getString(R.string.title_choose_real_people));
        bundle.putSerializable(JfContactListActivity.KEY_SELECT_DATA, new ArrayList<>(actualPersonnel));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.submit)
    public void doSubmit() {
        if (meetingDate == null) {
            ToastUtils.showToast(this, "请选择会议日期");
            return;
        }
        if (shouldPersonnel == null || shouldPersonnel.size() == 0) {
            ToastUtils.showToast(this, "请选择应到人员");
            return;
        }
        if (!checkExtraRequirements()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", recordId);
        // The date goes in DATE_FORMAT, and each people list goes as one Gson JSON string; Gson
        // writes a null list as null.
        params.put("meeting_date", DateUtils.formatDate(meetingDate, DateUtils.DATE_FORMAT));
        params.put("should_users", CommonUtils.kGson.toJson(shouldPersonnel));
        params.put("actual_users", CommonUtils.kGson.toJson(actualPersonnel));
        params.put("absent_users", CommonUtils.kGson.toJson(absentPersonnel));
        // Added last, so a subclass key equal to a base key wins; for example, a custom
        // meeting_date would replace the formatted one.
        params.putAll(getCustomParams());

        final LoadingDialog dialog = LoadingDialog.create(this);
        dialog.show();
        JfRequests.postForm("https://www.meeting-portal.example/cbsxf_v2/meeting/updateMeetingInfo.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean result, boolean ok) {
                dialog.dismiss();
                // Success needs the call to succeed, a parsed body and result 1. Anything else,
                // for example result 0, keeps the screen open with the failure toast so the user
                // can submit again.
                if (ok && result != null && result.getResult() == 1) {
                    ToastUtils.showToast(ShykEditActivity.this, "修改成功");
                    finish();
                } else {
                    ToastUtils.showToast(ShykEditActivity.this, "修改失败");
                }
            }
        });
    }
}
