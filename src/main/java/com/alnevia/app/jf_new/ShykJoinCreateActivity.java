/*
 * Drives a form for creating or editing an activity. onCreate binds the views, registers for
 * events and reads the intent extras, then initData either fills the form from the server when an
 * activity id is given or seeds it from the passed study list. The click handlers update shared
 * fields such as activityType, activityTime, selectedUsers and selectedStudies through a checkbox
 * dialog, a date picker, a contact picker that replies via a PersonChooseEvent, and a study screen
 * that replies through onActivityResult. doSubmit validates those fields in a fixed order,
 * serializes them with Gson as a MeetingDto and posts it, then finishes and broadcasts an
 * ActivityEvent on success.
 */
package com.alnevia.app.jf_new;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityEvent;
import com.alnevia.app.ehome.xxwh.dto.MeetingDto;
import com.alnevia.app.ehome.xxwh.dto.PushActivityRSDTO;
import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.app.ehome.xxwh.shyk.StudyActivity;
import com.alnevia.app.jf.JfContactGridListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.ActivityTypeUtil;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtil;
import com.alnevia.app.utils.MeettingTools;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShykJoinCreateActivity extends BaseActionBarActivity {
    /**
     * Keys under which onCreate reads the caller's intent extras. STUDY_LIST carries a list of
     * StudyDTO, ACTIVITY_STATUS an Integer, and the rest Strings.
     */
    public static String ACTIVITY_ID = "ACTIVITY_ID";
    public static String INIT_ACTIVITY_TYPE = "INIT_ACTIVITY_TYPE";
    public static String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    public static String ACTIVITY_DUTY_PERSON = "ACTIVITY_DUTY_PERSON";
    public static String ACTIVITY_INVENTORY_ID = "ACTIVITY_INVENTORY_ID";
    public static String ORG_ID = "ORG_ID";
    public static String ACTIVITY_STATUS = "ACTIVITY_STATUS";
    public static String STUDY_LIST = "STUDY_LIST";

    /**
     * Form state shared by the handlers and read by doSubmit. activityType holds comma-separated
     * type codes that match the checkbox tags, and activityTime is text in DateUtils.DATE_PATTERN.
     */
    private String activityTime;
    private String activityTitle;
    private String activityType;
    private String dutyPersonnel;
    /**
     * selectedUsers is what gets submitted as the attendees. dutyUsers only feeds the duty row's
     * label, because doSubmit reads the duty person from that row's text.
     */
    private List<UserVo> selectedUsers = new ArrayList<>();
    private List<UserVo> dutyUsers = new ArrayList<>();
    List<StudyDTO> studyList;

    /**
     * Starts empty but is overwritten in onCreate by the intent extra. doSubmit refuses to post
     * while it is empty.
     */
    String inventoryId = "";
    private String organizationId;
    @Bind(R.id.jf_category)
    TitleArrowLineItem mJfCategory;
    @Bind(R.id.jf_category_date)
    TitleArrowLineItem mJfCategoryDate;
    @Bind(R.id.jf_category_people)
    TitleArrowLineItem mJfCategoryPeople;
    @Bind(R.id.jf_duty_people)
    TitleArrowLineItem mJfDutyPeople;
    @Bind(R.id.jf_sub_category)
    TitleArrowLineItem mJfSubCategory;

    @Bind(R.id.jf_study_item)
    TitleArrowLineItem mJfStudyItem;
    @Bind(R.id.jf_sub_hy_address)
    EditLineItem mHyAdress;
    @Bind(R.id.eli_title)
    EditLineItem eliTitle;
    private String activityId;
    private String initActivityType;
    private UserVo loginUser;
    private Integer activityStatus;
    Dialog bottomDialog;
    /**
     * Request code that ties jfStudyTtem's launch to the matching branch in onActivityResult.
     */
    public static int REQUEST_CODE_STUDY = 100;
    /**
     * Shows the date picker and stores the chosen date as the activity time.
     */
    private void showTimePicker() {
        // The picker opens on the current moment.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Both bounds are pinned to a date. The end bound is the last day of December 2031. The
        // time fields on both bounds keep the current clock values.
        startDate.set(2018, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, Calendar.DECEMBER, 31);

        // The selected date is formatted once into the row label and again into activityTime, so
        // the text shown and the value submitted use the same pattern.
        TimePickerHelper.showPickerWithSelected(this, startDate, endDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                mJfCategoryDate.setDetail(DateUtils.formatDate(date.getTime(), DateUtils.DATE_PATTERN));
                activityTime = DateUtils.formatDate(date.getTime(), DateUtils.DATE_PATTERN);
            }
        });
    }

    /**
     * Fills the form after onCreate has read the extras. With an activity id it loads the saved
     * activity asynchronously, and the callback overwrites fields. Without an id it only handles
     * the passed studyList. The type merge used in every branch works like this: activityType "X"
     * becomes "X,1009", an empty one becomes "1009", and "X,1009" is left unchanged.
     */
    private void initData() {
        if (!TextUtils.isEmpty(activityId)) {
            NetUtil.doGetActivityInfo(mContext, "https://api.example/btx/activity/getAllInfoByActivityId/" + activityId, new HttpCallback<MeetingDto>() {
                @Override
                public void call(MeetingDto data, boolean isSuccess) {
                    // Server values replace the intent values only where the server field is
                    // non-empty. The exception is the title, which is set from the response
                    // unconditionally.
                    if(isSuccess&&data!=null){
                        eliTitle.setContent(data.getActivityTitle());
                        if(!TextUtils.isEmpty(data.getActivityType())){
                            activityType=data.getActivityType();
                        }
                        // passed-in study items imply the study type 1009
                        if (studyList!=null&&studyList.size()>0) {
                            if (!TextUtils.isEmpty(activityType)) {
                                if(!activityType.contains("1009")){
                                    activityType = activityType + "," + "1009";
                                }
                            } else {
                                activityType = "1009";
                            }
                        }
                        // initData only ever makes the study row visible, never hides it. When the
                        // type lacks 1009, the row keeps the visibility it had before.
                        if(!TextUtils.isEmpty(activityType)&&activityType.contains("1009")){
                            mJfStudyItem.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(activityType)) {
                            mJfSubCategory.setDetail(MeettingTools.getMeetingTypeVale(activityType));
                        }
                        if (!TextUtils.isEmpty(data.getActivityAddr())) {
                            mHyAdress.setContent(data.getActivityAddr());
                        }
                        if (!TextUtils.isEmpty(data.getActivityTime())) {
                            mJfCategoryDate.setDetail(data.getActivityTime());
                            activityTime = data.getActivityTime();
                        }
                        if(data.getPersonnels()!=null&&data.getPersonnels().size()>0){
                            mJfCategoryPeople.setDetail(CommonUtils.getUserNamesByComma(data.getPersonnels()));
                            // Appends to selectedUsers rather than replacing it. A later attendee
                            // pick in onUserSelected replaces the whole list.
                            selectedUsers.addAll(data.getPersonnels());
                        }
                        if(!TextUtils.isEmpty(data.getDutyPersonnel())){
                            mJfDutyPeople.setDetail(data.getDutyPersonnel());
                            dutyPersonnel=data.getDutyPersonnel();
                        }
                        if(data.getStudys()!=null&&data.getStudys().size()>0){
                            // The saved list replaces the initial empty list, so the merge below
                            // checks the passed items against the saved studies.
                            selectedStudies=data.getStudys();
                        }
                        // add passed-in study items that are not selected yet
                        if (studyList!=null&&studyList.size()>0) {
                            // An item counts as a duplicate only when both listId and studyType
                            // match. Example: saved {listId 1, type A} with passed {1, A} and {2,
                            // A} appends only {2, A}, for a count of 2.
                            for(int i=0;i<studyList.size();i++){
                                StudyDTO studyDTO = studyList.get(i);
                                boolean isNew=true;
                                for(int j=0;j<selectedStudies.size();j++){
                                    if(selectedStudies.get(j).getListId()==studyDTO.getListId()&&selectedStudies.get(j).getStudyType().equals(studyDTO.getStudyType())){
                                        isNew=false;
                                    }
                                }
                                if(isNew){
                                    selectedStudies.add(studyDTO);
                                }
                            }
                        }
                        // The label shows the count even when it is zero, because this line runs
                        // on every successful load.
                        mJfStudyItem.setDetail("\u60a8\u9009\u62e9\u4e86"+selectedStudies.size()+"\u5b66\u4e60\u9879\u76ee");
                    }else {
                        // On a failed load this falls back to the create-mode handling. Here 1009
                        // is appended only when it is not already present.
                        if (studyList!=null&&studyList.size()>0) {
                            mJfStudyItem.setVisibility(View.VISIBLE);
                            if (studyList!=null&&studyList.size()>0) {
                                if (!TextUtils.isEmpty(activityType)) {
                                    if (!activityType.contains("1009")) {
                                        activityType = activityType + "," + "1009";
                                    }
                                } else {
                                    activityType = "1009";
                                }
                            }
                            mJfSubCategory.setDetail(MeettingTools.getMeetingTypeVale(activityType));
                            selectedStudies.addAll(studyList);
                            mJfStudyItem.setDetail("\u60a8\u9009\u62e9\u4e86"+selectedStudies.size()+"\u5b66\u4e60\u9879\u76ee");
                        }
                    }
                }
            });

        }else {
            // Create mode. Without study extras nothing here changes, and the type row keeps
            // whatever onCreate set from the intent.
            if (studyList!=null&&studyList.size()>0) {
                mJfStudyItem.setVisibility(View.VISIBLE);
                if (studyList!=null&&studyList.size()>0) {
                    if (!TextUtils.isEmpty(activityType)) {
                        if (!activityType.contains("1009")) {
                            activityType = activityType + "," + "1009";
                        }
                    } else {
                        activityType = "1009";
                    }
                }
                mJfSubCategory.setDetail(MeettingTools.getMeetingTypeVale(activityType));
               selectedStudies.addAll(studyList);
                mJfStudyItem.setDetail("\u60a8\u9009\u62e9\u4e86"+selectedStudies.size()+"\u5b66\u4e60\u9879\u76ee");
            }
        }
    }

    /**
     * Opens the contact picker without requesting a result. The choice comes back later as a
     * PersonChooseEvent handled by onUserSelected, which relies on the event bus registration made
     * in onCreate.
     */
    @OnClick(R.id.jf_duty_people)
    public void chooseDutyPeople() {
        Bundle bundle = new Bundle();
        // TYPE_DUTY_PEOPLE marks duty-person results; onUserSelected keys on the same constant.
        bundle.putInt("person_choose_type", JfContactGridListActivity.TYPE_DUTY_PEOPLE);
        bundle.putString("key_title", getString(R.string.title_duty_person));
        ActivityUtils.startActivity(this, JfContactGridListActivity.class, bundle);
    }

    @OnClick(R.id.jf_category_people)
    public void chooseShouldPeople() {
        Bundle bundle = new Bundle();
        // TYPE_SHOULD_PEOPLE marks attendee results; it pairs with the same branch in
        // onUserSelected.
        bundle.putInt("person_choose_type", JfContactGridListActivity.TYPE_SHOULD_PEOPLE);
        bundle.putString("key_title", getString(R.string.title_choose_person));
        ActivityUtils.startActivity(this, JfContactGridListActivity.class, bundle);
    }

    /**
     * Builds a fresh bottom dialog on each tap and pre-checks the boxes whose tags appear in
     * activityType. On confirm it writes the joined tags back to activityType and the joined
     * labels to the row. With no box checked it shows a toast and keeps the dialog open. Cancel
     * dismisses without changing anything.
     */
    @OnClick(R.id.jf_sub_category)
    public void chooseSubCategory() {
        final Dialog subCategoryDialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_layout, null, false);
        subCategoryDialog.setContentView(view);
        final CheckBox cbDydh = (CheckBox) view.findViewById(R.id.cb_dydh);
        final CheckBox cbZwh = (CheckBox) view.findViewById(R.id.cb_zwh);
        final CheckBox cbZzshh = (CheckBox) view.findViewById(R.id.cb_zzshh);
        final CheckBox cbMzpydy = (CheckBox) view.findViewById(R.id.cb_mzpydy);
        final CheckBox cbZtdr = (CheckBox) view.findViewById(R.id.cb_ztdr);
        final CheckBox cbDk = (CheckBox) view.findViewById(R.id.cb_dk);
        final CheckBox cbDxzh = (CheckBox) view.findViewById(R.id.cb_dxzh);
        final CheckBox cbTxth = (CheckBox) view.findViewById(R.id.cb_txth);
        final CheckBox cbXxjzxx = (CheckBox) view.findViewById(R.id.cb_xxjzxx);
        final CheckBox cbLdgbhj = (CheckBox) view.findViewById(R.id.cb_ldgbhj);

        // The same ten boxes are passed in the same order here and to getCbValueAndName, so
        // reading and writing cover the same set of tags.
        initCheckBox(activityType, cbDydh, cbZwh, cbZzshh, cbMzpydy, cbZtdr, cbDk, cbDxzh, cbTxth, cbXxjzxx, cbLdgbhj);
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> typeAndValue = getCbValueAndName(cbDydh, cbZwh, cbZzshh, cbMzpydy, cbZtdr, cbDk, cbDxzh, cbTxth, cbXxjzxx, cbLdgbhj);
                Set<Map.Entry<String, String>> entrySet = typeAndValue.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                // getCbValueAndName returns at most one entry, so a single hasNext check covers
                // both the selected case and the empty case.
                if (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    // The study row's visibility follows whether 1009 is among the chosen codes.
                    // Previously chosen studies stay in selectedStudies when the row is hidden.
                    if (key.contains("1009")) {
                        mJfStudyItem.setVisibility(View.VISIBLE);
                    } else {
                        mJfStudyItem.setVisibility(View.GONE);
                    }
                    mJfSubCategory.setDetail(value);
                    activityType = key;
                    if (subCategoryDialog != null) {
                        subCategoryDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(ShykJoinCreateActivity.this, "\u8bf7\u9009\u5219\u6d3b\u52a8\u9879\u76ee");
                }
            }
        });
        view.findViewById(R.id.bt_cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subCategoryDialog != null) {
                    subCategoryDialog.dismiss();
                }
            }
        });
        Window window = subCategoryDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Avoids attaching the dialog to a window that is being torn down.
        if (!isFinishing()) {
            subCategoryDialog.show();
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows a toast and returns without a
     * request: status, inventory id, organization id, title, type, attendees, date, address, duty
     * person, studies when the type contains 1009, then the inventory type rule. Only after all of
     * them pass is the loading dialog shown and the request sent.
     */
    @OnClick(R.id.submit)
    public void doSubmit() {
        // Created up front but shown only just before the request, so an early return never leaves
        // a spinner on screen.
        final LoadingDialog loading = LoadingDialog.create(this);
        activityTitle = eliTitle.getContent();
        // A status of 4 or above blocks publishing again. activityStatus comes from the intent
        // extra.
        if (activityStatus >= 4) {
            ToastUtils.showToast(mContext, "\u4f1a\u8bae\u6b63\u5728\u8fdb\u884c\u4e2d\uff0c\u6216\u5df2\u7ecf\u7ed3\u675f\uff0c\u4e0d\u80fd\u91cd\u65b0\u53d1\u5e03\u4f1a\u8bae");
            return;
        }
        if (TextUtils.isEmpty(inventoryId)) {
            ToastUtils.showToast(this, "\u6e05\u5355id\u4e0d\u80fd\u4e3a\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(organizationId)) {
            ToastUtils.showToast(this, "\u7ec4\u7ec7id\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(activityTitle)) {
            ToastUtils.showToast(this, "\u8bf7\u586b\u5199\u4f1a\u8bae\u4e3b\u9898");
            return;
        }
        if (TextUtils.isEmpty(activityType)) {
            ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u6d3b\u52a8\u7c7b\u578b");
            return;
        }
        if (selectedUsers == null || selectedUsers.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.toast_choose_people_please));
            return;
        }
        if (TextUtils.isEmpty(activityTime)) {
            ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u65e5\u671f");
            return;
        }
        MeetingDto meetingDto = new MeetingDto();
        meetingDto.setActivityTitle(activityTitle);
        String hyAdress = mHyAdress.getContent();
        if (TextUtils.isEmpty(hyAdress)) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u53c2\u4f1a\u5730\u5740");
            return;
        }
        // The duty person is the row's displayed text. A name filled in from the intent or the
        // server therefore counts even if nobody was picked in this session.
        String dutyPeople = mJfDutyPeople.getDetailContent();
        if (TextUtils.isEmpty(dutyPeople)) {
            ToastUtils.showToast(this, "\u8d23\u4efb\u4eba");
            return;
        }
        if(activityType.contains("1009")&&(selectedStudies==null||selectedStudies.size()==0)){
            ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u5b66\u4e60\u9879\u76ee");
            return;
        }

        // When initActivityType is non-empty and not 1011, at least one chosen code must occur
        // within it. Example: activityType "X,Y" with initActivityType "Y" passes because of "Y".
        if(!TextUtils.isEmpty(initActivityType)&& !"1011".equals(initActivityType)){
            String[] sels = activityType.split(",");
            boolean isSelect = false;

            for (int i = 0; i < sels.length; i++) {
                String s = sels[i];
                if (initActivityType.contains(s)) {
                    isSelect=true;
                }
            }
            // at least one of the inventory's activity types must be chosen
            if (!isSelect) {
                ToastUtils.showToast(mContext,"\u6e05\u5355\u5185\u6d3b\u52a8\u3010"+ MeettingTools.getMeetingTypeVale(initActivityType)+"\u3011\u81f3\u5c11\u9009\u62e9\u4e00\u9879");
                return;
            }
        }


        // activityId is empty or null in create mode. The same endpoint receives both new and
        // edited activities.
        meetingDto.setId(activityId);
        meetingDto.setActivityTime(activityTime);
        meetingDto.setActivityType(activityType);
        meetingDto.setInitType(initActivityType);
        meetingDto.setPersonnels(selectedUsers);
        meetingDto.setActivityAddr(hyAdress);
        // loginUser comes from UserVo.getLoginUserInfo in onCreate and supplies the initiator's
        // name and id.
        meetingDto.setActivityInitator(loginUser.getNickName());
        meetingDto.setActivityInitatorId(loginUser.getUserId());
        meetingDto.setActivityInventoryId(inventoryId);
        meetingDto.setOrganizationId(organizationId);
        meetingDto.setDutyPersonnel(dutyPeople);
        meetingDto.setStudys(selectedStudies);
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(meetingDto);

        loading.show();
        loading.setCancelable(false);
        // The dialog is non-cancelable, so the user waits for the callback, which dismisses it on
        // every outcome. On result 1 the screen finishes and posts an ActivityEvent carrying the
        // returned id. Otherwise the server message is toasted, and a failure with no body shows
        // nothing.
        UserRoleApi.fetchPushActivity(this, "https://api.example/btx/activity/createActivity", json, new HttpCallback<PushActivityRSDTO>() {
            @Override
            public void call(PushActivityRSDTO data, boolean isSuccess) {
                loading.dismiss();
                if (isSuccess && data != null) {
                    if (data.getResult() == 1) {
                        finish();
                        ToastUtils.showToast(ShykJoinCreateActivity.this, R.string.add_success);
                        ActivityEvent activityEvent = new ActivityEvent();
                        activityEvent.setActivityId(data.getData());
                        EventBusHelper.getInstance().post(activityEvent);
                    } else {
                        ToastUtils.showToast(ShykJoinCreateActivity.this, data.getMessage());
                    }
                } else if (data != null) {
                    ToastUtils.showToast(ShykJoinCreateActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * @param cbs
     * @desc joins the tags and texts of the checked boxes, key: tags, value: display names
     */
    public Map<String, String> getCbValueAndName(CheckBox... cbs) {
        // Example: checked boxes tagged "x" and "y" with texts "X" and "Y" build "x,y," and
        // "X,Y,". Each loses its last comma, giving the single entry "x,y" -> "X,Y". The order
        // follows the argument order, not the order of clicks. With no box checked, both buffers
        // and the map stay empty.
        Map<String, String> resultMap = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        StringBuffer sbZhName = new StringBuffer();

        if (cbs.length > 0) {

            for (int i = 0; i < cbs.length; i++) {
                if (cbs[i].isChecked()) {
                    sb.append(cbs[i].getTag().toString());
                    sb.append(",");

                    sbZhName.append(cbs[i].getText().toString());
                    sbZhName.append(",");
                }
            }
            // The trailing comma is trimmed only when something was appended, so substring never
            // receives a negative end index.
            if (!TextUtils.isEmpty(sb)) {
                String value = (sb.toString().substring(0, sb.length() - 1));
                String valueZhName = (sbZhName.toString().substring(0, sbZhName.length() - 1));
                resultMap.put(value, valueZhName);
            }
        }

        return resultMap;
    }

    /**
     * Checks each box whose trimmed tag equals one of the comma-separated codes in value. Boxes
     * not named are left as they are, and an empty or null value returns without touching any box.
     * Example: "x,y" checks the boxes tagged x and y.
     */
    public void initCheckBox(String value, CheckBox... cbs) {
        if (TextUtils.isEmpty(value))
            return;

        String[] split = value.split(",");
        if (split != null && split.length > 0) {
            for (int i = 0; i < split.length; i++) {

                for (int j = 0; j < cbs.length; j++) {

                    if (cbs[j].getTag().toString().trim().equals(split[i])) {
                        cbs[j].setChecked(true);
                    }
                }
            }
        }


    }

    /**
     * Hands the current selection to StudyActivity and waits for its result under
     * REQUEST_CODE_STUDY.
     */
    @OnClick(R.id.jf_study_item)
    public void jfStudyTtem() {
        Intent intent = new Intent(mContext, StudyActivity.class);
        intent.putExtra("selectedStudyItems", (Serializable) selectedStudies);
        startActivityForResult(intent, REQUEST_CODE_STUDY);
    }

    @OnClick(R.id.jf_category_date)
    public void jf_category_date() {
        showTimePicker();
    }

    /**
     * Study items to submit. initData seeds them, onActivityResult replaces them, and doSubmit
     * sends them.
     */
    List<StudyDTO> selectedStudies = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_STUDY && resultCode == RESULT_OK) {
            // The returned list replaces the selection wholesale. If the extra is absent the field
            // becomes null, which doSubmit treats as no studies chosen.
            selectedStudies = (List<StudyDTO>) data.getSerializableExtra("data");
            if (selectedStudies != null) {
                mJfStudyItem.setDetail("\u60a8\u9009\u62e9\u4e86" + selectedStudies.size() + "\u5b66\u4e60\u9879\u76ee");
            }
        }
    }

    /**
     * Order matters here. Views are bound before any detail is set, the bus registration comes
     * before any person pick, and all extras are read before initData uses activityId,
     * activityType and studyList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        activityType = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_TYPE, String.class, getIntent());
        initActivityType = ActivityUtils.getObjectFromIntentBundle(INIT_ACTIVITY_TYPE, String.class, getIntent());
        inventoryId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_INVENTORY_ID, String.class, getIntent());
        dutyPersonnel = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_DUTY_PERSON, String.class, getIntent());
        activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
        organizationId = ActivityUtils.getObjectFromIntentBundle(ORG_ID, String.class, getIntent());
        activityStatus = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_STATUS, Integer.class, getIntent());
        studyList = (List) ActivityUtils.getObjectFromIntentBundle(STUDY_LIST, new TypeToken<List<StudyDTO>>() {
        }.getType().getClass(), getIntent());
        loginUser = UserVo.getLoginUserInfo(this);
        // The label for the intent's type comes from ActivityTypeUtil and is shown only when one
        // is found. initData may later replace it with the MeettingTools label.
        if (!TextUtils.isEmpty(activityType)) {
            String meetingTypeLabel = ActivityTypeUtil.getValue(activityType);
            if (!TextUtils.isEmpty(meetingTypeLabel)) {
                mJfSubCategory.setDetail(meetingTypeLabel);
            }
        }

        if (!TextUtils.isEmpty(dutyPersonnel)) {
            mJfDutyPeople.setDetail(dutyPersonnel);
        }
        initData();
    }

    /**
     * Undoes onCreate: clears the bound fields and stops receiving PersonChooseEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a bottom dialog from the same checkbox layout on every start and keeps it in
     * bottomDialog. Its initView attaches nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        bottomDialog = DialogUtil.getInstance(ShykJoinCreateActivity.this)
                .showBottomDialog(new DialogUtil.LayoutInf() {
                    @Override
                    public int initLayoutRes() {
                        return R.layout.dialog_select_layout;
                    }

                    @Override
                    public void initView(View view, final Dialog dialog) {
                    }
                });
    }

    /**
     * Receives PersonChooseEvent from the event bus while registered. Duty picks replace
     * dutyUsers, but doSubmit later reads only the duty row's label.
     */
    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // The type values match those sent by chooseShouldPeople and chooseDutyPeople. Attendees
        // replace the list rather than merge into it.
        if (event.getType() == JfContactGridListActivity.TYPE_SHOULD_PEOPLE) {
            selectedUsers = event.getUserVos();
            mJfCategoryPeople.setDetail(CommonUtils.getUserNamesByComma(selectedUsers));
        }
        if (event.getType() == JfContactGridListActivity.TYPE_DUTY_PEOPLE) {
            dutyUsers = event.getUserVos();
            mJfDutyPeople.setDetail(CommonUtils.getUserNamesByComma(dutyUsers));
        }
    }

    public void showBottomDialog(){
    }

}
