/*
 * Shows a paged list of categories for a channel. Requests go to the same topic-list endpoint as
 * VideosListActivity but ask for no content and send no orderBy. Each row shows the category's
 * name, description and title icon. Tapping a row opens either another ZtCategoryListActivity or a
 * VideosListActivity, passing the row's channel id and name as extras.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ZtCategoryListActivity extends TBasePageListActivity<VideoCategoryBean> {

    private String channelId;
    private String channelName;

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }


    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_category_item;
    }


    @Override
    protected void customRequestParams(HttpUrl.Builder build) {
        build.addQueryParameter("channel_id", this.channelId);
        build.addQueryParameter("getContent", "false");
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, VideoCategoryBean category) {
        baseViewHolder.setText(R.id.news_title, category.getChannel_name());

        baseViewHolder.setText(R.id.news_description, category.getDescription());


        ImageView icon = (ImageView) baseViewHolder.getView(R.id.news_image);
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(category.getChannel_title_icon());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.fitCenter();
        requestBuilder.into(icon);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<VideoCategoryBean>>() {
        };
    }



    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/provincialNews/topicList.do";
    }

    @Override
    protected void doOnItemClick(int position, VideoCategoryBean item) {
        // A flag of 1 reopens this activity for the tapped channel, and any other value opens
        // VideosListActivity. Both branches use the key strings that VideosListActivity reads
        // through its KEY_CHANNEL_ID and KEY_CHANNEL_NAME constants, so either screen receives the
        // channel.
        if(item.getFlag() == 1){
            Bundle extras = new Bundle();
            extras.putString("key_channel_id", item.getChannel_id());
            extras.putString("key_channel_name",item.getChannel_name());
            ActivityUtils.startActivity(this,ZtCategoryListActivity.class,extras);
        }else{
            Bundle extras = new Bundle();
            extras.putString("key_channel_id", item.getChannel_id());
            extras.putString("key_channel_name",item.getChannel_name());
            ActivityUtils.startActivity(this,VideosListActivity.class,extras);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Unlike ZtCategoryHeadListActivity, this reads the channel id after super.onCreate. The
        // channel name also serves as the screen title.
        final String key = "key_channel_id";
        this.channelId = ActivityUtils.getObjectFromIntentBundle(key, String.class, getIntent());

        final String title = "key_channel_name";


        this.channelName = ActivityUtils.getObjectFromIntentBundle(title, String.class, getIntent());

        this.setCustomTitle(channelName);
    }

}
