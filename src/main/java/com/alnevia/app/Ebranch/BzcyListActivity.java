/*
 * Paged list of one organization's members. Each row shows labelled name, phone and position text
 * and a head photo loaded by Glide. The overridden hooks give the base list screen the service
 * URL, a List<UserVo> type token for parsing, the row layout activity_bzcy and an orgid query
 * filter taken from the intent. Row taps and request errors are handled with empty bodies, so
 * neither has a visible effect.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

public class BzcyListActivity extends TBasePageListActivity<UserVo> {

    private String orgId;

    @Override
    protected void doConvert(BaseAdapterHelper helper, UserVo item) {
        helper.setText(R.id.name, "姓名:" + item.getNickName());
        // The phone label is filled from getUsername, not from a separate phone field.
        helper.setText(R.id.phone, "电话:" + item.getUsername());
        helper.setText(R.id.zhiwu, "职务:" + item.getProfessional_name());

        ImageView view = (ImageView) helper.getView(R.id.image);
        // icon_head is the placeholder; dontAnimate and centerCrop are set before into() starts the
        // load.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(item.getHeadPhoto());
        request.dontAnimate();
        request.placeholder(R.drawable.icon_head);
        request.centerCrop();
        request.into(view);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Every page request carries the organization id that onCreate read from the intent.
        builder.addQueryParameter("orgid", orgId);
    }

    @Override
    protected void doOnItemClick(int position, UserVo item) {

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_bzcy;
    }

    @Override
    protected String getRequestUrl() {
        return "https://service.example/cbsxf_v2/memberManager/list.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<UserVo>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgId is read before super.onCreate, so it is already set if the base class requests
        // data during its own onCreate.
        orgId = ActivityUtils.getObjectFromIntentBundle("orgid", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // Only pull-down from the start is enabled, so there is no pull-up gesture for loading
        // more pages.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }
}
