/*
 * Loads organization rows page by page from a fixed endpoint, always filtered by one fixed
 * businessTypeCode, and shows them through an EbranchListAdapter. The paged-list base class drives
 * this through these overrides: the URL and query parameter build the request, the type token
 * makes each page parse as a list of EbranchListBean, and handleData receives the result. A
 * refresh replaces the rows, a later page is appended, and the whole list is handed to the adapter
 * each time.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class EbranchMenuListActivity extends TBasePageListActivity<EbranchListBean> {

    /**
     * Created in initAdapter; handleData dereferences it, so data must not arrive before the
     * adapter exists.
     */
    private EbranchListAdapter adapter;
    private List<EbranchListBean> items = new ArrayList<>();

    @Override
    protected String getRequestUrl() {
        return "https://www.party-branch.example/cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("businessTypeCode", "500100001");
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    public void handleData(boolean isRefresh, List<EbranchListBean> list, String jsonString) {
        if (isRefresh) {
            // The delivered list itself becomes the store, so later pages are appended into that
            // same list object.
            items = list;
            adapter.setOrgList(list);
            adapter.notifyDataSetChanged();
        } else {
            items.addAll(list);
            adapter.setOrgList(items);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable t) {

    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new EbranchListAdapter(this);
        return adapter;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, EbranchListBean item) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean item) {
    }
}
