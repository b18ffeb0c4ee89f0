/*
 * Fills three labelled grids (score items from jfglwh, jbqk and zbjc) from one HTTP GET keyed by
 * the resource_type argument. loadData shows a loading dialog and sends the request. onSuccess
 * hides a grid and its label when its list is null and otherwise calls fillGrid, appending a local
 * location item to jbqk first. fillGrid gives score-grid items a ScoreMenuAction and all others a
 * BranchMenuAction, and each opens an activity chosen by item id and leaf flag, passing the user's
 * org id or business type code. onDestroyView dismisses the dialog and unbinds the views, and
 * onSuccess checks for that before touching them.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.DevActivity;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchMenuItem;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.jf_new.JFExamScoreListActivity;
import com.alnevia.app.jf_new.YearJfMainActivity;
import com.alnevia.app.location.LocationMapActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class WBranchCategoryWeightGridFragment extends Fragment
{
    /*基本情况*/
    @Bind(R.id.wg_jbqk)
    WeightGridLayout mWgJbqk;
    /*积分管理*/
    @Bind(R.id.category_jfgl)
    WeightGridLayout mCategoryJfgl;
    /**
     * Label above mCategoryJfgl, hidden together with it when jfglwh is null; the other two labels
     * pair with their grids the same way.
     */
    @Bind(R.id.tv_jfgl)
    TextView mTvJfgl;
    @Bind(R.id.tv_jbqk)
    TextView mTvJbqk;
    @Bind(R.id.tv_zbjc)
    TextView mTvZbjc;

    @Bind(R.id.wg_zbjc)
    WeightGridLayout mWgZbjc;

    private String resourceType;
    private UserVo user;

    /**
     * Assigned only in onSuccess, on a result code of 1.
     */
    private BranchMeanListBean branchMeanList;

    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Throws if the fragment has no arguments Bundle, so callers must supply one holding
        // "resource_type".
        resourceType = getArguments().getString("resource_type");
        user = UserVo.getLoginUserInfo(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout_ attributes are ignored.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragmen_w_branch_news_weight_grid_layout, null, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here lets onSuccess return early without dismissing once the views are
        // unbound.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulls every bound field, including mTvJfgl, which onSuccess checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before loadData because show() is the first thing loadData does.
        progressDialog = LoadingDialog.create(getActivity());
        loadData();
    }


    private void loadData() {
        progressDialog.show();
        HttpUrl.Builder httpBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/mobileResourceFP/getDyResourcePhoneFirst.do").newBuilder();
        httpBuilder.addQueryParameter("resource_type", resourceType);
        HttpUrl url = httpBuilder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.get();
        // listCallback, built with HttpAllListData.class, receives either the parsed reply or the
        // failed request.
        HttpClient.execute(reqBuilder.build(), listCallback);
    }

    private JsonCallback<BranchMeanListBean.HttpAllListData> listCallback = new JsonCallback<BranchMeanListBean.HttpAllListData>(BranchMeanListBean.HttpAllListData.class) {
        @Override
        public void onSuccess(Response resp, BranchMeanListBean.HttpAllListData listResult) {
            // Returns without dismissing; when mTvJfgl is null, onDestroyView has already
            // dismissed the dialog while unbinding.
            if (getActivity() == null || mTvJfgl == null) {
                return;
            }
            if(listResult == null) {
                ToastUtils.show(getActivity(), R.string.server_exception);
                progressDialog.dismiss();
                return;
            }
            // Result code 1 is the only success; any other code, like a null body, shows
            // server_exception.
            if(listResult.getResult() == 1) {
                branchMeanList = listResult.getData();

                // Only a null list hides the grid and its label; an empty list still reaches
                // fillGrid, leaving the label over an empty grid. The same holds for jbqk and zbjc
                // below.
                if(branchMeanList.getJfglwh()==null||branchMeanList.getJfglwh().size()<0){
                    mTvJfgl.setVisibility(View.GONE);
                    mCategoryJfgl.setVisibility(View.GONE);
                }else {
                    fillGrid(mCategoryJfgl, branchMeanList.getJfglwh());
                }
                if(branchMeanList.getJbqk()==null||branchMeanList.getJbqk().size()<0){
                    mWgJbqk.setVisibility(View.GONE);
                    mTvJbqk.setVisibility(View.GONE);
                }else {
                    // The list from the response is changed in place: a local item with id "-2" is
                    // appended last, and BranchMenuAction sends it to LocationMapActivity when its
                    // leaf is not "1". Three jbqk entries from the server give a grid of four,
                    // with the location item at position 3.
                    List<BranchMenuBean> jbqk=branchMeanList.getJbqk();
                    BranchMenuBean bean = new BranchMenuBean();
                    bean.setId("-2");
                    bean.setText(getString(R.string.label_branch_location));
                    bean.setIconCls("https://www.app-server.example/ezb/image/common/icon_branch_location.png");
                    jbqk.add(bean);
                    fillGrid(mWgJbqk, jbqk);
                }

                if(branchMeanList.getZbjc()==null||branchMeanList.getZbjc().size()<0){
                    mWgZbjc.setVisibility(View.GONE);
                    mTvZbjc.setVisibility(View.GONE);
                }else{
                    fillGrid(mWgZbjc, branchMeanList.getZbjc());
                }

                // Dismissed once the grids are filled.
                progressDialog.dismiss();
            } else {
                ToastUtils.show(getActivity(), R.string.server_exception);
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Request request) {
            // The dialog is dismissed on failure; the error is shown while the fragment is attached.
            progressDialog.dismiss();
            if (getActivity() == null) {
                return;
            }
            ToastUtils.show(getActivity(), R.string.net_error);
        }
    };

    /**
     * Items and the click listener share one list, so a click at position p runs the action of the
     * item drawn at p.
     */
    public void fillGrid(WeightGridLayout grid, final List<BranchMenuBean> menus) {
        final List<GridItem> items = new ArrayList<>();

        // Compares references, so only the mCategoryJfgl field's grid gets ScoreMenuAction; any
        // other grid gets BranchMenuAction, even for the same menus.
        if (grid == mCategoryJfgl) {
            for (int i = 0; i < menus.size(); i++) {
                items.add(new GridItem(menus.get(i).getText(), menus.get(i).getIconCls(), new ScoreMenuAction(menus.get(i))));
            }
        } else {
            for (int i = 0; i < menus.size(); i++) {
                items.add(new GridItem(menus.get(i).getText(), menus.get(i).getIconCls(), new BranchMenuAction(menus.get(i))));
            }
        }

        grid.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int position) {
                final GridItem item = items.get(position);
                // A fresh BranchMenuItem is built per call, with title and icon from the GridItem
                // at that position.
                BranchMenuItem menuItem = new BranchMenuItem(getActivity());
                menuItem.getBranchMenuText().setText(item.getTitle());
                menuItem.setBranchMenuIcon(item.getIcon());
                return menuItem;
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });

        grid.setOnItemClickListener(new WeightGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActionCallback callback = items.get(position).getAction();
                if (callback != null) {
                    callback.call();
                } else {
                    // An item with no action opens a screen showing the icon_jf_tips drawable
                    // under the item's title.
                    Bundle bundle = new Bundle();
                    bundle.putInt("url", R.drawable.icon_jf_tips);
                    bundle.putString("title", items.get(position).getTitle());
                    ActivityUtils.startActivity(getActivity(), DevActivity.SpecialImageWithTitleActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Holds the label, icon value and click action; a null action sends clicks to the fallback
     * screen in fillGrid.
     */
    public static class GridItem {
        private String title;
        private String icon;
        private ActionCallback action;

        public GridItem(String title, String icon, ActionCallback action) {
            super();
            this.title = title;
            this.icon = icon;
            this.action = action;
        }

        public ActionCallback getAction() {
            return action;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Routes score items by id: "0" opens JFExamScoreListActivity, while "4", "7" and any other id
     * open YearJfMainActivity. Every branch passes title, the id as type, and the user's org id;
     * getId() must be non-null.
     */
    class ScoreMenuAction implements ActionCallback {
        BranchMenuBean menuBean;

        public ScoreMenuAction(BranchMenuBean bean) {
            this.menuBean = bean;
        }

        @Override
        public void call() {
            if (menuBean.getId().equalsIgnoreCase("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", menuBean.getText());
                bundle.putString("type", menuBean.getId());
                bundle.putString("org_id", user.getOrgId());
                ActivityUtils.startActivity(getActivity(), JFExamScoreListActivity.class, bundle);
            } else if (menuBean.getId().equalsIgnoreCase("4") || menuBean.getId().equalsIgnoreCase("7")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", menuBean.getText());
                bundle.putString("type", menuBean.getId());
                bundle.putString("org_id", user.getOrgId());
                ActivityUtils.startActivity(getActivity(), YearJfMainActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", menuBean.getText());
                bundle.putString("type", menuBean.getId());
                bundle.putString("org_id", user.getOrgId());
                ActivityUtils.startActivity(getActivity(), YearJfMainActivity.class, bundle);
            }
        }
    }

    /**
     * Routes branch items first by leaf flag, then by id. For example, id "110105" with leaf "1"
     * opens JfbzHistoryReportListActivity, but with any other leaf it opens JfbzNewCreateActvity
     * with the channel bundle.
     */
    public class BranchMenuAction implements ActionCallback {
        BranchMenuBean menuBean;

        public BranchMenuAction(BranchMenuBean bean) {
            this.menuBean = bean;
        }

        @Override
        public void call() {
            // For leaf "1", ids 110105 and 110103 have their own screens; any other leaf item
            // opens WBranchCategoryGoToNewsActivity with the user's business type code and the
            // item id as parent_id.
            if (!TextUtils.isEmpty(menuBean.getLeaf())&&menuBean.getLeaf().equals("1")) {
                if (menuBean.getId().equals("110105")){
                    ActivityUtils.startActivity(getActivity(), JfbzHistoryReportListActivity.class);
                }else if (menuBean.getId().equals("110103")){
                    ActivityUtils.startActivity(getActivity(), DfglMainCreateActvity.class);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("resource_type", user.getBusinesstypecode());
                    bundle.putString("parent_id", menuBean.getId());
                    ActivityUtils.startActivity(getActivity(), WBranchCategoryGoToNewsActivity.class, bundle);
                }
            } else {
                // Negative ids open screens without extras; "-2" is the location item appended in
                // onSuccess.
                if (menuBean.getId().equals("-2")) {
                    ActivityUtils.startActivity(getActivity(), LocationMapActivity.class);
                } else if (menuBean.getId().equals("-3")) {
                    ActivityUtils.startActivity(getActivity(), ShykHomeActivity.class);
                } else if(menuBean.getId().equals("-1"))
                {
                 ActivityUtils.startActivity(getActivity(),OrgInfoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_channel_bean", menuBean);
                    bundle.putString("key_channel_id", menuBean.getId());
                    bundle.putString("key_channel_name", menuBean.getText());
                    bundle.putString("key_org_id", user.getOrgId());
                    // Ids 140101 to 140103 also get a "type" extra holding the id and open
                    // DjdqjBranchNewsListActivity; every id not matched above opens
                    // WBranchNewsListActivity.
                    if (menuBean.getId().equals("140101")||menuBean.getId().equals("140102")||menuBean.getId().equals("140103")){
                        bundle.putString("type", menuBean.getId());
                        ActivityUtils.startActivity(getActivity(), DjdqjBranchNewsListActivity.class, bundle);
                    }else if (menuBean.getId().equals("110105")){
                        ActivityUtils.startActivity(getActivity(), JfbzNewCreateActvity.class, bundle);
                    }else {
                        ActivityUtils.startActivity(getActivity(), WBranchNewsListActivity.class, bundle);
                    }
                }
            }
        }
    }
}
