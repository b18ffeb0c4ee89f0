/*
 * Lists task performance records for the branch given by org_id in the Intent, one title per row,
 * through the paged list base class. Tapping a row opens the record's web detail page, titled with
 * its user name. The request carries only orgid and no type parameter.
 */
package com.alnevia.app.jf.jnxz;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.jf.dfjn.DfjnUserRecordBean;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 本支部任务绩效上报记录，点一行看详情页。
 */
public class JnxzHistoryListActivity extends TBasePageListActivity<DfjnUserRecordBean> {

    /** 支部编号 */
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the first request already has it if the base class sends
        // that request there.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(getString(R.string.jf_title_jnxz_history));
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("orgid", orgId);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, DfjnUserRecordBean item) {
        helper.setText(R.id.title, item.getTitle());
    }

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getUserName());
        // Only the record id goes into the detail link; a null id ends it with the text null.
        bundle.putString("url", "https://www.portal.example/cbsxf_v2/taskPerformance/c_gotoTaskPerformancePageIdx.do?id=" + item.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/taskPerformance/queryTaskPerformanceUserScore.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // DfjnUserRecordBean items.
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
