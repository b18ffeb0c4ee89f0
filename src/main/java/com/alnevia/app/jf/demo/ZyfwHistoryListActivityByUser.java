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

/**
 * 补写：某个党员的志愿服务记录（按用户分页取）。
 */
public class ZyfwHistoryListActivityByUser extends TBasePageListActivity<DfjnUserRecordBean> {

    private String userId;

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, DfjnUserRecordBean dfjnUserRecordBean) {
        baseViewHolder.setText(R.id.title, dfjnUserRecordBean.getTitle());
    }

    @Override
    protected void doOnItemClick(int i, DfjnUserRecordBean dfjnUserRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dfjnUserRecordBean.getUserName());
        // The record id is put into the query string as is, without encoding.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/wishInfo/c_gotoWishInfoPageIdx.do?id=" + dfjnUserRecordBean.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // This is the only extra parameter, and it is null when the intent lacked "user_id".
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<DfjnUserRecordBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which may fetch the first page.
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/wishInfo/queryWishDetailByUserIdList.do";
    }

    /**
     * Intentionally empty, so failed requests show no message.
     */
    @Override
    protected void httpError(Throwable error) {

    }
}
