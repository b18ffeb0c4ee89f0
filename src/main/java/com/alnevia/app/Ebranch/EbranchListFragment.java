/*
 * Shows a server-fetched list of EbranchListBean entries through BaseListFragment, which calls the
 * overrides here for the request URL, extra query parameters, the Gson list type, the row layout
 * and row binding. The business code read from the fragment arguments in onCreate is sent as
 * businessTypeCode on each request. Tapping a row opens EbranchHomeActivity for that entry's
 * organisation.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class EbranchListFragment extends BaseListFragment<EbranchListBean> {


    private String businessCode = "";


    /**
     * The fragment must be created with arguments, since a null getArguments() throws here. If
     * business_code is missing, getString gives null and businessCode loses its empty default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("key_business_code");
        businessCode = getArguments().getString("business_code");

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("businessTypeCode", businessCode);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List<EbranchListBean> type at runtime so Gson
        // can build the list elements.
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, EbranchListBean item) {


        // With no org name, the title view is cleared.
        if (!TextUtils.isEmpty(item.getOrgname()))
            holder.setText(R.id.news_title, item.getOrgname());
        else
            holder.setText(R.id.news_title, "");

        ImageView imageView = (ImageView) holder.getView(R.id.news_image);
        // Row views can be reused, so visibility is set in both branches; without a logo the image
        // is removed from the layout rather than left blank.
        if (TextUtils.isEmpty(item.getLogo_attach())) {
            imageView.setVisibility(View.GONE);
        } else {

            imageView.setVisibility(View.VISIBLE);
            DrawableRequestBuilder request = Glide.with(getContext()).load(item.getLogo_attach());
            request.centerCrop();
            request.dontAnimate();
            request.placeholder(R.drawable.pic_loading);
            request.into(imageView);
        }


    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.party-portal.example/cbsxf_v2/organizationFP/getXjdzbMore.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adapter directly, and the bean's org name, org id and business
        // type code are handed to the next screen.
        EbranchListBean item = (EbranchListBean) adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("title", item.getOrgname());
        bundle.putString("orgId", item.getOrgid());
        bundle.putString("key_business_code", item.getBusinessTypeCode());
        ActivityUtils.startActivity(getContext(), EbranchHomeActivity.class, bundle);


    }
}
