/*
 * Shows a home screen fragment whose tiles open other activities, most of them
 * EbranchListNewActivity with a title and a fixed key_business_code. onCreateView inflates the
 * layout and binds the annotated fields and click handlers through the generated binder.
 * onViewCreated then reads the stored login user into loginUser and shows or hides tiles by role,
 * and onDestroyView unbinds the fields. loginUser is shared state: the visibility rules read it,
 * and so does my_branch, which uses it to decide where the branch tile leads.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.EbranchListNewActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.MyBranchMainActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainActivity;
import com.alnevia.app.html.TBSMapWebViewShowActivity;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.my.ConcernBranchActivity;
import com.alnevia.app.my_message.MyMessageActivity;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.util.ActivityUtils;

public class EHomeMainFragment extends Fragment {
    /**
     * Assigned in onCreate and overwritten in onViewCreated; null is the case onViewCreated treats
     * as having no logged-in user.
     */
    private UserVo loginUser;
    /**
     * Package-visible rather than private because the generated binder in this package assigns
     * them directly; they hold views only between onCreateView and onDestroyView.
     */
    @Bind(R.id.my_history)
    LinearLayout mMyHistory;
    @Bind(R.id.my_follw)
    LinearLayout mMyFollw;
    @Bind(R.id.title_tjfx)
    LinearLayout mTjfx;
    @Bind(R.id.my_branch)
    LinearLayout mMyBranch;

    @Bind(R.id.ly_zbsh)
    LinearLayout mZbsh;
    /**
     * onViewCreated shows or hides the zbsh entry by changing this view's visibility, never
     * mZbsh's.
     */
    @Bind(R.id.ly_zbsh_parent)
    LinearLayout mZbshParent;

    @Bind(R.id.title_xwyl)
    LinearLayout mXwyl;

    @Bind(R.id.ly_xxwh)
    LinearLayout mLyXxwh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read here and again in onViewCreated. my_branch relies on this cached value, so a
        // login change after onCreate affects both visibility and the branch tile's target.
        loginUser = UserVo.getLoginUserInfo(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself; attaching here too would give the view a parent twice.
        View root = inflater.inflate(R.layout.fragment_ehome, container, false);
        // Must run before onViewCreated, which reads mMyBranch, mTjfx and the other fields
        // straight away; it throws if the layout lacks any id the binder requires.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so nothing running once the view is destroyed may
        // touch them.
        ButterKnife.unbind(this);
    }

    /**
     * Passes only a title, with no business code, to the map web view activity.
     */
    @OnClick({R.id.going_jilin})
    public void going_jilin() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_map_gailan));
        ActivityUtils.startActivity(getActivity(), TBSMapWebViewShowActivity.class, bundle);
    }

    /**
     * This and the list handlers below share one pattern: a title from a string resource plus a
     * fixed key_business_code, here "500100001", then EbranchListNewActivity. No two tiles share a
     * code, so copying a handler for a new tile needs a new code.
     */
    @OnClick({R.id.ly_mlxc})
    public void ly_mlxc() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_mlxc));
        bundle.putString("key_business_code", "500100001");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_yq})
    public void ly_yq() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_yq));
        bundle.putString("key_business_code", "500100015");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_zxxx})
    public void ly_zxxx() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_zxxx));
        bundle.putString("key_business_code", "500100010");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_kyys})
    public void ly_kyys() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_kyys));
        bundle.putString("key_business_code", "500100005");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_jgdw})
    public void ly_jgdw() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_jgdw));
        bundle.putString("key_business_code", "500100006");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_jd})
    public void ly_jd() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_jd));
        bundle.putString("key_business_code", "500100014");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_xz})
    public void ly_xz() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_xz));
        bundle.putString("key_business_code", "500100012");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_ylwsjg})
    public void ly_ylwsjg() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_ylwsjg));
        bundle.putString("key_business_code", "500100013");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    /**
     * The handler name does not match the id it is bound to (ly_gdyx).
     */
    @OnClick({R.id.ly_gdyx})
    public void ly_ygxy() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_gdyx));
        bundle.putString("key_business_code", "500100003");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_fgyzqy})
    public void onFgyzqy() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_fgyzqy));
        bundle.putString("key_business_code", "500100004");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_xfsq})
    public void onXfsq() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_xfsq));
        bundle.putString("key_business_code", "500100002");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_gyqy})
    public void onGyqy() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_gyqy));
        bundle.putString("key_business_code", "500100008");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_shzz})
    public void onShzz() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_shzz));
        bundle.putString("key_business_code", "500100009");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick({R.id.ly_qtly})
    public void only_qtly() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.title_icon_qtly));
        bundle.putString("key_business_code", "500100007");
        ActivityUtils.startActivity(getActivity(), EbranchListNewActivity.class, bundle);
    }

    @OnClick(R.id.my_history)
    public void myHistory() {
        // 历史记录
        ActivityUtils.startActivity(getActivity(), MyMessageActivity.class);
    }

    @OnClick(R.id.my_follw)
    public void my_follw() {
        ActivityUtils.startActivity(getActivity(), ConcernBranchActivity.class);
    }

    /**
     * Reads the loginUser cached by onCreate or onViewCreated, not a fresh value, so a login
     * change while the view is shown is not picked up. When hasOrgId accepts the user, the user's
     * org name, business type code and orgId go to EbranchHomeActivity under the same title and
     * key_business_code keys the list tiles use. Otherwise MyBranchMainActivity opens with no
     * extras.
     */
    @OnClick(R.id.my_branch)
    public void my_branch() {
        if (UserRoleApi.hasOrgId(loginUser)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", loginUser.getOrgName());
            bundle.putString("orgId", loginUser.getOrgId());
            bundle.putString("key_business_code", loginUser.getBusinesstypecode());
            ActivityUtils.startActivity(getActivity(), EbranchHomeActivity.class, bundle);
        } else {
            ActivityUtils.startActivity(getActivity(), MyBranchMainActivity.class);
        }
    }

    @OnClick(R.id.title_tjfx)
    public void title_tjfx() {
        Bundle bundle = new Bundle();
        // The address is fixed and its orgid query parameter does not come from loginUser.
        String url = "https://analysis.example/cbsxf_v2/data-analysis/statics/zhibu.html?orgid=220000";
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.title_analysis));
        ActivityUtils.startActivity(getActivity(), WebViewShowActivity.class, bundle);
    }

    /**
     * BranchApplyListActivity has no import, so it resolves to the class of that name in this
     * package.
     */
    @OnClick(R.id.ly_zbsh)
    public void zbsh() {
        // 进入新的界面查看显示
        ActivityUtils.startActivity(getActivity(), BranchApplyListActivity.class);
    }

    @OnClick({R.id.ly_xxwh})
    public void xxwh() {
        ActivityUtils.startActivity(getActivity(), XxwhMainActivity.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This refreshes the field filled in onCreate. Visibility and the branch tile follow the
        // user stored at this moment.
        loginUser = UserVo.getLoginUserInfo(getActivity());
        // With no user, the four personal tiles are hidden. With a user, only mTjfx is set visible
        // explicitly, and the other three keep the visibility the layout gives them.
        if (loginUser == null) {
            mMyBranch.setVisibility(View.GONE);
            mTjfx.setVisibility(View.GONE);
            mMyFollw.setVisibility(View.GONE);
            mMyHistory.setVisibility(View.GONE);
        } else {
            mTjfx.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps mLyXxwh's space in the row while GONE removes it. For example, a user
        // passing canManageOrg but not isZbManager ends with mZbshParent VISIBLE and mLyXxwh
        // INVISIBLE.
        if (UserRoleApi.canManageOrg(loginUser)) {
            mZbshParent.setVisibility(View.VISIBLE);
            mLyXxwh.setVisibility(View.INVISIBLE);
        } else {
            mZbshParent.setVisibility(View.GONE);
            mLyXxwh.setVisibility(View.GONE);
        }

        // Runs after the previous block, so it can override both of that block's results for
        // mLyXxwh. A user failing canManageOrg but passing isZbManager ends with mZbshParent GONE
        // and mLyXxwh VISIBLE.
        if (UserRoleApi.isZbManager(loginUser)) {
            mLyXxwh.setVisibility(View.VISIBLE);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
