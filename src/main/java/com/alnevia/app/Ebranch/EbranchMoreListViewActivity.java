/*
 * Shows a paged list of branch organizations whose filter comes from the launching intent, and
 * opens a branch home screen for a tapped row. onCreate reads the recommended flag, business code
 * and channel name from the intent; customRequestParams sends the first two as query parameters,
 * and the channel name sets the title. doConvert fills each row with the organization name and, if
 * present, its logo, and doOnItemClick passes the row's identity on to EbranchHomeActivity.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class EbranchMoreListViewActivity extends TBasePageListActivity<EbranchListBean> {
    private String keyBusinessCode;
    private String channelName = "";
    private String businessCode = "";

    @Override
    protected String getRequestUrl() {
        return "https://www.party-branch.example/cbsxf_v2/organizationFP/getRecommendedOrVillageListByPageFP.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, EbranchListBean item) {
        // An empty name clears the title view.
        if (!TextUtils.isEmpty(item.getOrgname())) {
            holder.setText(R.id.news_title, item.getOrgname());
        } else {
            holder.setText(R.id.news_title, "");
        }
        // Visibility is set in both branches so that each bind fully decides it, whatever state
        // the view held before.
        ImageView image = (ImageView) holder.getView(R.id.news_image);
        if (TextUtils.isEmpty(item.getLogo_attach())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // Loads the logo URL with Glide, cropped to fill the view, with no animation, and
            // shows pic_loading until the image is ready.
            com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(item.getLogo_attach());
            requestBuilder.centerCrop();
            requestBuilder.dontAnimate();
            requestBuilder.placeholder(R.drawable.pic_loading);
            requestBuilder.into(image);
        }
    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getOrgname());
        bundle.putString("orgId", item.getOrgid());
        // The item's own business type code travels under key_business_code, the same key name
        // this activity reads into keyBusinessCode.
        bundle.putString("key_business_code", item.getBusinessTypeCode());
        ActivityUtils.startActivity(mContext, EbranchHomeActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("recommended", keyBusinessCode);//是否为推荐方式
        builder.addQueryParameter("businessTypeCode", businessCode);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyBusinessCode = ActivityUtils.getObjectFromIntentBundle("key_business_code", String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        businessCode = ActivityUtils.getObjectFromIntentBundle("business_code", String.class, getIntent());
        // TextUtils.isEmpty treats a null and an empty channel name alike, so either one gets the
        // fixed default title.
        if (TextUtils.isEmpty(channelName)) {
            setCustomTitle("更多党支部");
        } else {
            setCustomTitle(channelName);
        }
    }

    @Override
    protected void httpError(Throwable t) {

    }
}
