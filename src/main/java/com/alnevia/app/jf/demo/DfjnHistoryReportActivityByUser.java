/*
 * Lists one user's payment records, fetched with the "userId" query parameter, and opens a web
 * view for a tapped record. The id arrives under "user_id" from DemoDfjnListByMonthActivity's
 * click and is stored in onCreate before the parent starts. The parent page-list class runs the
 * request. This class supplies the URL, parameter, Gson list type, row layout and row binding.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.jf.dfjn.DfjnUserRecordBean;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class DfjnHistoryReportActivityByUser extends TBasePageListActivity<DfjnUserRecordBean> {
    private String userId;

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, DfjnUserRecordBean dfjnUserRecordBean) {
        baseViewHolder.setText(R.id.title, dfjnUserRecordBean.getTitle());
    }

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean dfjnUserRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dfjnUserRecordBean.getUserName());
        // The id is concatenated as is, so id 42 gives "...PageIdx.do?id=42". The title shown is
        // the record's user name.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/payDues/c_gotoPayDuesInfoPageIdx.do?id=" + dfjnUserRecordBean.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps List<DfjnUserRecordBean> at runtime for Gson.
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so userId is ready if the parent builds its first request
        // during creation.
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/payDues/getAllPayDuesByUserId.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
