/*
 * Shows a branch organisation's home page: a paged news list from getRequestUrl, filtered by orgid
 * and my_orgid, under a header drawn by EbranchAdapter with menu entries, counts, a star rating
 * and a follow icon. onCreate reads the status, business code, org id and title from the intent
 * and starts the resource menu request before super.onCreate. After binding views it checks the
 * user's role, and a granted role can lead to a device info fetch and a visit footprint. Network
 * callbacks share concernStatus, the contact fields and the adapter, and each of them writes its
 * results into the adapter.
 */
package com.alnevia.app.Ebranch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeApi;
import com.alnevia.app.ehome.xxwh.dto.ReportDTO;
import com.alnevia.app.user.CheckRoleBean;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.view.StarBar;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.dh.DPInfoBean;
import com.alnevia.dh.DeviceLoginHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.Request;

public class EbranchHomeActivity extends TBasePageListActivity<EbListBean> implements EbranchAdapter.NoticeListener {
    /**
     * Bundle keys for the launch parameters that onCreate reads from the intent.
     */
    public static final String KEY_BRANCH_STATUS = "key_branch_status";
    public static final String KEY_BUSINESS_CODE = "key_business_code";
    public static final String KEY_BEAN = "bean";
    public static final String KEY_ORG_ID = "orgId";
    public static final String KEY_ISSTARTS = "is_starts";
    public static final String KEY_TITLE = "title";
    /**
     * 机构状态
     */
    private int branchStatus;
    /**
     * Sent as resource_type in the menu request and set as the adapter's channel code. It is null
     * when the intent has no value.
     */
    private String businessCode;

    /**
     * Rows given to the adapter. A refresh replaces the list, load-more appends to it, and an
     * empty refresh resets it to one placeholder row.
     */
    private List<EbListBean> dataList = new ArrayList<>();

    private EbranchAdapter adapter;
    @Bind(R.id.starBar)
    StarBar mStarBar;
    @Bind(R.id.iv_concern)
    ImageView ivConcern;

    @Bind(R.id.check_btn)
    Button mCheckBtn;

    /**
     * Set only when checkPower answers with result 1 and power 1.
     */
    private CheckRoleBean checkRole;

    private UserVo loginUser;
    /**
     * Menu entries from the resource request, replaced as a whole on each successful reply.
     */
    private List<EbranchListBean> ebranchList = new ArrayList<>();
    /**
     * 机构id
     */
    private String orgId;
    /**
     * The "" default is overwritten in onCreate by the intent value, which may be null.
     */
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.branch_home_activity;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected String getRequestUrl() {
        // Endpoint for the paged news list. customRequestParams adds orgid and my_orgid to every
        // request sent to it.
        return "https://www.portal.example/cbsxf_v2/channelNewsFP/listFPMaxV2.do";
    }

    /**
     * Rows are drawn by the EbranchAdapter from initAdapter, so the base class's helper-based
     * conversion has nothing to do here.
     */
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, EbListBean item) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbListBean>>() {
        };
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isRefresh, String result) {
        // The base handling runs first. The same body is then parsed into HttpEbListBean, and a
        // result of 0 returns with the adapter unchanged.
        super.handleFetchSuccess(isForce, isRefresh, result);
        EbListBean.HttpEbListBean bean = CommonUtils.kGson.fromJson(result, EbListBean.HttpEbListBean.class);
        if (bean.getResult() == 0) {
            return;
        }
        List<EbListBean> list = bean.getData();
        // On refresh, a non-empty page replaces dataList by reference, so later load-more pages
        // grow that parsed list. A null or empty page shows a single row titled 暂无数据 instead.
        if (isRefresh) {
            if (list != null && !list.isEmpty()) {
                dataList = list;
                adapter.setNewsBeans(list);
                adapter.notifyDataSetChanged();
            } else {
                EbListBean listBean = new EbListBean();
                listBean.setTitle("暂无数据");
                dataList.clear();
                dataList.add(listBean);
                adapter.setNewsBeans(dataList);
                showListView();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Load-more appends the page. A null page leaves the rows as they are but still pushes
            // them to the adapter.
            if (list != null) {
                dataList.addAll(list);
            }
            adapter.setNewsBeans(dataList);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void handleData(boolean isRefresh, List<EbListBean> list, String result) {
        // Only a refresh with a non-empty body updates the header. The body is parsed again as
        // EhomeDataBean to read the follow flag and the star count.
        super.handleData(isRefresh, list, result);
        if (isRefresh && !TextUtils.isEmpty(result)) {
            EhomeDataBean bean = CommonUtils.kGson.fromJson(result, EhomeDataBean.class);
            if (bean != null) {
                // Any isStart other than "1", null included, counts as not followed, so after this
                // concernStatus is always "0" or "1".
                if ("1".equals(bean.getIsStart())) {
                    concernStatus = "1";
                } else {
                    concernStatus = "0";
                }
                if (concernStatus.equals("1")) {
                    ivConcern.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_follow));
                } else {
                    ivConcern.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_no_follow));
                }
                adapter.setEhomeData(bean);
                mStarBar.setStarMark(bean.getStart_count());
                // Both calls ask the window and the action bar to recreate the options menu.
                getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                getSupportActionBar().invalidateOptionsMenu();
            }
        }
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The adapter is configured with orgId and businessCode, which onCreate reads from the
        // intent before super.onCreate runs.
        adapter = new EbranchAdapter(this);
        adapter.setOrgId(orgId);
        adapter.setChannelCode(businessCode);
        adapter.loadMenuItems();
        adapter.setNoticeListener(this);
        // Starts the health report request, so the counts and contact data fill in when it
        // returns.
        initData();
        return adapter;
    }

    public void initData() {
        // orgId is concatenated as is, so a null orgId is sent as the text "null".
        String url = "https://www.portal.example/btx/tasklist/getHealthReportYearList?orgid=" + orgId;
        NetUtil.doGetHealthReport(mContext, url, new HttpCallback<ReportDTO>() {
            @Override
            public void call(ReportDTO bean, boolean succ) {
                // A null report leaves leaderFlag and the phone fields as "". call() then shows
                // the un_open_leader_call_phone message.
                if (bean != null) {
                    contactPhone = bean.getContactPhone();
                    leaderFlag = bean.getLeaderFlag();
                    contactName = bean.getContactName();
                    contactDuty = bean.getContactDuty();
                    adapter.setActivityCount(bean.getActivityCount());
                    adapter.setStudyCount(bean.getStudyCount());
                    adapter.setTaskCount(bean.getTaskCount());
                    adapter.setRelationCount(bean.getRelationCount());
                    adapter.setFeatureCount(bean.getFeatureCount());
                    adapter.setOnlineCount(bean.getOnlineCount());
                    adapter.setHealthStatus(bean.getRemindLight());
                    adapter.setLayoutFlag(bean.getAllowFlag());
                    adapter.setPilotFlag(bean.getIsPilotOrg());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 关注或取消关注本机构
     */
    @OnClick(R.id.iv_concern)
    public void iv_concern() {
        // Only a logged-in user whose own org id equals orgId may follow this page. Everyone else
        // gets the 不是本机构的人不能关注 toast.
        if (loginUser != null && loginUser.getOrgId().equals(orgId)) {
            // The icon and concernStatus switch at once, without waiting for the server, and the
            // callback only reports the outcome in a toast.
            if (concernStatus.equals("0")) {
                ivConcern.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_follow));
                UserRoleApi.addAttentionBranch("orgid", orgId, new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean bean, boolean succ) {
                        // A failed request hands over no bean.
                        if (bean != null && bean.getResult() == 1) {
                            ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_concern_success));
                        } else {
                            ToastUtils.showMessage(EbranchHomeActivity.this, bean == null ? "关注失败" : bean.getMessage());
                        }
                    }
                });
                concernStatus = "1";
            } else {
                ivConcern.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_no_follow));
                UserRoleApi.removeAttentionBranch("orgid", orgId, new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean bean, boolean succ) {
                        if (bean != null && bean.getResult() == 1) {
                            ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_no_concern_success));
                        } else {
                            ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_no_concern_fail));
                        }
                    }
                });
                concernStatus = "0";
            }
        } else {
            ToastUtils.showMessage(mContext, "不是本机构的人不能关注");
        }
    }

    @OnClick(R.id.iv_spjk)
    public void iv_spjk() {
        // Same call as the id_spjk menu item: passes orgId and this activity to DeviceLoginHelper.
        DeviceLoginHelper.fetchDeviceInfoAndLogin(orgId, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent values are read first, so orgId, businessCode and title are set before
        // super.onCreate runs.
        loginUser = UserVo.getLoginUserInfo(this);
        // A missing status leaves branchStatus at 0, which hides the check button below.
        Integer branchStatusObj = ActivityUtils.getObjectFromIntentBundle(KEY_BRANCH_STATUS, Integer.class, getIntent());
        if (branchStatusObj != null) {
            branchStatus = branchStatusObj.intValue();
        }
        businessCode = ActivityUtils.getObjectFromIntentBundle(KEY_BUSINESS_CODE, String.class, getIntent());
        orgId = ActivityUtils.getObjectFromIntentBundle(KEY_ORG_ID, String.class, getIntent());
        title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        // The dialog has to exist before loadResourceList, which dismisses it. checkUserRole and
        // leaveFootprint reuse it later.
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        loadResourceList();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setCustomTitle(title);
        EventBusHelper.getInstance().register(this);
        //去除滑动闪烁条
        mListView.getRefreshableView().setFastScrollEnabled(false);

        // Only status 2 shows the button that opens BranchCheckActivity.
        if (branchStatus == 2) {
            mCheckBtn.setVisibility(View.VISIBLE);
        } else {
            mCheckBtn.setVisibility(View.GONE);
        }
        // The role check runs last. Its reply can start the device info fetch and the footprint
        // step.
        checkUserRole();
    }


    @Override
    protected void getListData(boolean isRefresh) {
        // Every fetch, refresh or load-more, resets the adapter's count views. The null check
        // covers a call made before initAdapter has created the adapter.
        super.getListData(isRefresh);
        if (adapter != null) {
            adapter.resetCountViews();
        }
    }

    @Override
    protected void httpError(Throwable th) {
    }

    @Override
    public void showNoticeDialog() {
        // Reached from EbranchAdapter through NoticeListener. The cast expects mContext to be this
        // activity.
        new DialogUtilTools<EbranchHomeActivity>().setActivity((EbranchHomeActivity) mContext).showSystemNotic();
    }

    /**
     * Shared loading dialog created in onCreate. leaveFootprint and checkUserRole show it, and
     * their callbacks dismiss it.
     */
    private LoadingDialog progressDialog;

    /**
     * 留下访问足迹
     */
    private void leaveFootprint() {
        // The dialog closes on any reply; succ and the bean are not inspected.
        progressDialog.show();
        EhomeApi.addNewsTrace(orgId, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean bean, boolean succ) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 检查当前用户对该党组织的权限
     */
    private void checkUserRole() {
        // The dialog closes on any reply. Only result 1 with power 1 stores the role, hands it to
        // the adapter and goes on to the footprint step.
        progressDialog.show();
        UserRoleApi.checkPower(loginUser, orgId, new HttpCallback<CheckRoleBean>() {
            @Override
            public void call(CheckRoleBean bean, boolean succ) {
                progressDialog.dismiss();
                //查权限
                if (succ && bean != null) {
                    if (bean.getResult() == 1 && bean.getPower() == 1) {
                        checkRole = bean;
                        adapter.setRoleBean(bean);
                        // hasPower gates the device info request. A successful reply with a bean
                        // asks for the options menu to be recreated.
                        if (UserRoleApi.hasPower(checkRole)) {
                            //查流媒体信息
                            DeviceLoginHelper.fetchDeviceInfo(orgId, EbranchHomeActivity.this, new HttpCallback<DPInfoBean>() {
                                @SuppressLint("RestrictedApi")
                                @Override
                                public void call(DPInfoBean bean, boolean succ) {
                                    if (succ && bean != null) {
                                        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                                        getSupportActionBar().invalidateOptionsMenu();
                                    }
                                }
                            });
                        }
                        //记录行为
                        confirmFootprint();
                    }
                }
            }
        });
    }

    private void confirmFootprint() {
        // Visiting one's own org leaves no footprint. For another org, a province leader is asked
        // first, where the first listener records the visit and the second does nothing. Any other
        // user is recorded at once.
        if (!loginUser.getOrgId().equals(orgId)) {
            if (UserRoleApi.isProvinceLeader(loginUser)) {
                ChoiceDialog.show(EbranchHomeActivity.this, "是否留下您的足迹？", "访问留痕", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        leaveFootprint();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {

                    }
                });
            } else {
                leaveFootprint();
            }
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Every list request carries the viewed org and the user's effective org, as computed by
        // UserRoleApi.getEffectiveOrgId.
        builder.addQueryParameter("orgid", orgId);
        builder.addQueryParameter("my_orgid", UserRoleApi.getEffectiveOrgId(loginUser));
    }

    /**
     * 显示机构检查表
     */
    @OnClick(R.id.check_btn)
    public void doCheck() {
        Bundle b = new Bundle();
        // The literal key "orgId" is the same text as KEY_ORG_ID.
        b.putString("orgId", orgId);
        ActivityUtils.startActivity(this, BranchCheckActivity.class, b);
    }

    /**
     * 加载资源菜单列表
     */
    private void loadResourceList() {
        // Closes the loading dialog before sending. The menu request then runs on its own and
        // reports to listCallback.
        progressDialog.dismiss();
        HttpUrl baseUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/mobileResourceFP/getResourceFPByPageFP.do");
        HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
        // Asks for page 0 with at most 30 entries of the resource type named by businessCode.
        urlBuilder.addQueryParameter("resource_type", businessCode);
        urlBuilder.addQueryParameter("page", "0");
        urlBuilder.addQueryParameter("limit", "30");
        HttpUrl url = urlBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        okhttp3.Request req = builder.build();
        HttpClient.enqueue(req, listCallback);
    }

    {
        // 关注状态回调，创建后未被使用
        new JsonCallback<HttpgetIsStartBean>(HttpgetIsStartBean.class) {
            @SuppressLint("RestrictedApi")
            @Override
            public void onSuccess(Response r, HttpgetIsStartBean response) {
                progressDialog.dismiss();
                if (response.getResult() == 1) {
                    if (response.getIsStart().equals("1")) {
                        concernStatus = "1";
                    } else {
                        concernStatus = "0";
                    }
                }
                getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                getSupportActionBar().invalidateOptionsMenu();
            }

            @Override
            public void onFailure(Request request) {
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Being a field initializer, this callback already exists when onCreate calls
     * loadResourceList.
     */
    private JsonCallback<EbranchListBean.httpEbranchListBean> listCallback = new JsonCallback<EbranchListBean.httpEbranchListBean>(EbranchListBean.httpEbranchListBean.class) {
        @Override
        public void onSuccess(Response r,
                              EbranchListBean.httpEbranchListBean response) {

            // A null body is reported like a server error, with server_exception rather than
            // net_error.
            if (response == null) {
                ToastUtils.showToast(mContext, R.string.server_exception);
                return;
            }
            if (response.getResult() == 1) {
                // A successful reply replaces the adapter's menu entries as a whole.
                ebranchList = response.getData();
                adapter.setMenuBeans(ebranchList);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(mContext, R.string.server_exception);
            }
        }

        @Override
        public void onFailure(Request request) {
            // Transport failures show net_error. Server-side failures above show server_exception.
            ToastUtils.showToast(mContext, R.string.net_error);
        }
    };

    /**
     * Filled by initData from the health report and read by call(). They stay "" until that reply
     * arrives.
     */
    String contactPhone = "";
    String leaderFlag = "";
    String contactName = "";
    String contactDuty = "";
    /**
     * Holds "0" or "1" once handleData has parsed a refresh. Until then it is "", which both
     * toggles treat like "followed" because only "0" selects the follow branch.
     */
    private String concernStatus = "";

    // menu 实现
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity. Every item, handled or not, is still passed to
        // the base handler afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.id_concern: {
                // Same toggle as iv_concern but without the same-org check and without changing
                // the follow icon. The status flips before the server replies.
                if (concernStatus.equals("0")) {
                    //添加为关注
                    getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                    invalidateOptionsMenu();
                    UserRoleApi.addAttentionBranch("orgid", orgId, new HttpCallback<HttpBaseBean>() {
                        @Override
                        public void call(HttpBaseBean bean, boolean succ) {

                            if (bean != null && bean.getResult() == 1) {
                                ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_concern_success));
                            } else {
                                ToastUtils.showMessage(EbranchHomeActivity.this, bean == null ? "关注失败" : bean.getMessage());
                            }
                        }
                    });
                    concernStatus = "1";
                } else {
                    getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                    invalidateOptionsMenu();
                    UserRoleApi.removeAttentionBranch("orgid", orgId, new HttpCallback<HttpBaseBean>() {
                        @Override
                        public void call(HttpBaseBean bean, boolean succ) {
                            if (bean != null && bean.getResult() == 1) {
                                ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_no_concern_success));
                            } else {
                                ToastUtils.showMessage(EbranchHomeActivity.this, getString(R.string.label_no_concern_fail));
                            }
                        }
                    });
                    concernStatus = "0";
                }
                break;
            }
            case R.id.id_spjk: {
                DeviceLoginHelper.fetchDeviceInfoAndLogin(orgId, this);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without touching any item, so the menu is shown as it was created.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Otto registration made in onCreate, so VisitorMsgChangedEvent is no longer
        // delivered here.
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick(R.id.iv_call)
    public void call() {
        // Calling needs leaderFlag "1" and a non-empty contact phone. Otherwise a toast names
        // which of the two is missing.
        if (TextUtils.equals("1", leaderFlag)) {
            if (!TextUtils.isEmpty(contactPhone)) {
                DialogUtilTools util = new DialogUtilTools();
                Dialog layoutDialog = util.setActivity(EbranchHomeActivity.this).createDialog(new DialogUtilTools.LayoutInf() {
                    @Override
                    public void initView(View root, final Dialog layoutDialog) {
                        //关联信息
                        if (!TextUtils.isEmpty(contactDuty)) {
                            TextView dutyText = (TextView) root.findViewById(R.id.tv_contact_duty);
                            dutyText.setText(contactDuty);
                        }
                        if (!TextUtils.isEmpty(contactName)) {
                            TextView tvName = (TextView) root.findViewById(R.id.tv_contact_name);
                            tvName.setText(contactName);
                        }
                        root.findViewById(R.id.dialog_btn_cannel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (layoutDialog != null) {
                                    layoutDialog.dismiss();
                                }
                            }
                        });
                        root.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before callPhone runs.
                                if (layoutDialog != null) {
                                    layoutDialog.dismiss();
                                }
                                callPhone(contactPhone);
                            }
                        });
                    }

                    @Override
                    public int initLayoutRes() {
                        return R.layout.dialog_zbcall_layout;
                    }
                });
                // Skips showing the dialog when the activity is already finishing.
                if(!isFinishing()){
                    layoutDialog.show();
                }
            } else {
                ToastUtils.showMessage(mContext, "支部未设置电话");
            }
        } else {
            ToastUtils.showMessage(mContext, mContext.getResources().getString(R.string.un_open_leader_call_phone));
        }
    }

    /**
     * Places the call directly, or without the CALL_PHONE permission opens the dialer with the
     * number (CommonUtils.doTel).
     */
    public void callPhone(String phone) {
        CommonUtils.doTel(this, phone);
    }

    @Subscribe
    public void onVisitorMsgEvent(VisitorMsgActivity.VisitorMsgChangedEvent event) {
        // Any visitor message change forces a list refresh, which also resets the adapter's count
        // views through getListData.
        getListData(true);
    }

    @Override
    protected void doOnItemClick(int position, EbListBean item) {
        // Null items are ignored. Otherwise the item's link opens as the detail page, titled with
        // the item's title.
        if (item != null) {
            CommonUtils.openEhomeNewsDetail(EbranchHomeActivity.this, item.getLink(), item.getTitle(), false);
        }
    }
}
