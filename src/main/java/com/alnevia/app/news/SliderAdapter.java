/*
 * Adapts a NewsBean list into a single list row holding an image carousel: getCount is always 1
 * and getView builds a SliderLayout with one slide per item. Each slide carries its bean in its
 * bundle under extra. A slide click opens either a web page at baseUrl plus the content id or the
 * item through CommonUtils.openZtxNewsData, depending on channelType and baseUrl.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮播图适配器
 *
 */
public class SliderAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    private List<NewsBean> items;
    private final LayoutInflater inflater;
    private Context context;
    private String baseUrl, channelType;

    public SliderAdapter(Context context, List<NewsBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The one row holds the whole carousel whatever the item count; with no items it is a
        // hidden, empty slider.
        return 1;
    }

    @Override
    public NewsBean getItem(int position) {
        if (items != null && items.size() > 0) {
            // Since the count is 1, position is 0 here; an empty or null list gives null.
            return items.get(position);
        }
        return null;
    }

    public void openWebPage(String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", title);
        ActivityUtils.startActivity(context, TBSWebViewShowActivity.class, extras);
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setItems(List<NewsBean> items) {
        this.items = items;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call; a recycled view only has its auto cycle stopped
        // so the old carousel stops advancing.
        if (convertView != null) {
            ((SliderHolder) convertView.getTag()).sliderLayout.stopAutoCycle();
        }
        SliderHolder holder = new SliderHolder();
        convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent,
                false);
        holder.sliderLayout = (SliderLayout) convertView.findViewById(R.id.slider);
        holder.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        holder.sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // bindSliders sets the duration to 4000 whenever there are items, so 3000 stays only for
        // an empty, hidden carousel.
        holder.sliderLayout.setDuration(3000);
        convertView.setTag(holder);
        bindSliders(holder);
        return convertView;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean bean = (NewsBean) slider.getBundle().getSerializable("extra");

        // With channelType 1 and a non-empty baseUrl, the page opened is baseUrl followed by the
        // content id, so a base ending in a slash and id 42 give that base plus 42; otherwise the
        // item opens through CommonUtils.
        if ("1".equals(channelType) && !TextUtils.isEmpty(baseUrl)) {
            openWebPage(bean.getTitle(), baseUrl + bean.getContent_id());
        } else {
            CommonUtils.openZtxNewsData(context, bean);
        }
    }

    class SliderHolder {
        SliderLayout sliderLayout;
    }

    private void bindSliders(SliderHolder holder) {
        if (items == null || items.size() == 0) {
            holder.sliderLayout.setVisibility(View.GONE);
            return;
        }
        holder.sliderLayout.setVisibility(View.VISIBLE);

        // Clears slides so each bind starts from the current items only.
        holder.sliderLayout.removeAllSliders();
        for (int i = 0; i < items.size(); i++) {
            NewsBean bean = items.get(i);
            CustomSliderView slider = new CustomSliderView(context);
            slider.setPicasso(Picasso.get());
            slider.bundle(new Bundle());
            String url = bean.getTitle_img();
            // A slide without a title image gets no picture, caption or click listener, but is
            // still added with its bean, so its taps never reach onSliderClick.
            if (!TextUtils.isEmpty(url)) {
                slider.image(url);
                slider.description(bean.getTitle());
                slider.empty(R.drawable.pic_loading);
                slider.error(R.drawable.pic_loading);
                slider.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                slider.setOnSliderClickListener(this);
            }
            slider.getBundle().putSerializable("extra", bean);
            holder.sliderLayout.addSlider(slider);
        }
        holder.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        holder.sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        holder.sliderLayout.setDuration(4000);

    }

}
