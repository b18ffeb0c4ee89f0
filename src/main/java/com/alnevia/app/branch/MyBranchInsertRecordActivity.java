/*
 * Lists the current user's own join requests as a paged list, leaving the fetching and paging to
 * TBasePageListActivity. This subclass supplies the request URL, the row layout and the type the
 * response is parsed into. doConvert fills each row with the applicant, the time, the reason and
 * the target branch. Item clicks, extra request parameters and errors do nothing here.
 */
package com.alnevia.app.branch;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class MyBranchInsertRecordActivity extends TBasePageListActivity<InsertRecordBean> {
    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/personApplyManager/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, InsertRecordBean item) {
        // The nickname, reason and org name each follow a string-resource label; apply_time is set
        // with no label.
        helper.setText(R.id.title, getString(R.string.title_sqr_branch) + item.getNickname());
        helper.setVisible(R.id.lesstitle, true);
        helper.setText(R.id.lesstitle, item.getApply_time());
        helper.setText(R.id.subtitle, getString(R.string.title_sqly_branch) + item.getDes());
        helper.setVisible(R.id.right_arrow, false);
        helper.setVisible(R.id.flag, true);
        helper.setText(R.id.flag, getString(R.string.title_ssqzb_branch) + item.getOrgname());
        helper.setImageResource(R.id.image, R.drawable.icon_gcd);
    }

    @Override
    protected void doOnItemClick(int position, InsertRecordBean item) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List<InsertRecordBean> type at runtime, so Gson
        // can build the list elements.
        return new TypeToken<List<InsertRecordBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable t) {

    }
}
