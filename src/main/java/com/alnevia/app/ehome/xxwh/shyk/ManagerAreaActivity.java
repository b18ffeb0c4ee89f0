/*
 * Builds a grid menu of management functions for the logged-in user and runs the tapped entry's
 * callback. onCreate loads the user and then calls initView, which first fills areaItems through
 * addMenuItems and then gives the grid an adapter over that same list. The click listener looks up
 * the tapped position in areaItems, so the list order is also the on-screen order and the tap
 * mapping. Which entries appear depends on the user's role checks and org ids.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.DevActivity;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchHomeMainItem;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerAreaActivity extends BaseActionBarActivity {

    @Bind(R.id.wg_branch)
    WeightGridLayout mWgBranch;
    /**
     * Menu entries in display order. addMenuItems fills the list once, and both the grid adapter
     * and the click listener index into it, so their positions must stay aligned.
     */
    private List<AreaItem> areaItems = new ArrayList<>();
    /**
     * Set in onCreate before initView runs. addMenuItems calls getManageOrgId on it directly, so
     * it must be loaded by then.
     */
    private UserVo loginUser;
    private WeightGridLayout.OnItemClickListener itemClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The grid's position is used directly as an index into areaItems, because createView
            // built cell i from areaItems.get(i).
            ActionCallback action = areaItems.get(position).getAction();
            if (action != null) {
                action.call();
            }else {
                // Fallback for an entry whose action is null. None of the entries built in
                // addMenuItems pass null, so this branch runs only if such an entry is added.
                ActivityUtils.startActivity(mContext, DevActivity.class);
            }
        }
    };

    /**
     * addMenuItems runs before the adapter is set, so getCount already sees the full list when the
     * grid first asks for its cells.
     */
    private void initView () {
        addMenuItems();
        mWgBranch.setGridAdapter(new WeightGridLayout.GridAdapter() {

            @Override
            public View getView(int i) {
                AreaItem areaItem = areaItems.get(i);
                // Each cell is a new BranchHomeMainItem showing the entry's title and icon. Its
                // inner ly_weight_grid layout gets a background and the same linear_layout_padding
                // value on all four sides.
                BranchHomeMainItem vItem = new BranchHomeMainItem(mContext);
                vItem.getBranchMenuText().setText(areaItem.getTitle());
                vItem.getBranchMenuIcon().setImageResource(areaItem.getIconRes());
                LinearLayout layoutGrid = (LinearLayout) vItem.findViewById(R.id.ly_weight_grid);
                int padding = getResources()
                        .getDimensionPixelSize(R.dimen.linear_layout_padding);
                layoutGrid.setBackgroundResource(R.drawable.ehome_item_below_bg);
                layoutGrid.setPadding(padding, padding, padding, padding);
                return vItem;
            }

            @Override
            public int getCount() {
                return areaItems.size();
            }
        });
        mWgBranch.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that wg_branch exists. loginUser must
        // be read before initView, because the menu filtering depends on it.
        setContentView(R.layout.activity_manager_area);
        ButterKnife.bind(this);
        loginUser = UserVo.getLoginUserInfo(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs the generated binder's unbind, which clears mWgBranch.
        ButterKnife.unbind(this);
    }

    /**
     * Holds one menu entry: its label, the drawable resource id for its icon, and the callback run
     * on tap. A null action sends the tap to DevActivity.
     */
    public static class AreaItem {
        private String title;
        private int iconRes;
        private ActionCallback action;

        public AreaItem(String title, int iconRes, ActionCallback action) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }

        public ActionCallback getAction() {
            return action;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Appends entries in a fixed order, and each entry's position in the grid follows its place
     * among the entries that pass their checks. For example, a user who is neither a branch
     * manager nor holds a managed or leader org gets only the subject and training entries, at
     * positions 0 and 1.
     */
    private void addMenuItems() {
        //增加息信网平台
        if (UserRoleApi.hasOrgId(loginUser) && UserRoleApi.isZbManager(loginUser)) {
            // The same org-id and isZbManager check also gates the branch-files entry further
            // down, so the two entries always appear together or not at all.
            areaItems.add(new AreaItem(getString(R.string.title_news_maintain), R.drawable.icon_xxwh, new ActionCallback() {
                @Override
                public void call() {
                    // When needsPasswordReset is true the user sees a toast and is not navigated,
                    // so the maintenance screen stays closed until the password is changed.
                    if (UserRoleApi.needsPasswordReset(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.toast_default_password_alert), true);
                    } else {
                        ActivityUtils.startActivity(mContext, XxwhMainNewActivity.class);
                    }
                }
            }));
        }

        //增加专题菜单
        areaItems.add(new AreaItem(getString(R.string.title_subject), R.drawable.icon_subject, new ActionCallback() {
            @Override
            public void call() {
                Intent intent = new Intent(mContext, SubjectActivity.class);
                startActivity(intent);
            }
        }));

        //增加操作培训
        areaItems.add(new AreaItem(getString(R.string.title_option_train), R.drawable.icon_option_train, new ActionCallback() {
            @Override
            public void call() {
                // The web entries all open through RouterTBSWebViewShowActivity.launch with a
                // display title, a page address, null and the same "btx" tag.
                RouterTBSWebViewShowActivity.launch("操作培训", "https://portal.example/static/book/czpx.html", null, "btx");
            }
        }));

        //增加统计报表
        if(!TextUtils.isEmpty(loginUser.getManageOrgId()) || UserRoleApi.hasLeaderOrg(loginUser)){
            // Added when the user has a non-empty managed org id or when hasLeaderOrg is true;
            // either one is enough.
            areaItems.add(new AreaItem(getString(R.string.title_statistical_report), R.drawable.icon_statistical_report, new ActionCallback() {
                @Override
                public void call() {
                    RouterTBSWebViewShowActivity.launch("统计报表", "https://portal.example/btx/book/view/statisticalList.html", null, "btx");
                }
            }));
        }

        //增加支部文件
        if (UserRoleApi.hasOrgId(loginUser) && UserRoleApi.isZbManager(loginUser)) {
            areaItems.add(new AreaItem(getString(R.string.title_zb_files), R.drawable.icon_zb_files, new ActionCallback() {
                @Override
                public void call() {
                    RouterTBSWebViewShowActivity.launch("支部文件", "https://portal.example/btx/documentary/template/statisticalReportList.html", null, "btx");
                }
            }));
        }

        //增加支委活动
        if(!TextUtils.isEmpty(loginUser.getManageOrgId()) && (loginUser.getManageOrgId().length() != 6 || !loginUser.getManageOrgId().endsWith("00"))){
            // Added only when the managed org id is non-empty and is either not six characters
            // long or does not end in "00". For example, "320100" is skipped, while "320105" and
            // "3201" both qualify.
            areaItems.add(new AreaItem(getString(R.string.title_zw_activitys), R.drawable.icon_zw_activitys, new ActionCallback() {
                @Override
                public void call() {
                    RouterTBSWebViewShowActivity.launch(getString(R.string.title_zw_activitys), "https://portal.example/btx/btxoracle/activity/activitylist", null, "btx");
                }
            }));
        }
    }
}
