/*
 * Shows a home screen made of two weighted icon grids of menu entries, a coverflow carousel of
 * documents, a vertical catalogue list, and a set of image shortcuts that each open another screen
 * or show a toast. onCreate snapshots the logged-in user and its org id; onCreateView inflates and
 * binds the layout and sets visibility from that snapshot; onViewCreated rebuilds both menu lists
 * first and then attaches adapters and click listeners, so the grids read the lists only after
 * they are filled. A grid tap resolves its position back to a MenuItem2 in the same list and runs
 * its callback. Many handlers check the user's org status and refuse with a toast before launching
 * anything.
 */
package com.alnevia.app.ehome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.AppFlags;
import com.alnevia.app.DevActivity;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchHomeMainItem;
import com.alnevia.app.Ebranch.EbranchAreaMainListNewActivity;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.EbranchOnlineNewActivity;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.MyBranchMainActivity;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.ehome.btxbook.BTXCatalogueActivity;
import com.alnevia.app.ehome.btxbook.BTXTabCatalogueActivity;
import com.alnevia.app.ehome.btxbook.BookCatalogue;
import com.alnevia.app.ehome.coverflow.CoverflowAdapter;
import com.alnevia.app.ehome.new_csx.NewCsxMainListNewActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.ehome.xxwh.shyk.EmainActivity;
import com.alnevia.app.ehome.xxwh.shyk.ManagerAreaActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.html.TBSMapWebViewShowActivity;
import com.alnevia.app.jf.branch_jf.BranchMemberJfCategoryListActivity_Demo;
import com.alnevia.app.my.ConcernBranchActivity;
import com.alnevia.app.my_message.MyMessageActivity;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

/**
 * Implements CoverflowAdapter.OnItemClickListener so the carousel adapter, created with this
 * fragment, can report taps to onItemClick.
 */
public class EHomeMainWeightGridFragment extends Fragment implements CoverflowAdapter.OnItemClickListener {
    /**
     * The bound fields below are filled by the generated binder during onCreateView and nulled
     * again in onDestroyView; touching them outside that window meets null.
     */
    @Bind(R.id.wg_branch)
    WeightGridLayout mWgBranch;
    @Bind(R.id.list)
    RecyclerCoverFlow mList;
    @Bind(R.id.wg_area)
    WeightGridLayout mWgArea;
    /**
     * Holds the catalogue list driven by bookAdapter; onViewCreated gives it a vertical layout
     * manager and row dividers.
     */
    @Bind(R.id.wg_wxdzb)
    RecyclerView mWgWxdzb;

    @Bind(R.id.new_cxs)
    ImageView mNewCxs;
    @Bind(R.id.iv_wdzb)
    ImageView ivWdzb;
    @Bind(R.id.iv_supervision_compliance)
    ImageView ivSupervisionCompliance;
    @Bind(R.id.iv_bigdata)
    ImageView ivBigdata;
    @Bind(R.id.iv_managee_area)
    ImageView ivManageeArea;
    @Bind(R.id.iv_invisible)
    ImageView ivInvisible;
    @Bind(R.id.iv_leader_leave_email)
    ImageView ivLeaderLeave_email;
    @Bind(R.id.iv_characteristic)
    ImageView ivCharacteristic;


    /**
     * Backs the branch grid: the grid adapter reads count and items from here and
     * branchItemClickListener indexes it by the tapped position, so list order is on-screen order.
     * Rebuilt on every onViewCreated.
     */
    private List<MenuItem2> branchMenuItems = new ArrayList<MenuItem2>();
    /**
     * Same role for the area grid, filled by initAreaMenu.
     */
    private List<MenuItem2> areaMenuItems = new ArrayList<>();
    /**
     * Snapshot of the login info taken once in onCreate, null when no user is logged in. Several
     * handlers re-read the login info instead, so they can see a newer user than this field.
     */
    private UserVo userVo;
    /**
     * Set from userVo in onCreate and left null when userVo is null; goBigData appends it to its
     * page address.
     */
    String orgId;


    /**
     * The same list instance is handed to bookAdapter, so the adapter and its row click handler
     * read entries by position from here.
     */
    private List<BookCatalogue> bookCatalogues = new ArrayList<>();
    BaseRecyclerAdapter<BookCatalogue> bookAdapter;

    /**
     * Index mapping example: with items [score, history, follow], a tap at position 2 gets the
     * follow item and runs its callback. Every MenuItem2 built in this class passes a callback, so
     * DevActivity opens only for an item constructed with a null one.
     */
    private WeightGridLayout.OnItemClickListener branchItemClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MenuItem2 menuItem = branchMenuItems.get(position);
            ActionCallback callback = menuItem.getListener();
            if (callback != null) {
                callback.call();
            } else {
                ActivityUtils.startActivity(getActivity(), DevActivity.class);
            }
        }
    };
    /**
     * Mirror of branchItemClickListener for areaMenuItems; each grid has its own listener, so a
     * position from one grid is never looked up in the other list.
     */
    private WeightGridLayout.OnItemClickListener areaItemClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MenuItem2 menuItem = areaMenuItems.get(position);
            ActionCallback callback = menuItem.getListener();
            if (callback != null) {
                callback.call();
            } else {
                ActivityUtils.startActivity(getActivity(), DevActivity.class);
            }
        }
    };

    /**
     * No login check: every tap opens the news list for one fixed channel id and name.
     */
    @OnClick(R.id.iv_zbsj_net_school)
    public void goUnRealized(){
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "5539");
        bundle.putString("key_channel_name", "支部书记网络学院");
        ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);
    }

    /**
     * Handles the seven ids wired to this one method. The six permission-checked cases re-read the
     * login info on each tap and refuse with a toast when getOrgStatus returns "1" or "2"; any
     * other result, null included, falls through to opening the content. The study garden case
     * skips the check.
     */
    @OnClick({R.id.iv_zdsc, R.id.tv_qd, R.id.tv_tb, R.id.tv_sc, R.id.tv_jz, R.id.tv_mb, R.id.iv_study_garden})
    public void goBook(View view) {
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());

        switch (view.getId()) {
            case R.id.iv_zdsc:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看指导手册权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看指导手册权限");
                }else{
                    // Goes through openCatalogue, so an id of "-1" would toast instead; the other
                    // cases call openBook or openTabCatalogue directly and skip that check.
                    openCatalogue("bztx", "指导手册");
                }

                break;
            case R.id.tv_qd:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看清单权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看清单权限");
                }else{
                    openBook("qd", "清单");
                }
                break;
            case R.id.tv_tb:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看图表权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看图表权限");
                }else{
                    openBook("tb", "图表");
                }
                break;
            case R.id.tv_sc:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看手册权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看手册权限");
                }else{
                    // Passes isExpand true, while the study garden case below passes false; apart
                    // from id and title this flag is the only extra that differs between the two
                    // tab-catalogue launches.
                    openTabCatalogue("sc", "手册",true);
                }
                break;
            case R.id.tv_mb:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看模板权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看模板权限");
                }else{
                    openBook("mb", "模板");
                }
                break;

            case R.id.tv_jz:
                if("1".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游客用户没有查看机制权限");
                }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
                    ToastUtils.show(getContext(),"游离用户没有查看机制权限");
                }else{
                    openBook("jz", "机制");
                }
                break;
            case R.id.iv_study_garden:
                // No org-status check here, so every user reaches this catalogue.
                openTabCatalogue("studylist", "学习园地", false);
                break;
        }
    }
    /**
     * Opens the branch news screen with a title read from resources; no permission check.
     */
    @OnClick(R.id.branch_news)
    public void goingBranchNews() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_branch_news));
        ActivityUtils.startActivity(getActivity(), ExcellentBranchNews.class, bundle);
    }

    @OnClick(R.id.going_jilin)
    public void going_jilin(){
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_map_gailan));
        ActivityUtils.startActivity(getActivity(), TBSMapWebViewShowActivity.class, bundle);
    }

    @OnClick(R.id.new_cxs)
    public void goingNewCxs() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_new_cxs));
        ActivityUtils.startActivity(getActivity(), NewCsxMainListNewActivity.class, bundle);
    }

    /**
     * Uses the userVo snapshot from onCreate, not a fresh read, so a user who was null or had no
     * org at creation gets the toast.
     */
    @OnClick(R.id.organizational_life)
    public void goingOrg() {
        if (UserRoleApi.hasOrgId(userVo)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "3519");
            bundle.putString("key_channel_name", "组织生活指导");
            ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);
        }else{
            ToastUtils.show(getContext(),"游客或未加入支部的用户没有查看权限");
        }

    }

    /**
     * Unlike goJssc and gosysc, no org-status check precedes this catalogue.
     */
    @OnClick(R.id.btx_js)
    public void goJs() {
        openCatalogue("js", "简介");
    }

    /**
     * Same two-step status check as goBook, on a fresh login read, before opening the catalogue.
     */
    @OnClick(R.id.btx_jssc)
    public void goJssc(){
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        if("1".equals(UserRoleApi.getOrgStatus(userVo))){
            ToastUtils.show(getContext(),"游客用户没有查看纪实手册权限");
        }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
            ToastUtils.show(getContext(),"游离用户没有查看纪实手册权限");
        }else{
            openCatalogue("jssc", "纪实手册");
        }

    }

    /**
     * Opens a web page through RouterTBSWebViewShowActivity.launch with a fixed title and address;
     * no user check.
     */
    @OnClick(R.id.iv_double_report)
    public  void goDoubleReport(){
        RouterTBSWebViewShowActivity.launch("双报到","https://www.portal.example/btx/register/registerList",null,"btx");
    }
    @OnClick(R.id.btx_sysc)
    public void gosysc(){
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        if("1".equals(UserRoleApi.getOrgStatus(userVo))){
            ToastUtils.show(getContext(),"游客用户没有查看云平台使用手册权限");
        }else if("2".equals(UserRoleApi.getOrgStatus(userVo))){
            ToastUtils.show(getContext(),"游离用户没有查看云平台使用手册权限");
        }else {
            openCatalogue("sysc", "云平台使用手册");
        }
    }

    /**
     * After the status check it starts CharacteristicActivity directly with a type and a title
     * extra, whereas characteristic below answers the same check by opening a web page.
     */
    @OnClick(R.id.iv_advanced_dzb)
    public void advanced_dzb(){
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        if ("1".equals(UserRoleApi.getOrgStatus(userVo)))
            ToastUtils.show(getContext(), "游客用户没有查看先进党支部权限");
        else if ("2".equals(UserRoleApi.getOrgStatus(userVo)))
            ToastUtils.show(getContext(), "游离用户没有查看先进党支部权限");
        else {
            Intent intent = new Intent(getContext(), CharacteristicActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("title","先进党支部");
            this.startActivity(intent);
        }
    }

    @OnClick(R.id.iv_characteristic)
    public void characteristic(){
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        if ("1".equals(UserRoleApi.getOrgStatus(userVo)))
            ToastUtils.show(getContext(), "游客用户没有查看特色载体权限");
        else if ("2".equals(UserRoleApi.getOrgStatus(userVo)))
            ToastUtils.show(getContext(), "游离用户没有查看特色载体权限");
        else RouterTBSWebViewShowActivity.launch("特色载体", "https://www.portal.example/btx/btxorginfo/featureList.html", null, "btx");
    }

    /**
     * Runs before onCreateView, so userVo and orgId are set by the time visibility and menus are
     * decided. They are read once; a later login or logout does not change them until the fragment
     * is created again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVo = UserVo.getLoginUserInfo(getActivity());
        if (userVo != null) {
            orgId = userVo.getOrgId();
        }

    }


    /**
     * Appends ten entries in a fixed order, which is their grid order. Nine open
     * EbranchAreaMainListNewActivity with a title and a business code extra; the last opens
     * EbranchOnlineNewActivity with the same extras. Callers must clear areaMenuItems first, as
     * onViewCreated does, or entries repeat.
     */
    private void initAreaMenu() {
        // The callbacks call getActivity when tapped, not while the list is built, so they start
        // screens from whatever activity hosts the fragment at click time.
        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_jgdw), R.drawable.icon_ehome_jgdw, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "机关(事业)单位");
                bundle.putString("key_business_code", "500100006");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));
        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_mlxc), R.drawable.icon_mlxc, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_mlxc));
                bundle.putString("key_business_code", "500100001");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));
        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_xfsq), R.drawable.icon_xfsq, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_xfsq));
                bundle.putString("key_business_code", "500100002");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));
        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_gyqy), R.drawable.icon_ehome_gyqy, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_gyqy));
                bundle.putString("key_business_code", "500100008");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));
        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_fgyzqy_w), R.drawable.icon_ehome_fgyzqy, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_fgyzqy));
                bundle.putString("key_business_code", "500100004");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));

        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_shzz), R.drawable.icon_ehome_shzz, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_shzz));
                bundle.putString("key_business_code", "500100009");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));

        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_gdyx), R.drawable.icon_ehome_gdyx, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "高校");
                bundle.putString("key_business_code", "500100003");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));

        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_zxxx), R.drawable.icon_ehome_zxxx, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "中小学校");
                bundle.putString("key_business_code", "500100010");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));

        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_ylwsjg_w), R.drawable.icon_ehome_ylwsjg, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();

                bundle.putString("title", getString(R.string.title_icon_ylwsjg_w));
                bundle.putString("key_business_code", "500100013");
                ActivityUtils.startActivity(getActivity(), EbranchAreaMainListNewActivity.class, bundle);
            }
        }));

        areaMenuItems.add(new MenuItem2(getString(R.string.title_icon_ebranch), R.drawable.icon_ebranch, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();

                bundle.putString("title", getString(R.string.title_icon_ebranch));
                bundle.putString("key_business_code", "500100007");
                ActivityUtils.startActivity(getActivity(), EbranchOnlineNewActivity.class, bundle);
            }
        }));

    }

    /**
     * Builds branchMenuItems conditionally and wires ivWdzb. Worked order for a user who has an
     * org, isJoinBtxManage, canManageOrg and isZbManager: position 0 score, 1 history, 2 follow, 3
     * branch apply, 4 news maintenance; a tap at 3 opens BranchApplyListActivity.
     */
    private void initBranchMenu() {

        // Fresh login read that drives the grid decisions from the visibility check onward; the
        // score entry above them uses the field userVo instead.
        UserVo loginUser = UserVo.getLoginUserInfo(getActivity());

        ivWdzb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener reads the field userVo, not the local loginUser above. A user with
                // an org id opens their branch home, a null user gets a toast, and a logged-in user
                // without an org opens MyBranchMainActivity.
                if (UserRoleApi.hasOrgId(userVo)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", userVo.getOrgName());
                    bundle.putString("orgId", userVo.getOrgId());
                    bundle.putString("key_business_code", userVo.getBusinesstypecode());
                    ActivityUtils.startActivity(getActivity(), EbranchHomeActivity.class, bundle);
                } else if (userVo == null) {
                    ToastUtils.show(getContext(), "游客用户没有查看我的支部权限");
                }else{
                    ActivityUtils.startActivity(getActivity(), MyBranchMainActivity.class);
                }
            }

        });
        // Needs both an org id and isJoinBtxManage on the snapshot; when added it is always at
        // position 0, since it is appended before any other entry.
        if (UserRoleApi.hasOrgId(userVo)&&UserRoleApi.isJoinBtxManage(userVo)) {
            branchMenuItems.add(new MenuItem2(getString(R.string.title_my_score), R.drawable.icon_my_score, new ActionCallback() {
                @Override
                public void call() {
                    Bundle bundle = new Bundle();
                    // The callback reads userVo when tapped; the condition above only checked it
                    // when the list was built.
                    bundle.putString("user_id", userVo.getUserId());
                    bundle.putString("org_id", userVo.getOrgId());
                    bundle.putString("K_YEAR","2018");
                    ActivityUtils.startActivity(getActivity(), BranchMemberJfCategoryListActivity_Demo.class,bundle);
                }
            }));
        }



        // With no logged-in user the grid is hidden, though any entry added above stays in the
        // list.
        if (loginUser == null) {
            mWgBranch.setVisibility(View.GONE);
        } else {
            branchMenuItems.add(new MenuItem2(getString(R.string.title_my_history), R.drawable.icon_wdzl, new ActionCallback() {
                @Override
                public void call() {
                    ActivityUtils.startActivity(getActivity(), MyMessageActivity.class);
                }
            }));

            branchMenuItems.add(new MenuItem2(getString(R.string.title_my_follow), R.drawable.icon_wdgz, new ActionCallback() {
                @Override
                public void call() {
                    ActivityUtils.startActivity(getActivity(), ConcernBranchActivity.class);
                }
            }));
        }

        if (loginUser != null) {
            if (UserRoleApi.canManageOrg(loginUser)) {
                branchMenuItems.add(new MenuItem2(getString(R.string.title_branch_apply), R.drawable.icon_zbsp, new ActionCallback() {
                    @Override
                    public void call() {
                        ActivityUtils.startActivity(getActivity(), BranchApplyListActivity.class);
                    }
                }));
            }

            // The entry is added whenever isZbManager holds; the password check happens only when
            // it is tapped, showing a toast instead of opening the maintenance screen while
            // needsPasswordReset is true.
            if (UserRoleApi.isZbManager(loginUser)) {
                branchMenuItems.add(new MenuItem2(getString(R.string.title_news_maintain), R.drawable.icon_xxwh, new ActionCallback() {
                    @Override
                    public void call() {

                        if (UserRoleApi.needsPasswordReset(getActivity())) {
                            ToastUtils.show(getActivity(), getString(R.string.toast_default_password_alert), true);
                        } else {
                            ActivityUtils.startActivity(getActivity(), XxwhMainNewActivity.class);
                        }
                    }
                }));
            }
        }
    }

    /**
     * Clears the binder's field references once the view is gone. The fragment instance and its
     * menu lists can outlive the view, which is why onViewCreated clears the lists before
     * refilling them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_ehome_weight_grid, container, false);
        // Must come before any field access below; until binding runs, the view fields are null.
        ButterKnife.bind(this, rootView);
        // mNewCxs is visible only while AppFlags.falseFlag is true.
        if (AppFlags.falseFlag) {
            mNewCxs.setVisibility(View.VISIBLE);
        } else {
            mNewCxs.setVisibility(View.GONE);
        }

        // Both leader-only shortcuts share one decision taken from the onCreate snapshot.
        if(UserRoleApi.hasLeaderOrg(userVo)) {
            ivSupervisionCompliance.setVisibility(View.VISIBLE);
            ivBigdata.setVisibility(View.VISIBLE);
        }else{
            ivSupervisionCompliance.setVisibility(View.GONE);
            ivBigdata.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clearing first keeps entries from doubling when the view is recreated for the same
        // fragment instance, because both lists are fields that survive onDestroyView.
        branchMenuItems.clear();
        areaMenuItems.clear();
        initBranchMenu();
        initAreaMenu();
        mList.setGreyItem(true);
        mList.setAlphaItem(true);
        // The adapter set next receives this fragment as its click listener, so a carousel tap
        // reaches onItemClick; the selection callback after it does nothing.
        mList.setLoop();
        // 设置适配器
        mList.setAdapter(new CoverflowAdapter(this.getContext(), this, false));
        mList.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {

            }
        });



        // getCount and getView read branchMenuItems, which initBranchMenu has already filled at
        // this point. Each getView call builds a fresh BranchHomeMainItem rather than reusing one.
        mWgBranch.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public int getCount() {
                return branchMenuItems.size();
            }

            @Override
            public View getView(int position) {

                MenuItem2 menuItem = branchMenuItems.get(position);

                BranchHomeMainItem branchHomeMainItem = new BranchHomeMainItem(getActivity());
                branchHomeMainItem.getBranchMenuText().setText(menuItem.getTitle());
                branchHomeMainItem.getBranchMenuIcon().setImageResource(menuItem.getIconRes());

                LinearLayout ly_weight_grid = (LinearLayout) branchHomeMainItem.findViewById(R.id.ly_weight_grid);
                int padding = getResources().getDimensionPixelSize(R.dimen.linear_layout_padding);
                // The branch grid uses the below background and the area grid the above one; the
                // padding is the same dimension resource on all four sides.
                ly_weight_grid.setBackgroundResource(R.drawable.ehome_item_below_bg);
                ly_weight_grid.setPadding(padding , padding , padding , padding);

                return branchHomeMainItem;
            }
        });

        mWgArea.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public int getCount() {
                return areaMenuItems.size();
            }

            @Override
            public View getView(int position) {
                MenuItem2 menuItem = areaMenuItems.get(position);

                BranchHomeMainItem branchHomeMainItem = new BranchHomeMainItem(getActivity());
                branchHomeMainItem.getBranchMenuText().setText(menuItem.getTitle());
                branchHomeMainItem.getBranchMenuIcon().setImageResource(menuItem.getIconRes());

                LinearLayout ly_weight_grid = (LinearLayout) branchHomeMainItem.findViewById(R.id.ly_weight_grid);
                int padding = getResources().getDimensionPixelSize(R.dimen.linear_layout_padding);
                ly_weight_grid.setBackgroundResource(R.drawable.ehome_item_above_bg);
                ly_weight_grid.setPadding(padding , padding , padding , padding);

                return branchHomeMainItem;
            }
        });


        // covert falls back to an empty title when position is past the list size. The row click
        // reads the entry at that same position and opens it through openCatalogue, so a "-1" id
        // gives the not-implemented toast.
        bookAdapter = new BaseRecyclerAdapter<BookCatalogue>(getContext(), bookCatalogues) {
            @Override
            public void covert(View view, final int position) {
                String title = "";
                if (bookCatalogues != null && bookCatalogues.size() > position) {
                    title = bookCatalogues.get(position).getName();
                }
                ((TextView) view.findViewById(R.id.tv_xjtx_title)).setText(title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCatalogue(bookCatalogues.get(position).getId(), bookCatalogues.get(position).getName());
                    }
                });
            }

            @Override
            public int layoutId() {
                return R.layout.rc_btx_xjtx_item;
            }
        };
        mWgWxdzb.setAdapter(bookAdapter);
        // Vertical list with a divider drawn between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWgWxdzb.setLayoutManager(layoutManager);
        mWgWxdzb.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));


        // Item clicks are attached after the adapters, each grid to the listener that reads its
        // own list.
        mWgBranch.setOnItemClickListener(branchItemClickListener);
        mWgArea.setOnItemClickListener(areaItemClickListener);
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * "-1" marks an entry with no catalogue: it shows a toast and starts nothing. Any other id,
     * null included, starts BTXCatalogueActivity with id and title extras.
     */
    private void openCatalogue(String id, String text) {
        if ("-1".equals(id)) {
            ToastUtils.show(getContext(), "暂未实现");
        } else {
            Intent intent = new Intent(getContext(), BTXCatalogueActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", text);
            startActivity(intent);
        }
    }
    /**
     * Starts the same activity with the same extras as openCatalogue but without the "-1" check,
     * so every id opens the screen.
     */
    public void openBook(String id, String text) {

        Intent intent = new Intent(getContext(), BTXCatalogueActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", text);
        startActivity(intent);


    }
    /**
     * Starts BTXTabCatalogueActivity with id and title, and passes isExpand through as a boolean
     * extra.
     */
    public void openTabCatalogue(String id, String text,boolean isExpand) {

        Intent intent = new Intent(getContext(), BTXTabCatalogueActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", text);
        intent.putExtra("isExpand", isExpand);
        startActivity(intent);

    }

    /**
     * Called by CoverflowAdapter. Scrolls the carousel to the tapped card, then opens the
     * catalogue whose code and title sit at the same index of the adapter's static docCodes and
     * docTitles arrays; position must be within both arrays.
     */
    @Override
    public void onItemClick(int position) {
        mList.smoothScrollToPosition(position);
        openCatalogue(CoverflowAdapter.docCodes[position], CoverflowAdapter.docTitles[position]);
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by MainActivity for the tap
     * to work; ggl shows the same dialog.
     */
    @OnClick(R.id.iv_supervision_compliance)
    public void superVisionCompliance() {
        new DialogUtilTools<>().setActivity((MainActivity) getActivity()).showSystemNotic();
    }

    @OnClick(R.id.iv_bigdata)
    public void goBigData() {
        // orgId comes from the onCreate snapshot and is appended as the orgid query value.
        RouterTBSWebViewShowActivity.launch("大数据","https://www.portal.example/cbsxf/data-analysis/statics/btx_bigdata.html?orgid="+orgId,null,"btx");
    }

    /**
     * Access needs an org id plus at least one of isZbManager, a non-empty manage org id, or
     * hasLeaderOrg. Because && and || short-circuit, getManageOrgId is reached only after hasOrgId
     * has passed and isZbManager has failed.
     */
    @OnClick(R.id.iv_managee_area)
    public void managerArea() {
        if(UserRoleApi.hasOrgId(userVo) && (UserRoleApi.isZbManager(userVo) || !TextUtils.isEmpty(userVo.getManageOrgId()) ||UserRoleApi.hasLeaderOrg(userVo))){
            startActivity(new Intent(getContext(), ManagerAreaActivity.class));
        }else{
            ToastUtils.show(getContext(),"未开通管理员权限，不能查看");
        }
    }

    @OnClick(R.id.iv_invisible)
    public void ggl() {
        new DialogUtilTools<>().setActivity((MainActivity) getActivity()).showSystemNotic();
    }

    /**
     * Gated on hasLeaderOrg from the snapshot, the same check that decides whether the supervision
     * and big-data shortcuts are visible.
     */
    @OnClick(R.id.iv_leader_leave_email)
    public void leaderLeaveEmal() {
        if (UserRoleApi.hasLeaderOrg(userVo))
            startActivity(new Intent(getContext(), EmainActivity.class));
        else
            ToastUtils.show(getContext(), "未开通领导权限，不能查看");
    }



    /**
     * Immutable holder for one grid entry: label, drawable id and the callback a tap runs. A null
     * listener is allowed and makes the grid listeners open DevActivity instead.
     */
    public static class MenuItem2 {
        private String title;
        private int iconRes;
        private ActionCallback listener;

        public MenuItem2(String title, int iconRes, ActionCallback listener) {
            this.title = title;
            this.iconRes = iconRes;
            this.listener = listener;
        }

        public ActionCallback getListener() {
            return listener;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }
}
