/*
 * Paged list of party branches requested by business type code. Each row shows the branch name
 * and, when present, its logo loaded with Glide. Tapping a row opens EbranchHomeActivity for that
 * branch with its name, org id and business type code.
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

public class XJEbranchMoreListViewActivity extends TBasePageListActivity<EbranchListBean> {
    private String channelName = "";
    private String businessCode = "";
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, final EbranchListBean item) {
        // An empty name clears the title view, so a reused row does not show an earlier name.
        if (!TextUtils.isEmpty(item.getOrgname())) {
            helper.setText(R.id.news_title, item.getOrgname());
        } else {
            helper.setText(R.id.news_title, "");
        }

        ImageView imageView = (ImageView) helper.getView(R.id.news_image);
        // GONE rather than INVISIBLE frees the image's space when there is no logo.
        if (TextUtils.isEmpty(item.getLogo_attach())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The logo is center-cropped, shown without a fade, and a loading placeholder fills
            // the view until it arrives; a reused row's image is replaced by the new load.
            com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(mContext)
                    .load(item.getLogo_attach());
            requestBuilder.centerCrop();
            requestBuilder.dontAnimate();
            requestBuilder.placeholder(R.drawable.pic_loading);
            requestBuilder.into(imageView);
        }
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-service.example/cbsxf_v2/organizationFP/getXjdzbMore.do";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read after super.onCreate; a missing channel name falls back to the
        // default heading.
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        // The business code is read from the business_code extra and sent as businessTypeCode.
        businessCode = ActivityUtils.getObjectFromIntentBundle("business_code", String.class, getIntent());
        if (TextUtils.isEmpty(channelName)) {
            setCustomTitle("更多党支部");
        } else {
            setCustomTitle(channelName);
        }
    }


    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean appBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", appBean.getOrgname());
        bundle.putString("orgId", appBean.getOrgid());
        bundle.putString("key_business_code", appBean.getBusinessTypeCode());
        ActivityUtils.startActivity(mContext, EbranchHomeActivity.class, bundle);

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder parms) {
        parms.addQueryParameter("businessTypeCode", businessCode);


    }

    /**
     * Request errors get no handling here.
     */
    @Override
    protected void httpError(Throwable e) {

    }

}
