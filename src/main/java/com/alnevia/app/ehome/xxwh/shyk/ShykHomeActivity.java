/*
 * Shows one quarter's activity lists for an organization. Four radio buttons pick the quarter, and
 * initData fetches that quarter's months into inventoryList, which InventoryAdapter renders with
 * nested per-month adapters. onCreate reads the logged-in user, the org ID and the study list,
 * sets the month, year and starting quarter, and builds the adapter. onResume and each quarter tap
 * then reload the data. The screen also holds state that the row listeners share: the manager
 * flag, the loading dialog, and the dutyPersonItem view that the contact picker result fills
 * through the event bus.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityInventoryDTO;
import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.jf_new.ShykJoinCreateActivity;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 党员会议室首页，按季度展示活动清单
 */
public class ShykHomeActivity extends BaseActionBarActivity {
    /**
     * Intent extra key for the organization ID.
     */
    public static String ORG_ID = "ORG_ID";
    /**
     * Intent extra key for the study list, which is passed on to the progress screen.
     */
    public static String STUDY_LIST = "STUDY_LIST";
    @Bind(R.id.rv_quarter_list)
    RecyclerView rvQuarterList;
    /**
     * Filled in place by initData; InventoryAdapter reads this same list object directly.
     */
    List<ActivityInventoryDTO> inventoryList = new ArrayList<>();
    @Bind(R.id.rb_one)
    RadioButton rbOne;
    @Bind(R.id.rb_two)
    RadioButton rbTwo;
    @Bind(R.id.rb_three)
    RadioButton rbthree;
    @Bind(R.id.rb_four)
    RadioButton rbFour;
    BaseRecyclerAdapter<ActivityInventoryDTO> adapter;
    /**
     * A quarter number from "1" to "4", put unchanged into the request path.
     */
    String quarter = "1";
    /**
     * Increased for each inventory request; only the reply to the latest request is applied.
     */
    private int inventoryRequestSeq = 0;
    /**
     * Current month (1 to 12) and year, set once in onCreate; the month adapters compare against
     * them when choosing colours.
     */
    int month, year;
    UserVo loginUser;
    String orgId;
    private List<UserVo> selectedUsers = new ArrayList<>();
    /**
     * True only when the logged-in user's manager flag is "1".
     */
    boolean isManager = false;
    /**
     * Set by DutyDialogLayout for the newest dialog; null until a dialog has been opened.
     */
    TitleArrowLineItem dutyPersonItem;
    LoadingDialog loadingDialog;
    private List<StudyDTO> studyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shyk_home_layout);
        setCustomTitle("党员会议室");
        // Binding must happen before the radio buttons are checked below, because those fields are
        // null until then.
        ButterKnife.bind(this);
        loginUser = UserVo.getLoginUserInfo(this);
        orgId = ActivityUtils.getObjectFromIntentBundle(ORG_ID, String.class, getIntent());
        // The study list is not used on this screen; goShykProgress forwards it to the progress
        // screen.
        studyList = (List) ActivityUtils.getObjectFromIntentBundle(STUDY_LIST, new TypeToken<List<StudyDTO>>() {
        }.getType().getClass(), getIntent());
        if (loginUser != null) {
            isManager = "1".equals(loginUser.getIsZbManager());
        }
        // Registered so onUserSelected receives picker events; onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);
        loadingDialog = LoadingDialog.create(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // Picks the quarter from the month; for example, month 5 gives quarter "2" and checks
        // rbTwo. setChecked does not fire the click listener, so no request is made here; the
        // first load comes from onResume.
        if (month >= 1 && month <= 3){
            this.quarter = "1";
            this.rbOne.setChecked(true);
        } else if (month >= 4 && month <= 6){
            this.quarter = "2";
            this.rbTwo.setChecked(true);
        } else if (month >= 7 && month <= 9){
            this.quarter = "3";
            this.rbthree.setChecked(true);
        } else if (month >= 10 && month <= 12){
            this.quarter = "4";
            this.rbFour.setChecked(true);
        }

        this.initView();
    }

    private void initData() {
        // Each request shows the loading dialog. A stale reply returns before dismissing it, so
        // the latest reply is the one that closes it.
        loadingDialog.show();
        // The quarter is read when the request is sent. A reply to an earlier request is ignored
        // once a newer request has been sent.
        final int requestSeq = ++inventoryRequestSeq;
        NetUtil.doGetActivityList(this, "https://www.party-meeting.example/btx/activity/getActivityInventoryInfo/" + quarter + "?orgId=" + orgId, new HttpCallback<List<ActivityInventoryDTO>>() {
            @Override
            public void call(List<ActivityInventoryDTO> rs, boolean success) {
                if (requestSeq != inventoryRequestSeq) {
                    return;
                }
                loadingDialog.dismiss();
                // The list is cleared even when the reply is null or empty, so a failed request
                // leaves an empty screen. The list object itself is kept, so a notify is enough to
                // refresh the view.
                inventoryList.clear();
                if (rs != null && rs.size() > 0) {
                    inventoryList.addAll(rs);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        // The adapter receives inventoryList as its data and also reads it through this screen.
        adapter = new InventoryAdapter(this, this, inventoryList);
        rvQuarterList.setAdapter(adapter);
        // The overridden canScrollVertically() returns false, so the outer list never reports that it can scroll
        // vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuarterList.setLayoutManager(manager);

    }

    public void goShykPhb() {
        ActivityUtils.startActivity(this, ShykActiveNoticesActivity.class);
    }

    /**
     * 打开活动详情
     *
     * @param activityInventoryId 活动清单ID
     * @param activityId          活动ID
     * @param activityStatus      活动状态
     */
    public void goShykProgress(String activityInventoryId, String activityId, String dutyPerson,
                               int activityStatus, String activityName, String activityType,
                               String initActivityType) {
        // Packs the arguments together with orgId and studyList into the extras.
        // InventoryDetailClickListener passes a null activity ID and a status of -1 here.
        Bundle bundle = new Bundle();
        bundle.putString(ShykProgressActivity.ACTIVITY_INVENTORY_ID, activityInventoryId);
        bundle.putString(ShykProgressActivity.ACTIVITY_DUTY_PERSON, dutyPerson);
        bundle.putString(ShykProgressActivity.ACTIVITY_ID, activityId);
        bundle.putInt(ShykProgressActivity.ACTIVITY_STATUS, activityStatus);
        bundle.putString(ShykProgressActivity.ACTIVITY_TITLE, activityName);
        bundle.putString(ShykProgressActivity.ORG_ID, orgId);
        bundle.putString(ShykProgressActivity.ACTIVITY_TYPE, activityType);
        bundle.putSerializable(ShykJoinCreateActivity.STUDY_LIST, (Serializable) studyList);
        bundle.putString(ShykProgressActivity.INIT_ACTIVITY_TYPE, initActivityType);
        ActivityUtils.startActivity(this, ShykProgressActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and stops event delivery to onUserSelected.
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four})
    public void onRadioButtonClicked(RadioButton rb) {
        // Only a checked button reloads. Tapping the button that is already checked leaves it
        // checked, so it reloads the same quarter.
        boolean checked = rb.isChecked();
        switch (rb.getId()) {
            case R.id.rb_one:
                if (checked) {
                    quarter = "1";
                    initData();
                }
                break;
            case R.id.rb_two:
                if (checked) {
                    quarter = "2";
                    initData();
                }
                break;
            case R.id.rb_three:
                if (checked) {
                    quarter = "3";
                    initData();
                }
                break;
            case R.id.rb_four:
                if (checked) {
                    quarter = "4";
                    initData();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on the first start and again each time the screen returns to the
        // front.
        initData();
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent event) {
        // DutyPersonPickListener sends TYPE_DUTY_PEOPLE. Picker results of any other type are
        // ignored.
        if (event.getType() == JfContactListActivity.TYPE_DUTY_PEOPLE) {
            // Replaces any earlier selection rather than adding to it.
            selectedUsers = event.getUserVos();
            if (dutyPersonItem != null) {
                // The names are joined with commas into the picker row's detail, which the confirm
                // and callback steps read back as the row's detail content.
                dutyPersonItem.setDetail(CommonUtils.getUserNamesByComma(selectedUsers));
            }
        }
    }
}
