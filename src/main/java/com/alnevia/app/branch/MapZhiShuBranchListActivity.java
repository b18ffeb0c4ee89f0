/*
 * Lists organisations of the kind given in the "kind" extra from its own request address, keeping
 * the parent's paging and row layout. It sends pid, the unencoded name and directly_kind, sending
 * directly_kind even when no kind was passed. Drilling down hands over to MapBranchListActivity
 * rather than this class, whose bundle carries no kind, so deeper levels query the general list
 * without one. Other rows open EbranchHomeActivity.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class MapZhiShuBranchListActivity extends BranchListActivity {


    public static final String ZS_KIND_QY = "3";
    public static final String ZS_KIND_GX = "2";
    private String kind;

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-server.example/cbsxf_v2/organization/directlyList.do";
    }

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
            // Uses the same fallback as the map list: an empty business code is replaced by a
            // fixed default.
            bundle.putString("key_business_code", TextUtils.isEmpty(code) ? "500100001" : code);
            ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        params.addQueryParameter("pid", parentId);

        params.addQueryParameter("orgname", orgName);
        params.addQueryParameter("directly_kind", kind);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the parent's search and record actions are absent.
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        kind = ActivityUtils.getObjectFromIntentBundle("kind", String.class, getIntent());
        super.onCreate(bundle);
    }
}
