/*
 * Collects one income or expense report through a form and posts it to the insert endpoint. The
 * pickers for category, type, date and deciding body store the user's choices in fields or widget
 * text. doSubmit checks those values in a fixed order and then posts them as a form. On a
 * confirmed success the screen finishes, and the history list reloads on resume.
 */
package com.alnevia.app.ehome.xxwh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JfbzNewCreateActvity extends BaseActionBarActivity {

    @Bind(R.id.kind)
    TitleArrowLineItem mKind;
    @Bind(R.id.io_type)
    TitleArrowLineItem mIoType;
    @Bind(R.id.io_date)
    TitleArrowLineItem mIoDate;
    @Bind(R.id.program_name)
    EditLineItem mProgramName;
    @Bind(R.id.money)
    EditLineItem mMoney;
    @Bind(R.id.manager_name)
    EditLineItem mManagerName;
    @Bind(R.id.decide_body_name)
    TitleArrowLineItem mDecideBodyName;
    @Bind(R.id.submit)
    Button mSubmit;
    /**
     * A value of 0 means no category has been picked yet. After a pick it holds the array index
     * plus one, so the range is 1 to 4. For example, choosing "党建经费" at index 1 sends kind=2.
     */
    private int kindIndex;
    /**
     * Holds the date as formatted with DateUtils.DATE_PATTERN. The history list parses it with
     * that same pattern for its quarter check, and null means no date has been picked.
     */
    private String ioDate;
    /**
     * A value of 0 means not picked yet. Otherwise 1 is income and 2 is expense, which matches the
     * codes the list screen reads back.
     */
    private int ioTypeIndex;

    String[] kindNames = new String[]{"运转经费", "党建经费","服务专项","其他经费"};
    String[] ioTypeNames = new String[]{"收入","支出"};

    @OnClick(R.id.kind)
    public void onKindSelected(){
        ChoiceDialog.show(this, "选择类别", kindNames, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                // An index equal to the array length is ignored, so the earlier choice and
                // kindIndex stay as they were.
                if (index == kindNames.length) return;
                mKind.setDetail(kindNames[index]);
                kindIndex = index + 1;
            }
        });
    }

    @OnClick(R.id.io_type)
    public void onIOTypeSelected(){
        ChoiceDialog.show(this, "收入/支出", ioTypeNames, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                if (index == ioTypeNames.length) return;
                mIoType.setDetail(ioTypeNames[index]);
                ioTypeIndex = index + 1;
            }
        });
    }

    @OnClick(R.id.io_date)
    public void onDateSelected(){

        // The latest date that can be picked is always now. The earliest depends on today's day of
        // month. On 5 March it is 1 February, and on 15 March it is 1 March.
        Calendar today = Calendar.getInstance();
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        long minMills = System.currentTimeMillis();
        long maxMills = System.currentTimeMillis();

        //10号以后只能选择当月的日期，否则可以从上个月1号开始选
        if(todayDay > 10){
            // Only the day is reset, so the earliest date keeps the current time of day.
            today.set(Calendar.DAY_OF_MONTH,1);
            minMills = today.getTime().getTime();//当月的1号
            maxMills = System.currentTimeMillis();
        }
        else{
            today.set(Calendar.DAY_OF_MONTH,1);
            today.add(Calendar.MONTH,-1);
            minMills = today.getTime().getTime();//上个月的1号
            maxMills = System.currentTimeMillis();
        }
        DatePickerDialogFactory.showDatePickerInRange(
                this,
                System.currentTimeMillis(),
                minMills,
                maxMills,
                new DatePickerDialogFactory.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        ioDate = DateUtils.formatDate(date,DateUtils.DATE_PATTERN);
                        mIoDate.setDetail(ioDate);
                    }
                },new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }
        );

    }
    /**
     * The chosen body is kept only as the item's detail text, which doSubmit reads back. No index
     * is stored.
     */
    @OnClick(R.id.decide_body_name)
    public void onDcideBodyNameSelected(){
        final String[] bodies = getResources().getStringArray(R.array.review_the_body);
        ChoiceDialog.show(this, "决定主体", bodies, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                if (index == bodies.length) return;
                mDecideBodyName.setDetail(bodies[index]);
            }
        });

    }
    @OnClick(R.id.submit)
    public void doSubmit(){
        // The dialog is created before the checks but only shown after all of them pass. A failed
        // check therefore returns with just a toast.
        final LoadingDialog loadingDialog = LoadingDialog.create(this);
        Map<String,String> params = new HashMap<>();

        if(kindIndex == 0){
            ToastUtils.showToast(this,"经费类别不能为空");
            return;
        }
        if(ioTypeIndex == 0){
            ToastUtils.showToast(this,"请选择是收入还是支出");
            return;
        }
        if(TextUtils.isEmpty(ioDate)){
            ToastUtils.showToast(this,"请选择时间");
            return;
        }
        if(TextUtils.isEmpty(mProgramName.getContent())){
            ToastUtils.showToast(this,"请输入项目名称");
            return;
        }
        if(TextUtils.isEmpty(mMoney.getContent())){
            ToastUtils.showToast(this,"请输入金额");
            return;
        }
        if(TextUtils.isEmpty(mManagerName.getContent())){
            ToastUtils.showToast(this,"请输入经手人");
            return;
        }
        if(TextUtils.isEmpty(mDecideBodyName.getDetailContent())){
            ToastUtils.showToast(this,"请选择决定主体");
            return;
        }
        // orgid and user_id come from the logged-in user's stored info, not from the form.
        params.put("kind",kindIndex + "");//1,2,3,4 经费类别 1运转经费 2党建经费 3服务专项 4其他经费
        params.put("orgid", UserVo.getLoginUserInfo(this).getOrgId());
        params.put("user_id",UserVo.getLoginUserInfo(this).getUserId());
        params.put("io_date",ioDate + "");//收入支出日期
        params.put("io_type",ioTypeIndex + "");//1,2 收入支出类别 1收入 2支出
        params.put("program_name",mProgramName.getContent() + "");//项目名称
        params.put("money",mMoney.getContent() + "");//金额
        params.put("decide_body_name",mDecideBodyName.getDetailContent() + "");//决定主体
        params.put("manager_name",mManagerName.getContent() + "");//经手人
        loadingDialog.show();
        XxwhRemoteApi.postForm("https://www.party-service.example/cbsxf_v2/wzbManager/insert.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httBaseBean, boolean success) {
                loadingDialog.dismiss();
                // Success needs the transport flag, a non-null body and result 1. Anything else
                // keeps the form open so the user can submit again.
                if(success && httBaseBean != null && httBaseBean.getResult() == 1){
                    ToastUtils.showToast(JfbzNewCreateActvity.this,"上报成功");
                    finish();
                } else{
                    ToastUtils.showToast(JfbzNewCreateActvity.this,"上报失败");
                }

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks up each bound view by id
        // in it.
        setContentView(R.layout.activity_create_new_jfbz);
        ButterKnife.bind(this);
    }
}
