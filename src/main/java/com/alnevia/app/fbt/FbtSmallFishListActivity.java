/*
 * Paged list of live sessions loaded from a fixed endpoint, with each row showing the session name
 * and its start-to-end times. A tap checks the current time against the session window, then
 * either shows a toast or opens the live url in the in-app browser.
 */
package com.alnevia.app.fbt;

import android.text.TextUtils;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class FbtSmallFishListActivity extends TBasePageListActivity<FbtSmallFishBean> {


    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/smallFish/list.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<FbtSmallFishBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder requestBuilder) {

    }

    @Override
    protected void httpError(Throwable reason) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, FbtSmallFishBean item) {

        helper.setText(R.id.title, item.getLive_name());
        // Joins the start and end times with "到" into one subtitle.
        helper.setText(R.id.subtitle, item.getStart_time() +"到"+item.getEnd_time());
    }

    @Override
    protected void doOnItemClick(int position, FbtSmallFishBean item) {


        // The window is checked in two steps: before a non-empty start time the not-started toast
        // shows, and after a non-empty end time the ended toast shows. Each time is parsed with
        // DateUtils.DEFAULT_FORMAT, so stored strings must match that format. A missing time skips
        // its check, so an item with neither time opens at once.
        long currentTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(item.getStart_time()) && (currentTime < DateUtils.parse(item.getStart_time(), DateUtils.DEFAULT_FORMAT).getTime())) {
            ToastUtils.show(FbtSmallFishListActivity.this, R.string.toast_online_not_start);
            return;
        }

        if (!TextUtils.isEmpty(item.getEnd_time()) && (currentTime > DateUtils.parse(item.getEnd_time(), DateUtils.DEFAULT_FORMAT).getTime())) {
            ToastUtils.show(FbtSmallFishListActivity.this, R.string.toast_online_has_end);
            return;
        }

        CommonUtils.openUrlWithInterBrowser(FbtSmallFishListActivity.this,
                item.getLive_name(),
                item.getLive_url());
    }

}
