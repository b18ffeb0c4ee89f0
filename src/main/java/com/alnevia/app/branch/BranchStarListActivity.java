/*
 * Lists an organisation's star ratings year by year through TBasePageListActivity, sending the org
 * id from the "orgid" extra with each request. Each row shows the year and the average score with
 * a unit character appended, and draws the star value on a StarBar.
 */
package com.alnevia.app.branch;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.view.StarBar;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class BranchStarListActivity extends TBasePageListActivity<BranchStarBean> {
    private String orgId;

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-server.example/cbsxf_v2/organization/getCreateStarList.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_zbcx_list_item;
    }

    @Override
    protected void httpError(Throwable tr) {

    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, BranchStarBean item) {
        helper.setText(R.id.tv_year, item.getCreate_year() + "年");
        helper.setText(R.id.tv_number, item.getAvg_score() + "分");
        StarBar starBar = (StarBar) helper.getView(R.id.starBar);
        // The star string must be numeric, because Float.parseFloat throws on text or null. For
        // example, "3.5" draws 3.5 stars.
        starBar.setStarMark(Float.parseFloat(item.getStar()));
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        params.addQueryParameter("orgid",orgId);
    }

    /**
     * Rows are for display only, so taps do nothing.
     */
    @Override
    protected void doOnItemClick(int position, BranchStarBean item) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        orgId = ActivityUtils.getObjectFromIntentBundle("orgid",String.class,getIntent());
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<BranchStarBean>>() {
        };
    }
}
