/*
 * A form that records attendance for one activity type. The user picks the attendees through
 * JfContactListActivity, whose result comes back as a PersonChooseEvent on the event bus. The user
 * also picks a date, and, when type is "1", a sub-category. doSubmit then posts these with the
 * title and type taken from the launching bundle. On success the activity closes and posts
 * JfCreateLogBean, and JoinLogListFragment reloads on that event. The bus registration in onCreate
 * is paired with unregistering in onDestroy.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.user.UserRoleApi;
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
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinLogCreateActivity extends BaseActionBarActivity {

    @Bind(R.id.jf_category)
    TitleArrowLineItem mJfCategory;
    @Bind(R.id.jf_category_people)
    TitleArrowLineItem mJfCategoryPeople;
    @Bind(R.id.jf_category_date)
    TitleArrowLineItem mJfCategoryDate;
    /**
     * Starts empty, so submit is refused until a PersonChooseEvent fills it; each accepted event
     * replaces the whole list.
     */
    private List<UserVo> selectedUsers = new ArrayList<>();
    /**
     * Null until a date is picked, and submit is blocked while it is empty.
     */
    private String selectedDate;
    private String title;
    /**
     * "1", compared ignoring case, is the only value that shows the sub-category row and requires
     * a sub-category at submit.
     */
    private String type;
    @Bind(R.id.jf_sub_category)
    TitleArrowLineItem mJfSubCategory;
    /**
     * Its indexes are the same ones the choice dialog reports back.
     */
    private String[] subCategories;
    /**
     * Read at submit as subCategories[subCategoryIndex - 1].
     */
    private int subCategoryIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_log_create);
        ButterKnife.bind(this);
        // Loaded here because chooseSubCategory and doSubmit both index into it.
        subCategories = getResources().getStringArray(R.array.jf_shyk_category);

        // Registered so that onUserSelected receives the contact list's selection while this
        // screen is alive.
        EventBusHelper.getInstance().register(this);

        // Shown in the category row and used as the prefix of the submitted title.
        title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());

        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        if ("1".equalsIgnoreCase(type)) {
            mJfSubCategory.setVisibility(View.VISIBLE);
        } else {
            mJfSubCategory.setVisibility(View.GONE);
        }

        mJfCategory.setDetail(title);

    }

    @OnClick(R.id.jf_category_people)
    public void chooseShouldPeople() {
        Bundle bundle = new Bundle();
        // onUserSelected filters on this type value, so events from other chooser uses are
        // ignored.
        bundle.putInt("person_choose_type", JfContactListActivity.TYPE_SHOULD_PEOPLE);
        bundle.putString("key_title", getString(R.string.title_choose_person));

        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.jf_category_date)
    public void jf_category_date() {
        showDatePicker();
    }

    @OnClick(R.id.jf_sub_category)
    public void chooseSubCategory() {

        ChoiceDialog.show(this, "", subCategories, "", new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                // An index outside the array leaves the previous choice and the row text
                // unchanged.
                if (index >= 0 & index < subCategories.length) {
                    // stored 1-based; -1 means nothing chosen yet
                    subCategoryIndex = index + 1;
                    mJfSubCategory.setDetail(subCategories[index]);
                }
            }
        });
    }

    @OnClick(R.id.submit)
    public void doSubmit() {
        // Created up front but shown only once every check passes and the request is sent.
        final LoadingDialog loadingDialog = LoadingDialog.create(this);

        // Checks run in order: people, then date, then the sub-category (type "1" only). The first
        // one that fails shows its toast and nothing is sent.
        if (selectedUsers == null || selectedUsers.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.toast_choose_people_please));
        } else if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.showToast(this, "请选择日期");
        } else {

            Map<String, String> params = new HashMap<>();
            if ("1".equalsIgnoreCase(type)) {
                if (subCategoryIndex == -1) {
                    ToastUtils.showToast(this, "请选择三会一课类型");
                    return;
                } else {
                    // Example: dialog index 2 is stored as 3 and read back as subCategories[2], so
                    // the title becomes title + subCategories[2] + "活动记录".
                    params.put("title", title + subCategories[subCategoryIndex - 1] + "活动记录");
                }
            } else {
                params.put("title", title + "活动记录");
            }
            params.put("join_date", selectedDate);
            params.put("type", type);
            // Attendees are sent as a JSON array of the chosen UserVo objects, serialized with the
            // shared Gson instance.
            params.put("add_users", CommonUtils.kGson.toJson(selectedUsers));
            loadingDialog.show();
            UserRoleApi.postForm("https://www.party.example/app_v2/jfgl2/addJoinLog.do", params, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean httpBaseBean, boolean success) {
                    loadingDialog.dismiss();
                    // Success needs the transport flag, a non-null body and result == 1. Anything
                    // else shows the failure toast and keeps the form open so the user can retry.
                    if (success && httpBaseBean != null && httpBaseBean.getResult() == 1) {
                        finish();
                        ToastUtils.showToastRes(JoinLogCreateActivity.this, R.string.add_success);
                        // JoinLogListFragment.onJfEventBeanCreate receives this and reloads its
                        // list.
                        EventBusHelper.getInstance().post(new JoinLogListFragment.JfCreateLogBean());
                    } else {
                        ToastUtils.showToastRes(JoinLogCreateActivity.this, R.string.add_failed);
                    }
                }
            });
        }

    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // endDate is the current moment, so dates after today can't be picked.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(now.getTimeInMillis());

        // set below changes only year, month and day; the time of day stays at the current time.
        Calendar startDate = Calendar.getInstance();
        // 1 January 2018 is the earliest selectable date.
        startDate.set(2018, Calendar.JANUARY, 1);
        TimePickerHelper.showRangePicker(this, startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");

                // The same formatted string is shown and stored, so the date the user sees is the
                // date submitted.
                mJfCategoryDate.setDetail(DateUtils.formatDate(date.getTime(), DateUtils.DATE_PATTERN));
                selectedDate = DateUtils.formatDate(date.getTime(), DateUtils.DATE_PATTERN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onUserSelected from touching unbound views after the screen is
        // destroyed.
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // Only TYPE_SHOULD_PEOPLE events are taken, matching the person_choose_type put in
        // chooseShouldPeople.
        if (event.getType() == JfContactListActivity.TYPE_SHOULD_PEOPLE) {
            // Replaces any earlier selection rather than merging with it.
            selectedUsers = event.getUserVos();
            mJfCategoryPeople.setDetail(CommonUtils.getUserNamesByComma(selectedUsers));
        }

    }


}
