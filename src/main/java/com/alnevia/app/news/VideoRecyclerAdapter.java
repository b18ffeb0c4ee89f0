/*
 * Feeds a RecyclerView of video news, where each NewsBean becomes either a video player row or an
 * image slider row. getItemViewType returns 2 only for items that CommonUtils.isZt accepts and
 * whose typeId is 13, and 1 for all others. onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it. The slider rows build one CustomSliderView for each entry in the
 * item's sliderImages. The adapter also listens for slider clicks.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.squareup.picasso.Picasso;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseSliderView.OnSliderClickListener {
    private Context context;
    /**
     * Starts empty, so the list shows no rows until items are put into it.
     */
    private List<NewsBean> newsList = new ArrayList<>();

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ZQVideoPlayerStandard videoPlayer;
        TextView titleView;
        TextView timeView;
        TextView originView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.video_player);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            originView = itemView.findViewById(R.id.tv_orange);
        }
    }

    /**
     * Sets up the slider's transformer, animation and 3000 duration once, when the holder is
     * created.
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {
        SliderLayout slider;

        public SliderViewHolder(View itemView) {
            super(itemView);
            slider = itemView.findViewById(R.id.slider);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            slider.setDuration(3000);
        }
    }

    public VideoRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Only types 1 and 2 get a holder; any other value would return null, which is why
        // getItemViewType returns nothing else.
        switch (viewType) {
            case 2:
                View slider = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                holder = new SliderViewHolder(slider);
                break;
            case 1:
                View itemVideo = inflater.inflate(R.layout.item_videoview, parent, false);
                holder = new VideoViewHolder(itemVideo);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int pos) {
        NewsBean newsBean = newsList.get(pos);
        int viewType = 1;
        // Both checks are needed: an isZt item with any other typeId still gets a video row.
        if(CommonUtils.isZt(newsBean)){
            int typeId = newsBean.getTypeId();
            if(typeId == 13){
                viewType = 2;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            videoViewHolder.titleView.setText(newsList.get(position).getTitle());
            // Date and origin are written only when present, and the title always.
            if (!TextUtils.isEmpty(newsList.get(position).getRelease_date())) {
                videoViewHolder.timeView.setText(newsList.get(position).getRelease_date());
            }
            if(!TextUtils.isEmpty(newsList.get(position).getOrigin())){
                videoViewHolder.originView.setText(newsList.get(position).getOrigin());
            }

            // Passes the item's link, the value 1 and its title to the player.
            videoViewHolder.videoPlayer.setUp(newsList.get(position).getLink(), 1, newsList.get(position).getTitle());

            // Glide request for the title image, passed pic_loading, ending with the player's
            // thumbImageView as the argument.
            com.bumptech.glide.BitmapRequestBuilder builder = com.bumptech.glide.Glide.with(context).load(newsList.get(position).getTitle_img()).asBitmap();
            builder.placeholder(R.drawable.pic_loading);
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(videoViewHolder.videoPlayer.thumbImageView);
        }else if(holder instanceof SliderViewHolder){
            // Items with no slider images leave the slider row as it was.
            if(newsList.get(position).sliderImages == null || newsList.get(position).sliderImages.size() == 0) return;
            SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;

            // Called on the slider before any slides are added for this bind.
            sliderViewHolder.slider.removeAllSliders();
            for(int i = 0 ;i < newsList.get(position).sliderImages.size(); i++){
                NewsBean sliderNews = newsList.get(position).sliderImages.get(i);
                CustomSliderView customSliderView = new CustomSliderView(context);

                customSliderView.setTextSize(14);
                customSliderView.setPicasso(Picasso.get());
                customSliderView.bundle(new Bundle());

                String imgUrl = "";
                // Image source order: title_img first, then typeImg; with neither, the slide is
                // still added but gets no image, title, placeholders or click listener.
                if(!TextUtils.isEmpty(sliderNews.getTitle_img())){
                    imgUrl = sliderNews.getTitle_img();
                } else if(!TextUtils.isEmpty(sliderNews.getTypeImg())){
                    imgUrl = sliderNews.getTypeImg();
                }
                if(!TextUtils.isEmpty(imgUrl)){
                    customSliderView.image(imgUrl);
                    customSliderView.description(sliderNews.getTitle());
                    customSliderView.empty(R.drawable.pic_loading);
                    customSliderView.error(R.drawable.pic_loading);
                    customSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    customSliderView.setOnSliderClickListener(this);
                }
                // Keep the news item with the slide for click handling
                customSliderView.getBundle().putSerializable("extra", sliderNews);
                sliderViewHolder.slider.addSlider(customSliderView);
            }
            // The indicator is set after all slides are added, and the animation and 3000 duration
            // are applied again on every bind.
            sliderViewHolder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            sliderViewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            sliderViewHolder.slider.setDuration(3000);

        }

    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so the RecyclerView then sees zero rows.
        if (newsList == null) {
            return 0;
        }
        return newsList.size();
    }

    @Override
    public void onSliderClick(BaseSliderView sliderView) {

    }
}
