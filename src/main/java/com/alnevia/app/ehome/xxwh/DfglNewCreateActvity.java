/*
 * Lets the user compose a yearly dues record: pick a year, choose the members who should pay and
 * those who cannot, pick a deciding body, and submit it to the server. The person pickers are
 * separate activities that return their selection as a PersonChooseEvent over the event bus. This
 * activity joins the bus in onCreate and leaves it in onDestroy, and the event's type says which
 * list the selection fills. Submitting requires a year and posts the year, the should-pay users as
 * JSON and the deciding-body text. A result code of 1 closes the screen.
 */
package com.alnevia.app.ehome.xxwh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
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
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DfglNewCreateActvity extends BaseActionBarActivity {

    /**
     * These values are sent to the picker screens as person_choose_type and compared with the
     * event type in onUserSelected. Any type other than TYPE_SHOULD_PEOPLE fills the cannot-pay
     * list.
     */
    public static final int TYPE_SHOULD_PEOPLE = 1;
    public static final int TYPE_Choose_Can_Not_People = 2;
    @Bind(R.id.year)
    TitleArrowLineItem mYear;
    @Bind(R.id.choose_should_be_people)
    TitleArrowLineItem mChooseShouldBePeople;
    @Bind(R.id.choose_can_not_people)
    TitleArrowLineItem mChooseCanNotPeople;
    @Bind(R.id.decide_body_name)
    TitleArrowLineItem mDecideBodyName;
    @Bind(R.id.submit)
    Button mSubmit;

    /**
     * Both lists start empty, so submitting without picking anyone serializes an empty JSON array.
     * Each selection event replaces a list wholesale rather than appending to it.
     */
    protected List<UserVo> shouldBePeople = new ArrayList<>();
    protected List<UserVo> canNotPeople = new ArrayList<>();
    /**
     * Null until a date is picked; doSubmit refuses to send while it is empty.
     */
    private String selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_dfgl);
        // Registration happens before either picker can be opened, so the selection event always
        // has a receiver. onDestroy unregisters, so a finished activity gets no further events.
        EventBusHelper.getInstance().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The usage item opens the news list with the same channel arguments as the main dues
        // menu. Every item still falls through to the superclass handler afterwards.
        switch (item.getItemId()) {
            case R.id.menu_title_df_syqk:
                Bundle bundle = new Bundle();
                BranchMenuBean menuBean = new BranchMenuBean();
                menuBean.setId("11010303");
                menuBean.setText("党费使用情况");
                menuBean.setTemplate_url("https://app.example" + "/cbsxf_v2/template/dfsyqk.html?random=12121203232");

                bundle.putSerializable("key_channel_bean", menuBean);
                bundle.putString("key_channel_id", menuBean.getId());
                bundle.putString("key_channel_name", menuBean.getText());
                bundle.putString("key_org_id",
                        UserVo.getLoginUserInfo(this).getOrgId());

                ActivityUtils.startActivity(this, WBranchNewsListActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {

        // Each event swaps in the matching list and refreshes that row's detail with the user
        // names joined by commas.
        if (event.getType() == TYPE_SHOULD_PEOPLE) {
            this.shouldBePeople = event.getUserVos();
            mChooseShouldBePeople.setDetail(CommonUtils.getUserNamesByComma(shouldBePeople));
        } else {
            canNotPeople = event.getUserVos();
            mChooseCanNotPeople.setDetail(CommonUtils.getUserNamesByComma(canNotPeople));
        }
    }

    @OnClick(R.id.choose_should_be_people)
    public void openChooseShouldBePeople() {
        Bundle bundle = new Bundle();
        bundle.putInt("person_choose_type", TYPE_SHOULD_PEOPLE);
        bundle.putString("key_title", getString(R.string.title_choose_should_be_df_people));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.choose_can_not_people)
    public void chooseCanNotPeople() {
        Bundle bundle = new Bundle();
        bundle.putInt("person_choose_type", TYPE_Choose_Can_Not_People);
        bundle.putString("key_title", getString(R.string.title_choose_can_not_df_people));
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @OnClick(R.id.year)
    public void onDateSelected() {
        // The picker's range runs from one month before now up to now, starting at now. For
        // example, picking on the 15th of January allows dates back to the 15th of December, so
        // the chosen year can be the previous one.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        DatePickerDialogFactory.showDatePickerInRange(this,
                System.currentTimeMillis(), calendar.getTimeInMillis(),
                System.currentTimeMillis(),
                new DatePickerDialogFactory.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Only the four-digit year of the picked date is kept, so any day in 2023
                        // yields "2023".
                        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                        selectedYear = DateUtils.format(date, yearFormat);
                        mYear.setDetail(selectedYear);
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }

    @OnClick(R.id.decide_body_name)
    public void onDcideBodyNameSelected() {

        // The choices come from a string array resource. The array is final so the choice listener
        // can index it by the chosen position.
        final String[] names = getResources().getStringArray(R.array.review_the_body);
        ChoiceDialog.show(this, "决定主体", names, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int which) {
                // the entry at index 2 leaves the field unchanged
                if (which != 2) {
                    mDecideBodyName.setDetail(names[which]);
                }
            }
        });
    }


    @OnClick(R.id.submit)
    public void doSubmit() {

        // The dialog is created before the year check but shown only after it passes, so the early
        // return leaves nothing on screen.
        final LoadingDialog dialog = LoadingDialog.create(this);
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(selectedYear)) {
            ToastUtils.show(this, "请选择年份");
            return;
        }
        params.put("year", selectedYear + "");
        // Only the should-pay list is sent, serialized whole to JSON with the shared Gson
        // instance.
        params.put("pay_users", CommonUtils.kGson.toJson(shouldBePeople));

        params.put("decide_body_name", mDecideBodyName.getDetailContent() + "");
        dialog.show();
        XxwhRemoteApi.postForm("https://app.example/cbsxf_v2/payDues/addYearPayDues.do",
                params, new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean result, boolean ok) {
                        // The dialog is dismissed on every outcome. Success needs both a transport
                        // success and a result code of 1. Anything else, including a null body,
                        // shows the failure toast and keeps the screen open for another try.
                        dialog.dismiss();
                        if (ok && result != null) {
                            if (result.getResult() == 1) {
                                ToastUtils.show(DfglNewCreateActvity.this, "上报成功");
                                DfglNewCreateActvity.this.finish();
                                return;
                            }
                        }
                        ToastUtils.show(DfglNewCreateActvity.this, "上报失败");
                    }
                });
    }


}
