/*
 * Shows a paged list of one channel's images on top of TBasePageListActivity. onCreate reads the
 * channel name, used as the title, and the channel id from the intent. customRequestParams adds
 * channelId and orderBy to every request sent to the fixed URL, and getTypeToken tells the base
 * class to parse responses as List<NewsBean>. Each row shows a title and an image, and tapping a
 * row opens ImageShowActivity with that single image.
 */
package com.alnevia.app.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class NewsImageListActivity extends TBasePageListActivity<NewsBean> {

    /**
     * Callers must put the channel id and display name under these keys when starting this
     * activity.
     */
    public static final String KEY_CHANNEL_ID = "key_channel_id";

    public static final String KEY_CHANNEL_NAME = "key_channel_name";

    private String channelId;

    @Override
    protected void customRequestParams(HttpUrl.Builder httpBuilder) {
        httpBuilder.addQueryParameter("orderBy", "4");
        httpBuilder.addQueryParameter("channelId", channelId);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {

        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle(KEY_CHANNEL_NAME, String.class, getIntent()));
        channelId = ActivityUtils.getObjectFromIntentBundle(KEY_CHANNEL_ID, String.class, getIntent());

    }


    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, NewsBean newsBean) {
        baseViewHolder.setText(R.id.news_title, newsBean.getTitle());

        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.news_image);
        String typeImg = newsBean.getTypeImg();
        // TextUtils.isEmpty covers both null and "", so title_img is used whenever typeImg is
        // absent.
        if (TextUtils.isEmpty(typeImg))
            typeImg = newsBean.getTitle_img();

        com.bumptech.glide.DrawableRequestBuilder builder
                = Glide
                .with(mContext)
                .load(typeImg);
        builder.placeholder(R.drawable.pic_loading);
        builder.into(imageView);
    }

    @Override
    protected void doOnItemClick(int i, NewsBean newsBean) {
        String typeImg = newsBean.getTypeImg();
        if (TextUtils.isEmpty(typeImg))
            typeImg = newsBean.getTitle_img();
        // A one-element array, so the viewer receives only this item's image, chosen with the same
        // fallback rule as the row image.
        String[] imgs = new String[]{typeImg};
        Intent intent = new Intent(mContext, ImageShowActivity.class);
        intent.putExtra("com.alnevia.zsyw.IMAGES", imgs);
        mContext.startActivity(intent);

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.news_picture_layout_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/cbsxf_v2/newsManagent/list.do";
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

}
