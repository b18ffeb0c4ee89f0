/*
 * Variant of the branch list for the map section, with a layout that holds organisation and member
 * counters. It sends pid, the unencoded name and, when given, directly_kind from the "kind" extra.
 * Each page's raw JSON supplies the counters before the rows go to the base class. Rows with
 * isleaf "1" open another MapBranchListActivity; other rows open EbranchHomeActivity with the
 * org's title, id and business code.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.HttpMapBranchListBean;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import java.util.List;

import okhttp3.HttpUrl;

public class MapBranchListActivity extends BranchListActivity {

    public static final String ZS_KIND_QY = "3";
    public static final String ZS_KIND_GX = "2";

    private String kind;



    @Override
    protected void doOnItemClick(int position, BranchListBean bean) {
        if (bean.getIsleaf().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", bean.getOrgid());
            bundle.putString("orgname", bean.getOrgname());
            ActivityUtils.startActivity(this, MapBranchListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getOrgname());
            bundle.putString("orgId", bean.getOrgid());
            String code = bean.getBusinessTypeCode();
            // An empty business code is replaced by a fixed default.
            bundle.putString("key_business_code", TextUtils.isEmpty(code) ? "500100001" : code);
            ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        params.addQueryParameter("pid", parentId);

        params.addQueryParameter("orgname", orgName);
        if (!TextUtils.isEmpty(kind))
            params.addQueryParameter("directly_kind", kind);
    }

    @Override
    public void handleData(boolean refresh, List<BranchListBean> list, String json) {
        HttpMapBranchListBean httpMapBranchListBean = CommonUtils.kGson.fromJson(json, HttpMapBranchListBean.class);
        // A result of 0 returns before super.handleData, so neither the counters nor the list
        // change for that reply.
        if (httpMapBranchListBean.getResult() == 0)
            return;
        // Counters update only on a refresh load; appended pages leave them unchanged.
        if (refresh) {
            mOrgCount.setText(getString(R.string.label_org_count, httpMapBranchListBean.getOrg_numbers() + ""));
            mPerCount.setText(getString(R.string.label_person_count, httpMapBranchListBean.getOrg_users() + ""));
        }
        super.handleData(refresh, list, json);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating keeps the parent's search and record menu off this
        // screen.
        return true;
    }

    @Bind(R.id.org_count)
    TextView mOrgCount;
    @Bind(R.id.per_count)
    TextView mPerCount;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_map_branch_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // kind is read before super.onCreate so the base setup sees it. ButterKnife.bind comes
        // after super.onCreate because it needs the layout's views.
        kind = ActivityUtils.getObjectFromIntentBundle("kind", String.class, getIntent());
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the counter views bound in onCreate.
        ButterKnife.unbind(this);
    }
}
