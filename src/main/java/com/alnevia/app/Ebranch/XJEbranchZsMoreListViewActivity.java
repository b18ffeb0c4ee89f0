/*
 * Shows every branch of one section, passed in as a JSON array string in the data extra, usually
 * by the classify screen's "more" tap. getListData skips the network and hands that string to
 * handleFetchSuccess, which parses it with fastjson and replaces the adapter's contents. Rows look
 * like the other branch lists, name and optional logo, and a tap opens EbranchHomeActivity.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.QuickAdapter;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class XJEbranchZsMoreListViewActivity extends TBasePageListActivity<EbranchListBean> {
    private String channelName = "";
    private String data;
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, EbranchListBean item) {
        if (!TextUtils.isEmpty(item.getOrgname())) {
            helper.setText(R.id.news_title, item.getOrgname());
        } else {
            helper.setText(R.id.news_title, "");
        }

        ImageView imageView = (ImageView) helper.getView(R.id.news_image);
        if (TextUtils.isEmpty(item.getLogo_attach())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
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

    // the list comes with the intent, so no request is made
    @Override
    protected void getListData(boolean doRefresh, boolean isHeader) {
        // No request runs, so the pull-to-refresh spinner and the loading dialog are closed
        // straight away.
        mListView.onRefreshComplete();
        mDialog.dismiss();
        // isHeader is passed on, so the empty view only appears for a header load.
        handleFetchSuccess(doRefresh, isHeader, data);

    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean appBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", appBean.getOrgname());
        bundle.putString("orgId", appBean.getOrgid());
        bundle.putString("key_business_code", appBean.getBusinessTypeCode());
        ActivityUtils.startActivity(mContext, EbranchHomeActivity.class, bundle);
    }

    /**
     * Not used by handleFetchSuccess below, which parses the JSON itself.
     */
    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String json) {
        showListView();
        List<EbranchListBean> items = JSON.parseArray(json, EbranchListBean.class);
        // A null or empty string parses to null, and "[]" to an empty list; both leave the current
        // rows as they are.
        if (items == null || items.size() == 0) {
            if (isHeader)
                showEmptyView();
            return;
        }
        showListView();
        // The list is filled only when the base adapter is a QuickAdapter.
        if (mAdapter instanceof QuickAdapter) {
            QuickAdapter adapter = (QuickAdapter) mAdapter;
            adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The JSON text passed by the previous screen; it is what getListData shows.
        data = ActivityUtils.getObjectFromIntentBundle("data", String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        String businessCode = ActivityUtils.getObjectFromIntentBundle("business_code", String.class, getIntent());
        if (TextUtils.isEmpty(channelName)) {
            setCustomTitle("更多党支部");
        } else {
            setCustomTitle(channelName);
        }

    }


}
