/*
 * A paged list of monthly offline study records. The base list activity requests the fixed
 * endpoint, parses the response with the Gson type token into OfflineStudyReportBean items, and
 * renders each with the item layout. Tapping a row opens XxscListByMonthActivity for that record's
 * month.
 */
package com.alnevia.app.jf.xxsc;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.app.jf.XxscListByMonthActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class StudyHistoryReportActivity extends TBasePageListActivity<OfflineStudyReportBean> {

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, OfflineStudyReportBean item){
        holder.setText(R.id.title, item.getTitle());

    }

    @Override
    protected void doOnItemClick(int position, OfflineStudyReportBean item) {
        Bundle bundle = new Bundle();
        // The record's year-month value is passed in the Bundle under "K_YEAR_MONTH".
        bundle.putString("K_YEAR_MONTH", item.getYear_month());
        ActivityUtils.startActivity(this, XxscListByMonthActivity.class, bundle);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.offline_study_history_record_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/offLineStudy/getAllOffLineStudy.do";
    }

    @Override
    protected TypeToken getTypeToken(){
        // The anonymous subclass keeps the generic List<OfflineStudyReportBean> type at runtime,
        // so Gson can build a typed list from the JSON array.
        return new TypeToken<List<OfflineStudyReportBean>>(){};
    }

    /**
     * No extra query parameters are added, so the endpoint is requested with only what the base
     * class supplies.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {
    }

    @Override
    protected void httpError(Throwable throwable) {


    }
}
