package com.alnevia.app.notice;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 节日通知_list_activity
 */

public class NoticeTzggListActivity extends TBasePageListActivity<NoticeTZGGBean> {

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(true);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.notice-portal.example/cbsxf_v2/holidayNotice/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_notice_list_item_layout;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NoticeTZGGBean item) {
        ImageView badge = (ImageView) helper.getView(
                R.id.badge);
        if (item.getNot_reader() == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.news_title, item.getTitle());
        if (!TextUtils.isEmpty(item.getStart_time())) {
            String[] time = item.getStart_time().split(" ");
            helper.setText(R.id.news_time, time[0]);
        } else {
            helper.setText(R.id.news_time, item.getStart_time());
        }
        if (TextUtils.isEmpty(item.getOrigin())) {
            helper.setVisible(R.id.news_origin, false);
        } else {
            helper.setVisible(R.id.news_origin, true);
            helper.setText(R.id.news_origin, item.getOrigin());
        }

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NoticeTZGGBean>>() {
        };
    }

    @Override
    protected void doOnItemClick(int position, NoticeTZGGBean data) {
        NoticeHelper.decrementNoticeCount(this);
        CommonUtils.openTzgg(this, data);
    }

    @Override
    protected void httpError(Throwable e) {
    }
}
