/*
 * Shows the progress of one activity as four step indicators and sends the user to the screen for
 * each step. onCreate reads the launch parameters from the intent bundle and registers on the
 * event bus. onResume calls initData, which fetches the current status from the server when an
 * activity id is known and then has initView color the indicators. Click handlers pass the stored
 * ids on to follow-up screens. The options menu offers a cancel action that asks for confirmation
 * and then calls a cancel endpoint. An ActivityEvent on the bus can supply a new activity id and
 * trigger another refresh, so activityId and activityStatus change after creation while the other
 * fields stay as read in onCreate.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityEvent;
import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.app.jf_new.ShykJoinCreateActivity;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class ShykProgressActivity extends BaseActionBarActivity {

    /**
     * Keys under which onCreate reads the launch parameters, so a caller must put its values under
     * these names.
     */
    public static String ACTIVITY_STATUS = "ACTIVITY_STATUS";
    public static String ACTIVITY_TITLE = "ACTIVITY_TITLE";
    public static String ACTIVITY_INVENTORY_ID = "ACTIVITY_INVENTORY_ID";
    public static String ACTIVITY_DUTY_PERSON = "ACTIVITY_DUTY_PERSON";
    public static String ACTIVITY_ID = "ACTIVITY_ID";
    public static String ORG_ID = "ORG_ID";
    public static String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    public static String INIT_ACTIVITY_TYPE = "INIT_ACTIVITY_TYPE";
    public static String STUDY_LIST = "STUDY_LIST";
    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate, and set back to
     * null by unbind in onDestroy.
     */
    @Bind(R.id.tv_active_title)
    TextView tvActiveTitle;

    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.iv_two)
    ImageView ivThwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.iv_four)
    ImageView ivFour;
    @Bind(R.id.chryqr)
    TextView chryqr;
    @Bind(R.id.hqqd)
    TextView hqqd;
    @Bind(R.id.nrsc)
    TextView nrsc;
    @Bind(R.id.fb_tz)
    TextView tvFbtz;

    /**
     * Step number that picks the indicator colors in initView and gates nrsc. It starts from the
     * intent and is replaced by the server value whenever initData gets one.
     */
    private Integer activityStatus;
    String activityTitle;

    String activityInventoryId;
    private String dutyPerson;
    private String activityId;
    private String orgId;
    private String activityType;
    private String initActivityType;
    private List<StudyDTO> studyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shyk_active_layout);
        setCustomTitle("活动流程");
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits ActivityEvent delivery to the
        // lifetime of this screen.
        EventBusHelper.getInstance().register(this);
        activityInventoryId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_INVENTORY_ID, String.class, getIntent());
        dutyPerson = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_DUTY_PERSON, String.class, getIntent());
        activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
        activityStatus = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_STATUS, Integer.class, getIntent());
        activityTitle = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_TITLE, String.class, getIntent());
        orgId = ActivityUtils.getObjectFromIntentBundle(ORG_ID, String.class, getIntent());
        activityType = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_TYPE, String.class, getIntent());
        initActivityType = ActivityUtils.getObjectFromIntentBundle(INIT_ACTIVITY_TYPE, String.class, getIntent());
        // studyList is not read on this screen; fbtz only forwards it as a Serializable extra.
        studyList = (List) ActivityUtils.getObjectFromIntentBundle(STUDY_LIST, new TypeToken<List<StudyDTO>>() {
        }.getType().getClass(), getIntent());
    }

    /**
     * Each status turns the first status minus one indicators green and the rest red. Status 3
     * gives green, green, red, red; 1 gives all red and 5 all green. Any other value leaves the
     * images as they were.
     */
    private void initView() {
        tvActiveTitle.setText(activityTitle);
        if (activityStatus == 1) {
            ivOne.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivThwo.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivThree.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivFour.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
        } else if (activityStatus == 2) {
            ivOne.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThwo.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivThree.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivFour.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
        } else if (activityStatus == 3) {
            ivOne.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThwo.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThree.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
            ivFour.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
        } else if (activityStatus == 4) {
            ivOne.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThwo.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThree.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivFour.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_circle));
        } else if (activityStatus == 5) {
            ivOne.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThwo.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivThree.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
            ivFour.setImageDrawable(getResources().getDrawable(R.drawable.icon_green_circle));
        }
    }

    @OnClick(R.id.fb_tz)
    public void fbtz() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString(ShykJoinCreateActivity.ACTIVITY_INVENTORY_ID, activityInventoryId);
        bundle.putString(ShykJoinCreateActivity.ACTIVITY_DUTY_PERSON, dutyPerson);
        bundle.putString(ShykJoinCreateActivity.ACTIVITY_ID, activityId);
        bundle.putString(ShykJoinCreateActivity.ORG_ID, orgId);
        bundle.putString(ShykJoinCreateActivity.ACTIVITY_TYPE, activityType);
        bundle.putString(ShykJoinCreateActivity.INIT_ACTIVITY_TYPE, initActivityType);
        bundle.putInt(ShykJoinCreateActivity.ACTIVITY_STATUS, activityStatus);
        bundle.putSerializable(ShykJoinCreateActivity.STUDY_LIST, (Serializable) studyList);
        ActivityUtils.startActivity(this, ShykJoinCreateActivity.class, bundle);
    }

    @OnClick(R.id.chryqr)
    public void chryqr() {
        Bundle bundle = new Bundle();
        bundle.putString(ShykMeetingListActivity.ACTIVITY_ID, activityId);
        ActivityUtils.startActivity(this, ShykMeetingListActivity.class, bundle);
    }

    @OnClick(R.id.hqqd)
    public void hqqd() {
        Bundle bundle = new Bundle();
        bundle.putString(ShykQDActivity.ACTIVITY_ID, activityId);
        ActivityUtils.startActivity(this, ShykQDActivity.class, bundle);
    }


    @OnClick(R.id.nrsc)
    public void nrsc() {
        if (activityStatus >= 4) {
            Bundle bundle = new Bundle();
            bundle.putString(ShykActivityContent.ACTIVITY_ID, activityId);
            ActivityUtils.startActivity(this, ShykActivityContent.class, bundle);
        } else {
            ToastUtils.show(mContext, "未签到不能上传会议内容");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cannel_activity, menu);
        if (TextUtils.isEmpty(activityId)) {
            menu.findItem(R.id.action_cannel).setVisible(false);
        } else {
            menu.findItem(R.id.action_cannel).setVisible(true);
        }
        return true;
    }

    /**
     * Does nothing without an activity id. Otherwise it builds a confirmation dialog: the cancel
     * button and the close icon only dismiss it, while confirm dismisses it, calls the cancel
     * endpoint with activityId appended, shows the server message if one came back and finishes
     * this screen whether or not the call succeeded.
     */
    private void showCancelDialog() {
        if (!TextUtils.isEmpty(activityId)) {
            Dialog dialog = new DialogUtilTools<>().setActivity(this).createDialog(new DialogUtilTools.LayoutInf() {
                @Override
                public void initView(View view, final Dialog layoutDialog) {
                    ((TextView) view.findViewById(R.id.tv_content)).setText("活动取消后不能恢复，只能重新发布，你确定取消活动吗？");
                    ((TextView) view.findViewById(R.id.dialog_btn_cannel)).setText("取消");
                    ((TextView) view.findViewById(R.id.dialog_btn_sure)).setText("确认");
                    view.findViewById(R.id.dialog_btn_cannel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (layoutDialog != null) {
                                layoutDialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (layoutDialog != null) {
                                layoutDialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (layoutDialog != null) {
                                layoutDialog.dismiss();
                            }
                            NetUtil.doGetRespsone(mContext, "https://www.service.example/btx/activity/cancelActivity/" + activityId, new HttpCallback<HttpBaseBean>() {
                                @Override
                                public void call(HttpBaseBean baseBean, boolean success) {
                                    if (baseBean != null) {
                                        ToastUtils.show(mContext, baseBean.getMessage());
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                }

                @Override
                public int initLayoutRes() {
                    return R.layout.dialog_mediaplayer_layout;
                }
            });
            // Skips showing when the activity is already finishing, since showing a dialog on a
            // closing window can fail.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * The cancel item opens the dialog, and every item still goes on to the base class so its
     * handling runs too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cannel) {
            showCancelDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With an id, the status comes from the server, and the indicators are redrawn only when the
     * response is non-null and its status string is non-empty. For example, "4" is parsed to 4 and
     * turns three indicators green. Otherwise the indicators keep their last state. Without an id,
     * the status from the intent is drawn directly.
     */
    public void initData() {
        if (!TextUtils.isEmpty(activityId)) {
            NetUtil.doGetActivity(mContext, "https://www.service.example/btx/activity/getActivityInfo/" + activityId, new HttpCallback<ActivityDTO>() {
                @Override
                public void call(ActivityDTO activityDTO, boolean success) {
                    if (activityDTO != null) {
                        if (!TextUtils.isEmpty(activityDTO.getActivityStatus())) {
                            activityStatus = Integer.parseInt(activityDTO.getActivityStatus());
                            initView();
                        }
                    }
                }
            });
        } else {
            initView();
        }
    }

    /**
     * Refreshing on every resume means that coming back from a step screen shows the status the
     * server now reports.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here mirror the bind and register calls in onCreate.
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Otto calls this for each posted ActivityEvent while this screen is registered. An event with
     * a null or empty id is ignored; any other id replaces activityId and starts a fresh load of
     * the status.
     */
    @Subscribe
    public void subscribeActivityEvent(ActivityEvent activityEvent) {
        if (activityEvent != null) {
            if (!TextUtils.isEmpty(activityEvent.getActivityId())) {
                activityId = activityEvent.getActivityId();
                initData();
            }
        }
    }

}
