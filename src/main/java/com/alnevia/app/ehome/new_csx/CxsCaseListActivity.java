/*
 * Shows a paged list of CsxCaseBean cases for one CxsBean, fetched from listXjal.do with its cxsid
 * and drawn by a CxsXjalNewsAdapter. It matches CxsActivitiesListActivity apart from the URL and
 * adapter, and handleData keeps the accumulated list across pages.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class CxsCaseListActivity extends TBasePageListActivity<CsxCaseBean> {

    private CxsBean cxsBean;
    private List<CsxCaseBean> cases = new ArrayList<>();
    @Override
    protected String getRequestUrl() {
        return "https://www.party-portal.example/cbsxf_v2/organization/listXjal.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        params.addQueryParameter("cxsid",cxsBean.getCxsid());
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<CsxCaseBean>>() {
        };
    }

    @Override
    protected void doOnItemClick(int pos, CsxCaseBean itemDataBean) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, CsxCaseBean itemBean) {

    }

    /**
     * On refresh the running list is replaced by the result list itself, and later pages are
     * appended, so two pages of 10 give 20 cases. The whole list is handed to the adapter and
     * redrawn each time.
     */
    @Override
    public void handleData(boolean isRefresh, List<CsxCaseBean> result, String content) {
        super.handleData(isRefresh, result, content);

        if (isRefresh) {
            cases = result;

            adapter.setCaseList(cases);
        } else {
            cases.addAll(result);

            adapter.setCaseList(cases);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable e) {

    }

    private CxsXjalNewsAdapter adapter;

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new CxsXjalNewsAdapter(this);
        adapter.setCxsBean(cxsBean);
        return adapter;
    }

    /**
     * cxsBean comes from the "key_cxs_bean" extra set by CxsHomeActivity.onMoreClick. It is read
     * before super.onCreate, so customRequestParams and initAdapter find it set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        cxsBean = ActivityUtils.getObjectFromIntentBundle("key_cxs_bean", CxsBean.class, getIntent());
        super.onCreate(savedInstanceState);
    }
}
