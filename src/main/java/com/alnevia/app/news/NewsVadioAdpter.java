/*
 * Turns a flat list of NewsBean into three kinds of list rows: a video player row by default, a
 * slider of videos for items that CommonUtils.isZt accepts and that have type id 13, and a
 * NewsCommonView for type id 16. getView builds a new row and a new VadioViewHolder on every call
 * and never reuses convertView; bindView then fills the holder according to the row's type. The
 * logged-in user is read once in the constructor. When present, it supplies the user and org ids
 * passed to the video player and to each video slide.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomVadioSliderView;
import com.squareup.picasso.Picasso;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

class NewsVadioAdpter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {


    /**
     * setNewsList stores the list as given, without copying it, and getCount and getItem read it
     * directly.
     */
    private List<NewsBean> newsList = new ArrayList<NewsBean>();
    private final Context context;
    /**
     * Read once when the adapter is built. It may be null, and both bindView paths check it before
     * reading ids.
     */
    UserVo loginUser;

    public NewsVadioAdpter(Context mContext) {

        this.context = mContext;
        loginUser = UserVo.getLoginUserInfo(mContext);
    }

    /**
     * A null list is ignored, since getCount reads newsList without a null check.
     */
    public void setNewsList(List<NewsBean> newsList) {
        if (newsList == null) {
            return;
        }
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public NewsBean getItem(final int position) {
        // A position outside the list throws from List.get, because only a null list is guarded.
        return newsList != null ? newsList.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
    @Override public int getViewTypeCount() {
        // Covers the three values getItemViewType returns (0, 1 and 2).
        return 3;
    }
    @Override
    public int getCount() {
        return newsList.size();
    }


    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = newsList.get(position);
        // The order sets priority. An item accepted by isZt with type id 13 becomes a slider; type
        // id 16 becomes a common view; everything else, including isZt items with other type ids,
        // becomes a video row.
        if (CommonUtils.isZt(newsBean) && newsBean.getTypeId() == 13) {
            return 1;
        }
        if (newsBean.getTypeId() == 16) {
            return 2;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int viewType = getItemViewType(position);
        // A new holder and view are made on every call and convertView is overwritten, so rows are
        // never recycled and no tag is needed.
        VadioViewHolder holder = new VadioViewHolder();
        switch (viewType) {
            case 0: {
                convertView = inflater.inflate(R.layout.item_videoview, parent, false);
                holder.videoPlayer = (ZQVideoPlayerStandard) convertView.findViewById(R.id.video_player);
                holder.titleView = convertView.findViewById(R.id.tv_title);
                holder.timeView = convertView.findViewById(R.id.tv_time);
                holder.originView = convertView.findViewById(R.id.tv_orange);
            }
            break;
            case 1:
                // The slider row reuses fragment_news_bar_item, the same header layout
                // NewsTopicAreaAdapter uses.
                convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                holder.sliderView = (SliderLayout) convertView.findViewById(R.id.slider);
                holder.sliderView.setPresetTransformer(SliderLayout.Transformer.Default);
                holder.sliderView.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
                holder.sliderView.setDuration(3000);
                break;

            case 2:
                convertView = new NewsCommonView(context);
                holder.commonView = (NewsCommonView) convertView;
                break;

        }
        bindView(position, viewType, holder);
        return convertView;
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
    }

    /**
     * Fills only the holder fields that getView set for this viewType. The fields of other types
     * are left null.
     */
    private void bindView(final int position, final int viewType, VadioViewHolder holder) {
        switch (viewType) {
            case 0: {
                holder.titleView.setText(newsList.get(position).getTitle());
                // Release date and origin are set only when non-empty. Because the view is new,
                // the layout's own text shows otherwise.
                if (!TextUtils.isEmpty(newsList.get(position).getRelease_date()))
                    holder.timeView.setText(newsList.get(position).getRelease_date().split(" ")[0]);
                if (!TextUtils.isEmpty(newsList.get(position).getOrigin()))
                    holder.originView.setText(newsList.get(position).getOrigin());
                holder.videoPlayer.setUp(newsList.get(position).getLink(), 1, "");
                // Skipped when no user is logged in, since the call reads the user's and org's
                // ids.
                if (loginUser != null) {
                    holder.videoPlayer.M(newsList.get(position).getContent_id(), loginUser.getUserId(), loginUser.getOrgId(), "https://app.example/cbsxf_v2/videoRecoder/addlg.do");
                }
                com.bumptech.glide.BitmapRequestBuilder request = com.bumptech.glide.Glide.with(context).load(newsList.get(position).getTitle_img()).asBitmap();
                request.placeholder(R.drawable.pic_loading);
                request.dontAnimate();
                request.centerCrop();
                // The cover image goes into the player's thumbImageView, center-cropped, with
                // pic_loading while it loads.
                request.into(holder.videoPlayer.thumbImageView);

                // The tap opens the item's video activity with its title. position is final, so
                // the listener keeps this row's index.
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openVideoNewsActivity(context, newsList.get(position), newsList.get(position).getTitle());
                    }
                });

                break;
            }
            case 1: {


                // A slider item without sliderImages returns before any slide is added, leaving an
                // empty slider.
                if (newsList.get(position).sliderImages == null || newsList.get(position).sliderImages.size() == 0) {
                    return;
                }


                // Clearing first keeps this rebuild self-contained, even though the SliderLayout
                // was just inflated.
                holder.sliderView.removeAllSliders();
                for (int i = 0; i < newsList.get(position).sliderImages.size(); i++) {
                    NewsBean bean = newsList.get(position).sliderImages.get(i);

                    CustomVadioSliderView textSliderView = new CustomVadioSliderView(context);
                    // The size is fixed at 14 here, while NewsTopicAreaAdapter reads it from each
                    // bean.
                    textSliderView.setTextSize(14);
                    textSliderView.setPicasso(Picasso.get());
                    textSliderView.bundle(new Bundle());
                    String url = "";
                    // The title image is preferred and the type image is the fallback. Without
                    // either, the slide is added with no image, video info or listener.
                    if (TextUtils.isEmpty(bean.getTitle_img())) {
                        url = bean.getTypeImg();
                    } else {
                        url = bean.getTitle_img();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        // Video info is attached only when a user is logged in, as for type 0.
                        if (loginUser != null) {
                            textSliderView.setVideoInfo(bean.getLink(), bean.getTitle(), bean.getContent_id(), loginUser.getUserId(), loginUser.getOrgId());
                        }
                        textSliderView
                                .image(url)
                                .description(bean.getTitle())
                                .empty(R.drawable.pic_loading)
                                .error(R.drawable.pic_loading)
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);

                    }
                    //add your extra information
                    textSliderView.getBundle().putSerializable("extra", bean);
                    // Each slide's bundle carries its bean under "extra", as in
                    // NewsTopicAreaAdapter.
                    holder.sliderView.addSlider(textSliderView);
                }
                // Indicator, animation and a 3000 ms duration are applied after the slides,
                // matching getView's setup.
                holder.sliderView.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                holder.sliderView.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
                holder.sliderView.setDuration(3000);
                break;
            }
            case 2: {

                // Unlike NewsTopicAreaAdapter, refreshActions and the playlist listener are not set
                // here.
                holder.commonView.setNewsBean(newsList.get(position));
                break;
            }

        }

    }

    /**
     * Only the fields for the row's own type are set; the rest stay null for that row.
     */
    class VadioViewHolder {
        ZQVideoPlayerStandard videoPlayer;
        TextView originView;
        TextView titleView;
        TextView timeView;
        SliderLayout sliderView;
        NewsCommonView commonView;
    }
}
