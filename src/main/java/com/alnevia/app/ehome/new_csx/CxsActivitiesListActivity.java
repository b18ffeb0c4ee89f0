/*
 * Shows a paged list of CsxCaseBean entries for one CxsBean, fetched from listCxsActivity.do with
 * its cxsid and drawn by a CxsNewsAdapter. The base page-list activity hands each page to
 * handleData, which keeps the running list and passes it to the adapter.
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

public class CxsActivitiesListActivity extends TBasePageListActivity<CsxCaseBean> {

    private CxsBean cxsBean;
    private List<CsxCaseBean> cases = new ArrayList<>();
    @Override
    protected String getRequestUrl() {
        return "https://www.party-portal.example/cbsxf_v2/organization/listCxsActivity.do";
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
     * A refresh makes the result list itself the running list, and each later page is appended to
     * it; e.g. 10 rows and then 10 more give 20. The adapter gets the list each time and is then
     * redrawn.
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

    private CxsNewsAdapter adapter;

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new CxsNewsAdapter(this);
        adapter.setCxsBean(cxsBean);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bean is read before super.onCreate, so it is already set whenever the base class
        // calls initAdapter or customRequestParams.
        cxsBean = ActivityUtils.getObjectFromIntentBundle("key_cxs_bean", CxsBean.class, getIntent());
        super.onCreate(savedInstanceState);
    }
}
