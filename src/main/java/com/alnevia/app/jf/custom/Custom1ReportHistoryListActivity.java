/*
 * Lists report records for one branch, filtered by the org_id and type passed in the Intent,
 * through the paged list base class. Each record shows its title in a title-and-arrow row. Tapping
 * a row opens a web page for that record's id, titled with the record's user name.
 */
package com.alnevia.app.jf.custom;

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
 * 个性化积分（类型 18）的上报记录，按支部编号和类型取，点一行看详情页。
 */
public class Custom1ReportHistoryListActivity extends TBasePageListActivity<DfjnUserRecordBean> {

    /** 支部编号 */
    private String orgId;
    /** 积分类型 */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set if the base class
        // builds its first request during its own onCreate.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(getString(R.string.jf_title_custom1_history));
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // Sent as orgid and type; okhttp adds a null value as the bare parameter name with no
        // value.
        url.addQueryParameter("orgid", orgId);
        url.addQueryParameter("type", type);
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
        // The detail page is keyed only by the record id, appended as is, so a null id ends the
        // link with the text null.
        bundle.putString("url", "https://www.portal.example/cbsxf_v2/gxh/c_gotoGxhOneInfoPageIdx.do?id=" + item.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/gxh/queryGxhOneInfoList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
