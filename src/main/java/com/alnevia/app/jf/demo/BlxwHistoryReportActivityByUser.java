/*
 * Lists one user's records from a fixed server endpoint and opens a record's detail screen when a
 * row is tapped. The user id comes from the launching intent's "user_id" extra, is stored in
 * onCreate, and is sent as the "userId" query parameter. The parent page-list class drives loading
 * and display. This class supplies the URL, the extra parameter, the Gson list type, the row
 * layout, the row binding and the click target.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.jf.dfjn.DfjnUserRecordBean;
import com.alnevia.app.jf.zjsf.ZjsfDetailActivityNoReCreate;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class BlxwHistoryReportActivityByUser extends TBasePageListActivity<DfjnUserRecordBean> {

    private String userId;

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, DfjnUserRecordBean dfjnUserRecordBean) {
        baseViewHolder.setText(R.id.title, dfjnUserRecordBean.getTitle());
    }

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean dfjnUserRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dfjnUserRecordBean.getUserName());
        // The record id is appended to the query string as it is, so id 42 gives
        // "...detail.do?id=42". The new screen is titled with the record's user name, not its
        // title.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/obeylaws/detail.do?id=" + dfjnUserRecordBean.getId());
        ActivityUtils.startActivity(this, ZjsfDetailActivityNoReCreate.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic type List<DfjnUserRecordBean> at runtime, so
        // Gson can build a typed list.
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so userId is already set if the parent requests data while
        // it is created.
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/obeylaws/getObeylawsByUserIdList.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
