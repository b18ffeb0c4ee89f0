/*
 * Shows a paged list of a channel's news entries, each row with a title, a description and a
 * Glide-loaded image. Requests carry the channel id from the Intent and ask for no content.
 * handleData stores each page and pushes it into a ChannelNewsAdapter. Row taps go through
 * onItemClick instead of doOnItemClick: one particular channel entry opens HhxxMainActivity, and
 * every other entry opens through CommonUtils.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.ykt.HhxxMainActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ZtCategoryHeadListActivity extends TBasePageListActivity<NewsBean> {

    private String channelId;
    private ChannelNewsAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }


    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_category_item;
    }


    private List<NewsBean> items = new ArrayList<>();

    @Override
    protected void customRequestParams(HttpUrl.Builder build) {
        build.addQueryParameter("channel_id", this.channelId);
        build.addQueryParameter("getContent", "false");
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, NewsBean newsBean) {
        baseViewHolder.setText(R.id.news_title, newsBean.getTitle());

        baseViewHolder.setText(R.id.news_description, newsBean.getDescription());


        // The placeholder shows until Glide has loaded title_img, and fitCenter scales the image
        // to fit inside the view.
        ImageView icon = (ImageView) baseViewHolder.getView(R.id.news_image);
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(newsBean.getTitle_img());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.fitCenter();
        requestBuilder.into(icon);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {

    }

    /**
     * A refresh hands the new list to the adapter through setNews and keeps it as items. A later
     * page is appended into that same list object, and setNews is not called again.
     */
    @Override
    public void handleData(boolean isRefresh, List<NewsBean> newPages, String jsonString) {
        if (isRefresh) {
            this.items = newPages;
            adapter.setNews(newPages);
            adapter.notifyDataSetChanged();
        } else {
            this.items.addAll(newPages);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new ChannelNewsAdapter(this);
        return adapter;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }


    /**
     * channelId is read before super.onCreate, so it is already set while the base class's
     * onCreate runs. The title comes from the title extra, not key_channel_name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        final String key = "key_channel_id";
        this.channelId = ActivityUtils.getObjectFromIntentBundle(key, String.class, getIntent());


        super.onCreate(savedInstanceState);

        final String title = "title";
        this.setCustomTitle(ActivityUtils.getObjectFromIntentBundle(title, String.class, getIntent()));
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // One is subtracted from the list position before the adapter lookup, so position 1 maps
        // to item 0.
        NewsBean bean = (NewsBean) adapter.getItem(position - 1);

        // HhxxMainActivity opens only when the entry is a channel and its content id matches
        // exactly. Everything else, channel or not, opens through CommonUtils.
        if (bean.isChannel() && bean.getContent_id().equals("1679")) {
            ActivityUtils.startActivity(this, HhxxMainActivity.class);
        } else {
            CommonUtils.openZtxNewsData(this, bean);
        }

    }
}
