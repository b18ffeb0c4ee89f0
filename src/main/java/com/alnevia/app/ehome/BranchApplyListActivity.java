/*
 * Shows a paged list of EbranchListBean entries fetched from a fixed list endpoint, binding each
 * row's org name and logo into the shared news-item layout. Tapping a row opens
 * EbranchHomeActivity with that entry's org id, name, completion status and business type
 * code, and every resume calls getListData(true) again, including the first.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class BranchApplyListActivity extends TBasePageListActivity<EbranchListBean> {


    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the full List<EbranchListBean> type at runtime, which Gson
        // needs to parse a JSON array into beans instead of untyped maps.
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, final EbranchListBean bean) {
        holder.setText(R.id.news_title, bean.getOrgname());

        ImageView img_news = (ImageView) holder.getView(R.id.news_image);
        // Rows with an empty logo_attach get no image request at all.
        if (!TextUtils.isEmpty(bean.getLogo_attach())) {
            DrawableRequestBuilder request = Glide.with(mContext).load(bean.getLogo_attach());
            request.placeholder(R.drawable.icon_gcd);
            request.centerCrop();
            request.into(img_news);
        } else {
            Glide.clear(img_news);
            img_news.setImageDrawable(null);
        }
    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean bean) {
        Bundle bundle = new Bundle();
        // The completion flag travels as an int under key_branch_status, while the other three
        // values are strings.
        bundle.putInt("key_branch_status",bean.getIsCompletion());
        bundle.putString("title", bean.getOrgname());
        bundle.putString("orgId", bean.getOrgid());
        bundle.putString("key_business_code", bean.getBusinessTypeCode());
        ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-portal.example/cbsxf_v2/orgCompletion/list.do";
    }

    @Override
    protected void httpError(Throwable ex) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder paramsBuilder) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(true);
    }
}
