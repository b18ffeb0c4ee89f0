/*
 * List adapter with one fixed header row at position 0 followed by one row per NewsBean. The
 * header holds a video play button and three text links that open other channel lists. News rows
 * show the title, the date part of the release time, the origin and an optional image. A list of
 * dynamic URLs is read once, from JSON in shared preferences, when the adapter is built, and is
 * used only by the play button. setNewsList swaps in the caller's list, and the caller must then
 * call notifyDataSetChanged.
 */
package com.alnevia.app.dbuild;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.common.DynamicUrlBean;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.video.BLBLOnlineVideoPlayActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HsysAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    LayoutInflater inflater;
    private Context context;

    /**
     * Stays empty unless saved JSON is found at construction, in which case the parsed list
     * replaces it.
     */
    private List<DynamicUrlBean> dynamicUrlList = new ArrayList<DynamicUrlBean>();
    private final SharedPreferencesHelper prefsHelper;

    private List<NewsBean> newsList = new ArrayList<NewsBean>();

    /**
     * Stores the caller's list reference, so the caller's later changes to that list reach the
     * adapter once it is notified.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList  =newsList;
    }

    class ViewHolder {
        ImageView videoPlayButton;
        WebView videoWebView;

        TextView tvText;
        TextView moviesText;
        TextView otherText;

        TextView titleText;
        TextView timeText, originText;
        ImageView newsImage, videoIcon;
    }


    /**
     * Reads the "dynamic_url_list" preference and parses it with Gson into DynamicUrlBean items;
     * an empty or missing value keeps the empty list.
     */
    public HsysAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        prefsHelper = SharedPreferencesHelper.getDefaultHelper(mContext);

        String saveDynamicJson = prefsHelper.getValue("dynamic_url_list");
        if (!TextUtils.isEmpty(saveDynamicJson)) {
            Type dynamicType = new TypeToken<List<DynamicUrlBean>>() {
            }.getType();
            this.dynamicUrlList = CommonUtils.kGson.fromJson(saveDynamicJson, dynamicType);
        }
    }


    @Override
    public int getCount() {
        // One extra row for the header, so an empty news list still yields a count of 1.
        return newsList.size()+1;
    }

    @Override
    public NewsBean getItem(int position) {
        // Position 0 is the header and has no item; other positions shift down by one, so position
        // 3 returns newsList index 2.
        if(position == 0){
            return null;
        }
        return newsList.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types, which matches getViewTypeCount: 0 for the header, 1 for news rows.
        if(position == 0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        // convertView is not reused: each call inflates a new view and a new holder for its type.
        View view = null;
        int itemViewType = getItemViewType(position);
        final ViewHolder holder = new ViewHolder();
        switch (itemViewType){
            case 0://头布局
                view = inflater.inflate(R.layout.activity_hsys_header, null);

                holder.videoPlayButton = (ImageView) view.findViewById(R.id.gcdy_video_play);
                holder.videoPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the first dynamic URL whose channel id equals "10006", ignoring
                        // case; if none matches, the tap does nothing.
                        for (DynamicUrlBean du : dynamicUrlList) {
                            if (du.getChannel_id().equalsIgnoreCase("10006")) {
                                BLBLOnlineVideoPlayActivity.launch("", du.getUrl());
                                break;
                            }
                        }
                    }
                });
                holder.videoWebView = (WebView) view.findViewById(R.id.online_video_play1);

                holder.moviesText = (TextView) view.findViewById(R.id.hsys_movies);
                holder.moviesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Each header link sends its channel id and a label string under the same
                        // keys. "1221" opens HsysMoviesListActivity, while "1222" and "1223" open
                        // ChannelNewsListActivity.
                        bundle.putString("key_channel_id", "1221");
                        bundle.putString("key_channel_name",
                                context.getString(R.string.label_dyjy_yp));
                        ActivityUtils.startActivity(context, HsysMoviesListActivity.class, bundle);
                    }
                });
                holder.tvText = (TextView) view.findViewById(R.id.hsys_tv);
                holder.tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", "1222");
                        bundle.putString("key_channel_name",
                                context.getString(R.string.label_hsys_ds));
                        ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                    }
                });
                holder.otherText = (TextView) view.findViewById(R.id.hsys_other);
                holder.otherText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", "1223");
                        bundle.putString("key_channel_name",
                                context.getString(R.string.label_hsys_other));
                        ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                    }
                });
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_common_news_item, null);
                holder.titleText = (TextView) view.findViewById(R.id.news_title);
                holder.timeText = (TextView) view.findViewById(R.id.news_time);
                holder.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
                holder.newsImage = (ImageView) view.findViewById(R.id.news_image);
                holder.originText = (TextView) view.findViewById(R.id.news_origin);
                break;
        }
        view.setTag(holder);
        // bindItem returns at once for the header, so only news rows get data.
        bindItem(position,holder);
        return view;
    }

    // 渲染item
    private void bindItem(int position, ViewHolder holder) {
        if(position == 0){
            return;
        }
        final NewsBean item = getItem(position);
        if(item == null){
            return;
        }
        int itemViewType = getItemViewType(position);
        holder.titleText.setText(item.getTitle());

        // With a non-empty release date, channel items show no time and other items show the text
        // before the first space, so "X Y" shows "X". An empty or null date is set as it is.
        if (!TextUtils.isEmpty(item.getRelease_date())) {
            if (item.isChannel()) {
                holder.timeText.setText("");
            } else {
                holder.timeText.setText (item.getRelease_date().split(" ")[0]);
            }
        } else {
            holder.timeText.setText(item.getRelease_date());
        }

        // The origin is hidden when it is empty or when CommonUtils.isZt reports the item;
        // otherwise it is shown with its text.
        if (TextUtils.isEmpty(item.getOrigin()) || CommonUtils.isZt(item)) {
            holder.originText.setVisibility(View.GONE);
        } else {
            holder.originText.setVisibility(View.VISIBLE);
            holder.originText.setText(item.getOrigin());
        }

        if(itemViewType == 1){
            // Without a title image the image view is hidden. Otherwise Glide loads it without
            // animation, fitted to the view and with a loading placeholder.
            if (TextUtils.isEmpty(item.getTitle_img())) {
                holder.newsImage.setVisibility(View.GONE);
            } else {
                holder.newsImage.setVisibility(View.VISIBLE);

                com.bumptech.glide.DrawableRequestBuilder builder = Glide.with(context)
                        .load(item.getTitle_img());

                builder.dontAnimate();
                builder.fitCenter();
                builder.placeholder(R.drawable.pic_loading);
                builder.into(holder.newsImage);
                if (holder.videoIcon != null) {
                    // The video icon appears only when there is an image and videoFlag is "1"; the
                    // null check guards against a row layout that has no iv_video view.
                    if(!TextUtils.isEmpty(item.getTitle_img())&&"1".equals(item.getVideoFlag())){
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }else{
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean news = (NewsBean) slider.getBundle().getSerializable("extra");
    }
}
