/*
 * Lists one user's records from a fixed endpoint, filtered by the "userId" query parameter, and
 * opens a web view for a tapped record. The id comes from the launching intent's "user_id" extra
 * and is stored in onCreate before the parent class starts. The parent page-list class does the
 * loading. This class supplies the URL, the parameter, the Gson list type, the row layout
 * (R.layout.title_arrow, whose title view is filled in doConvert) and the click action.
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

public class Custom2HistoryReportActivityByUser extends TBasePageListActivity<DfjnUserRecordBean> {

    private String userId;

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, DfjnUserRecordBean dfjnUserRecordBean) {
        baseViewHolder.setText(R.id.title, dfjnUserRecordBean.getTitle());
    }

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean dfjnUserRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dfjnUserRecordBean.getUserName());
        // The id is appended to the URL unchanged, so id 7 gives "...PageIdx.do?id=7". The next
        // screen's title is the record's user name.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/gxh/c_gotoGxhTwoInfoPageIdx.do?id=" + dfjnUserRecordBean.getId());
        // The whole record is passed along as well; putSerializable only accepts it because
        // DfjnUserRecordBean implements Serializable.
        bundle.putSerializable("key_channel_bean", dfjnUserRecordBean);
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps List<DfjnUserRecordBean> at runtime so Gson can build the
        // typed list.
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so customRequestParams finds it set if the parent loads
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
        return "https://www.app-server.example/cbsxf_v2/gxh/getAllGxhTwoUserInfoById.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
