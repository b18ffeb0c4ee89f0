/*
 * Loads menu groups from the server when the view is created and turns each non-null group into
 * one grid row appended to lyWeightGrid. onCreate reads resource_type from the arguments and reads
 * the logged-in user. loadData then shows a non-cancelable loading dialog and sends a GET whose
 * reply reaches listCallback. On a result code of 1, onSuccess gathers five groups in a fixed
 * order and calls fillGrid for each row. fillGrid builds items whose callbacks open an activity
 * chosen by the item's leaf flag and id. Each return path of the callbacks dismisses the dialog.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchMenuItem;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.WeightGridLayout;
import com.tendcloud.tenddata.TalkingDataSMS;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class WBranchCategoryWeightGridAddFragment extends Fragment
{
    @Bind(R.id.ly_weight_grid)
    LinearLayout lyWeightGrid;

    /**
     * Sent unchanged as the resource_type query parameter; leaf items pass on the user's business
     * type code, not this value.
     */
    private String resourceType;
    private UserVo user;
    /**
     * Filled only in onSuccess and cleared before each fill, so a second successful response does
     * not duplicate the rows.
     */
    private List<List<BranchMenuBean>> menuGroups = new ArrayList<>();
    private BranchMeanListBean branchMeanList;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without arguments, so callers must
        // supply a Bundle holding "resource_type" or this line throws.
        resourceType = getArguments().getString("resource_type");
        user = UserVo.getLoginUserInfo(getActivity());
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout_ attributes are ignored.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_weightgrd_linearlayout, null, false);
        // Must run before the view is returned so lyWeightGrid is set by the time onViewCreated
        // starts the request.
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
        // Nulls lyWeightGrid, so a response arriving after the view is gone skips adding rows.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData calls show() on this first, so it must exist before loadData runs.
        progressDialog = LoadingDialog.create(getActivity());
        // Not cancelable, so the dialog stays up until a callback dismisses it.
        progressDialog.setCancelable(false);
        loadData();
    }

    private void loadData() {
        progressDialog.show();
        HttpUrl.Builder httpBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/mobileResourceFP/getDyResourcePhoneFirst.do").newBuilder();
        httpBuilder.addQueryParameter("resource_type", resourceType);
        HttpUrl url=httpBuilder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.get();
        // listCallback, built with HttpAllListData.class, receives either the parsed reply or the
        // failed request.
        HttpClient.execute(reqBuilder.build(), listCallback);
    }

    /**
     * Held in a field, so one instance serves every request from this fragment; it reads
     * lyWeightGrid, progressDialog and menuGroups from the enclosing fragment.
     */
    private JsonCallback<BranchMeanListBean.HttpAllListData> listCallback = new JsonCallback<BranchMeanListBean.HttpAllListData>(BranchMeanListBean.HttpAllListData.class)
    {
        @Override
        public void onSuccess(Response resp, BranchMeanListBean.HttpAllListData listResult) {
            // The dialog is still dismissed on this path so it does not outlive the view.
            if(lyWeightGrid == null) {
                progressDialog.dismiss();
                return;
            }
            if(listResult  ==  null) {
                ToastUtils.show(getActivity(), R.string.server_exception);
                progressDialog.dismiss();
                return;
            }

            // Result code 1 is the only success; any other code shows the same server_exception
            // toast as a null body.
            if(listResult.getResult() == 1) {
                branchMeanList = listResult.getData();
                menuGroups.clear();
                // Add order fixes row order from top to bottom: jbqk, zbjc, zbsh, dyzy, djdqj. If
                // zbjc were null, four rows would be added, with zbsh second.
                menuGroups.add(branchMeanList.getJbqk());
                menuGroups.add(branchMeanList.getZbjc());
                menuGroups.add(branchMeanList.getZbsh());
                menuGroups.add(branchMeanList.getDyzy());
                menuGroups.add(branchMeanList.getDjdqj());

                for (int i=0;i<menuGroups.size();i++){
                        // Only null groups are skipped; an empty list still adds a row whose grid
                        // has no items.
                        if (menuGroups.get(i)!=null){
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Inflated without a parent, so the row's size comes from params: full
                            // width, height wrapping the grid.
                            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_common_weightgrid_item, null);
                            WeightGridLayout wg_weight=itemView.findViewById(R.id.wg_weight);
                            itemView.setLayoutParams(params);
                            fillGrid(wg_weight,menuGroups.get(i));
                            // Rows are appended after any children lyWeightGrid already holds.
                            lyWeightGrid.addView(itemView);
                        }
                }
                // Dismissed once the rows are added.
                progressDialog.dismiss();
            } else {
                ToastUtils.show(getActivity(), R.string.server_exception);
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Request request) {
            ToastUtils.show(TalkingDataSMS.mContext, R.string.net_error);
            progressDialog.dismiss();
        }
    };

    /**
     * The adapter and the click listener share one items list, so a click at position p runs the
     * callback of the item drawn at p. For example, three menus give positions 0 to 2, each tied
     * to menus.get(index) for that position.
     */
    public void fillGrid(WeightGridLayout grid, final List<BranchMenuBean> menus) {
        final List<GridItem> items = new ArrayList<>();

        for(int i = 0; i < menus.size(); i++) {
            // A final copy of i is needed for the anonymous callback; the bean is fetched from
            // menus at click time, not when the item is built.
            final int index = i;
            items.add(new GridItem(menus.get(i).getText(), menus.get(i).getIconCls(), new ActionCallback() {
                @Override
                public void call() {
                    BranchMenuBean bean = menus.get(index);
                    // Leaf "1" items open WBranchCategoryGoToNewsActivity with the item id as
                    // parent_id; a null, empty or other leaf value falls through to the id checks.
                    if(!TextUtils.isEmpty(bean.getLeaf())&&bean.getLeaf().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("resource_type", user.getBusinesstypecode());
                        bundle.putString("parent_id", bean.getId());
                        ActivityUtils.startActivity(getActivity(), WBranchCategoryGoToNewsActivity.class, bundle);

                    } else {
                        // getId() must be non-null for non-leaf items, since equals is called on
                        // it; id "-1" opens OrgInfoActivity with no extras.
                        if (bean.getId().equals("-1")){
                            ActivityUtils.startActivity(getActivity(),OrgInfoActivity.class);
                        }else {
                            Bundle bundle = new Bundle();
                            // Any other id opens WBranchNewsListActivity with the whole bean plus
                            // its id, its text and the user's org id.
                            bundle.putSerializable("key_channel_bean", bean);
                            bundle.putString("key_channel_id", bean.getId());
                            bundle.putString("key_channel_name", bean.getText());
                            bundle.putString("key_org_id", user.getOrgId());
                            ActivityUtils.startActivity(getActivity(), WBranchNewsListActivity.class, bundle);
                        }
                    }
                }
            }));
        }

        grid.setGridAdapter(new WeightGridLayout.GridAdapter() {

            @Override
            public View getView(int position) {
                // A new BranchMenuItem is built on every call, and nothing is reused between
                // positions.
                final GridItem item = items.get(position);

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
                if(callback !=  null) {
                    callback.call();
                }
            }
        });
    }

    /**
     * Pairs a label, an icon value passed to setBranchMenuIcon and a click action, all set only in
     * the constructor.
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
}
