/*
 * Full paged list for one notice type, opened with the "fbt_type" and "title" extras. The type is
 * sent as the "type" query parameter, and received pages go to a FbtNormalListAdapter. Tapping a
 * row opens its url in a web view.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class NoticeListActivity extends TBasePageListActivity<NoticeBean> {


    private String fbtType;

    private FbtNormalListAdapter normalAdapter;


    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/notice/listType.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NoticeBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    /**
     * Supplies its own FbtNormalListAdapter and keeps it in normalAdapter, which handleData fills.
     */
    @Override
    protected BaseAdapter initAdapter() {
        normalAdapter = new FbtNormalListAdapter(this);
        normalAdapter.setShowMore(false);

        return normalAdapter;
    }


    @Override
    protected void customRequestParams(HttpUrl.Builder requestBuilder) {

        // The empty prefix turns the stored type into a string for the query.
        requestBuilder.addQueryParameter("type", "" + fbtType);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate runs, so fbtType is already set for anything the
        // base onCreate does.
        fbtType = ActivityUtils.getObjectFromIntentBundle("fbt_type", String.class, getIntent());

        String title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());

        super.onCreate(savedInstanceState);

        setCustomTitle(title);

    }

    /**
     * Replaces the adapter's items with each received page, on refresh or load-more alike.
     * The list reference is kept as is.
     */
    @Override
    public void handleData(boolean isRefresh, List<NoticeBean> notices, String json) {
        normalAdapter.setItems(notices);
        normalAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable reason) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NoticeBean item) {

    }

    @Override
    protected void doOnItemClick(int position, NoticeBean item) {

        // The web view gets the row's url and title under "url" and "title".
        Bundle bundle = new Bundle();
        bundle.putString("url", item.getUrl());
        bundle.putString("title", item.getTitle());

        ActivityUtils.startActivity(this, TBSWebViewShowActivity.class, bundle);

    }

}
