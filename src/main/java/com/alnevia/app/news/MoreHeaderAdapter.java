/*
 * Supplies one header row for a list: an image slider built from sliderBeans and five icons that
 * each open NewsListActivity for a fixed channel id and a name taken from string resources.
 * getView inflates a new header view on every call, stopping the auto-cycle of the slider in any
 * view it replaces, then bindHeader fills the slider and wires the icons. A slide tap hands the
 * NewsBean kept in that slide's bundle to CommonUtils.openZtxNewsData.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MoreHeaderAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<NewsBean> headerNews;
    /**
     * Starts empty so the slider section stays hidden until setSliderBeans supplies entries.
     */
    private List<NewsBean> sliderBeans = new ArrayList<NewsBean>();


    public MoreHeaderAdapter(Context context) {
        new ArrayList<NewsBean>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    public void setSliderBeans(List<NewsBean> sliderBeans) {
        // Stores the list itself; it is read only when the header is next bound, and null is
        // allowed because bindSlider treats it as empty.
        this.sliderBeans = sliderBeans;
    }

    public void setHeaderNews(ArrayList<NewsBean> headerNews) {
        this.headerNews = headerNews;
    }

    private void bindSlider(MoreHeaderViewHolder viewHolder) {
        // Hides the whole slider container when there are no beans; otherwise earlier slides are
        // cleared so binding again does not duplicate them, and one slide is added per bean in
        // list order.
        if (sliderBeans == null || sliderBeans.size() == 0) {
            viewHolder.sliderContainer.setVisibility(View.GONE);
            return;
        } else {
            viewHolder.sliderContainer.setVisibility(View.VISIBLE);
        }

        viewHolder.slider.removeAllSliders();
        for (int i = 0; i < sliderBeans.size(); i++) {
            NewsBean news = sliderBeans.get(i);
            CustomSliderView sliderView = new CustomSliderView(context);
            sliderView.setPicasso(Picasso.get());
            // The empty bundle attached here is the one filled with the bean below.
            sliderView.bundle(new Bundle());
            String coverImage = news.getTitle_img();
            // A bean without a title image still gets a slide, but with no image, description or
            // click listener; every slide carries its bean under "extra", which onSliderClick
            // reads back.
            if (!TextUtils.isEmpty(coverImage)) {
                sliderView.image(coverImage);
                sliderView.description(news.getTitle());
                sliderView.empty(R.drawable.pic_loading);
                sliderView.error(R.drawable.pic_loading);
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(this);
            }
            sliderView.getBundle().putSerializable("extra", news);
            viewHolder.slider.addSlider(sliderView);
        }
        viewHolder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        viewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // Runs after getView set 3000 ms, so a header with slides ends up with a 4000 ms duration.
        viewHolder.slider.setDuration(4 * 1000);
    }

    private void bindHeader(int position, MoreHeaderViewHolder viewHolder) {
        bindSlider(viewHolder);

        // Each icon opens NewsListActivity with a fixed channel id under "key_channel_id" and its
        // label string under "key_channel_name"; the five listeners differ only in these values.
        viewHolder.djyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "176");
                bundle.putString("key_channel_name", context.getResources().getString(R.string.label_page_djy));
                ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
            }
        });
        viewHolder.dyyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "5963");
                bundle.putString("key_channel_name", context.getResources().getString(R.string.label_page_dyy));
                ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
            }
        });
        viewHolder.qmyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "5986");
                bundle.putString("key_channel_name", context.getResources().getString(R.string.label_page_qmy));
                ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
            }
        });
        viewHolder.szyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "5987");
                bundle.putString("key_channel_name", context.getResources().getString(R.string.label_page_szy));
                ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
            }
        });
        viewHolder.xmyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "5988");
                bundle.putString("key_channel_name", context.getResources().getString(R.string.label_page_xmy));
                ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
            }
        });
    }


    @Override
    public int getCount() {
        // The adapter always shows exactly one row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        MoreHeaderViewHolder headerViewHolder = new MoreHeaderViewHolder();
        if (type == 1) {
            // The old view is never reused; its slider's auto-cycle is stopped before a new header
            // is inflated in its place.
            if (convertView != null) {
                ((SliderLayout) convertView.findViewById(R.id.slider)).stopAutoCycle();
            }
            convertView = inflater.inflate(R.layout.adapter_more_header_layout, null);
            headerViewHolder.sliderContainer = (RelativeLayout) convertView.findViewById(R.id.rl_slider);
            headerViewHolder.djyIcon = (ImageView) convertView.findViewById(R.id.iv_djy);
            headerViewHolder.dyyIcon = (ImageView) convertView.findViewById(R.id.iv_dyy);
            headerViewHolder.qmyIcon = (ImageView) convertView.findViewById(R.id.iv_qmy);
            headerViewHolder.szyIcon = (ImageView) convertView.findViewById(R.id.iv_szy);
            headerViewHolder.xmyIcon = (ImageView) convertView.findViewById(R.id.iv_xmy);
            headerViewHolder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
            headerViewHolder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            headerViewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            headerViewHolder.slider.setDuration(3000);
        }
        // The holder is never stored as a tag because every call builds a new view and binds it at
        // once.
        bindHeader(type, headerViewHolder);
        return convertView;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads back the bean that bindSlider stored under "extra" for this slide.
        Bundle bundle = slider.getBundle();
        NewsBean newsBean = (NewsBean) bundle.getSerializable("extra");
        CommonUtils.openZtxNewsData(context, newsBean);
    }

    /**
     * View references for the single header row, filled anew on each getView call.
     */
    class MoreHeaderViewHolder {
        RelativeLayout sliderContainer;
        SliderLayout slider;
        ImageView djyIcon;
        ImageView dyyIcon;
        ImageView qmyIcon;
        ImageView szyIcon;
        ImageView xmyIcon;
    }
}
