/*
 * Feeds a news list view whose rows are mixed by position: a banner slider at 0, a header tile at
 * 1, top news from 2, a horizontal image strip right after the top news, then the plain news list.
 * getItemViewType picks one of six layouts from the position and the item's fields. getView
 * inflates that layout once into a NewsHolder, and bindView fills it for the current position.
 * Taps open news through CommonUtils.openZtxNewsData or start the channel or more-list screens,
 * and audio items are handed to the shared FloatingAudioPlayer.
 */
package com.alnevia.app.dbuild;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.R;
import com.alnevia.app.news.ImageBitmapTarget;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsNoSizeAdapter;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DjNewsFragmentAdapter extends BaseAdapter {
    /**
     * Items for the horizontal image strip row that follows the top news.
     */
    private List<NewsBean> imageNews = new ArrayList<>();
    /**
     * Plain news rows, placed after the image strip.
     */
    private List<NewsBean> listNews = new ArrayList<>();
    /**
     * Top news rows, starting at position 2; their count also moves the strip and everything after
     * it.
     */
    private List<NewsBean> topNews = new ArrayList<>();
    /**
     * Slides for the banner row at position 0.
     */
    private List<NewsBean> bannerNews = new ArrayList<>();
    /**
     * Item for the header tile at position 1; when null, that row is hidden.
     */
    private NewsBean headerNews;

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Read once from the "audioShow" preference, defaulting to "0"; radio play icons appear only
     * when it is "1", so later changes to the preference do not reach this adapter instance.
     */
    private final String audioShowFlag;


    public DjNewsFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        audioShowFlag = SharedPreferencesHelper.getDefaultHelper(context).getValue("audioShow", "0");
    }

    @Override
    public int getViewTypeCount() {
        // Six types, numbered 0 to 5, matching the values getItemViewType returns; ListView needs
        // every type to fall in [0, count).
        return 6;
    }

    /**
     * Holds the views of every layout together. Each row fills only the fields of its own layout
     * and leaves the rest null, which is why bindView checks some fields for null before use.
     */
    class NewsHolder {
        ImageView newsImage;
        TextView titleView;
        LinearLayout rootLayout;
        ImageView tuwenImage;

        ImageView videoIcon;

        //播放图标
        ImageView radioIcon;

        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView timeView;
        TextView originView;

        //专题
        ImageView ztFlag;

        //slider
        RelativeLayout sliderRoot;
        SliderLayout sliderView;

        LinearLayout titleLayout;

        RecyclerView imageList;

    }
    /**
     * Positions 0, 1 and the strip position are handled first, each returning early. Other rows
     * get the shared title, time and origin binding, then a branch on the view type.
     */
    private void bindView(final int position, NewsHolder viewHolder) {
        int itemViewType = getItemViewType(position);

        //轮播滚动图
        if (position == 0) {
            // With no banners the slider row is hidden and its height reset to wrap content, so an
            // empty row takes no space.
            if (bannerNews == null || bannerNews.size() == 0){
                viewHolder.sliderView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.sliderRoot.setVisibility(View.GONE);
                return;
            }
            // The fixed height of 360 is in pixels, because LayoutParams takes pixel sizes.
            viewHolder.sliderView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            360));
            viewHolder.sliderRoot.setVisibility(View.VISIBLE);

            // Old slides are cleared first; otherwise a recycled slider row would gain a duplicate
            // set of slides on every bind.
            viewHolder.sliderView.removeAllSliders();
            for (int i = 0; i < bannerNews.size(); i++) {

                NewsBean banner = bannerNews.get(i);
                // A text size of 0 means none was set and falls back to 14. Any other value is cut
                // to an int, so 16.5f becomes 16.
                float size = banner.getTextSize();
                if (banner.getTextSize() == 0f)
                    size = 14f;
                final CustomSliderView sliderView = new CustomSliderView(context);
                // 标题字号，默认14
                sliderView.setTextSize((int) size);

                sliderView.setPicasso(Picasso.get());
                sliderView.bundle(new Bundle());
                // The title image is preferred and the type image used as a fallback. A banner
                // with neither still gets a slide, but with no image, description or click
                // listener.
                String title_img = "";
                if (!TextUtils.isEmpty(banner.getTitle_img())) {
                    title_img = banner.getTitle_img();
                } else {
                    title_img = banner.getTypeImg();
                }
                //image
                    if (!TextUtils.isEmpty(title_img)) {
                        sliderView.image(title_img);
                        sliderView.description(banner.getTitle());
                        sliderView.empty(R.drawable.pic_loading);
                        sliderView.error(R.drawable.pic_loading);
                        sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // The bean is read back from the slide's bundle under "extra",
                                // which is filled after the listener is attached and before any
                                // click can happen.
                                NewsBean banner = (NewsBean) slider.getBundle().getSerializable("extra");
                                CommonUtils.openZtxNewsData(context, banner);
                            }
                        });
                    }

                    sliderView.getBundle().putSerializable("extra", banner);
                    viewHolder.sliderView.addSlider(sliderView);
            }

            // Indicator, description animation and a 3000 ms interval between slides are set after
            // the slides are added.
            viewHolder.sliderView.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            viewHolder.sliderView.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            viewHolder.sliderView.setDuration(3000);

            return;
        }

        if (position == 1) {
            // A missing header hides the whole row. A header without a title image skips this
            // block and falls through to the general binding, which for view type 3 ends in the
            // case 3 branch.
            if (headerNews == null) {
                viewHolder.rootLayout.setVisibility(View.GONE);
                return;
            }

            viewHolder.rootLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(((NewsBean) this.getItem(position)).getTitle_img())) {
                com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(((NewsBean) this.getItem(position)).getTitle_img());
                requestBuilder.placeholder(R.drawable.pic_loading);
                requestBuilder.dontAnimate();
                requestBuilder.into(viewHolder.newsImage);

                viewHolder.newsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerNews == null) return;
                        // Channel-flag value 2 opens the channel list with the item's content id
                        // and title. Content id "181834" opens DjMoreListActivity with channel id
                        // "2539". Anything else opens the news item itself.
                        if (((NewsBean) getItem(position)).getChannel_news_flag() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_channel_id", ((NewsBean) getItem(position)).getContent_id());
                            bundle.putString("key_channel_name", ((NewsBean) getItem(position)).getTitle());

                            ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                        } else {
                            //跳转到固定Activity
                            if("181834".equals(((NewsBean) getItem(position)).getContent_id())){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_channel_id","2539");
                                bundle.putSerializable("title", context.getString(R.string.seen_more));
                                ActivityUtils.startActivity(context, DjMoreListActivity.class,bundle);
                            }else{
                                CommonUtils.openZtxNewsData(context, (NewsBean) getItem(position));
                            }
                        }
                    }
                });

                return;
            }

        }

        // The strip row hides its title bar and rebuilds the strip from imageNews; getItem returns
        // null here when imageNews is empty, so nothing is bound.
        if (position == topNews.size() + 2) {
            if (getItem(position) == null) return;
            viewHolder.titleLayout.setVisibility(View.GONE);

            setupImageList(viewHolder.imageList, imageNews);
            return;
        }

        // Every other position gets a single NewsBean from getItem.
        final NewsBean newsBean = (NewsBean) this.getItem(position);
        if (newsBean == null){
            return;
        }
        String title = newsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            if (viewHolder.titleView != null)
                viewHolder.titleView.setText(title.replace("//n", "/n"));
        }

        if (viewHolder.timeView != null)
            viewHolder.timeView.setText(newsBean.getRelease_date().split(" ")[0]);
        if (viewHolder.originView != null) {
            if (TextUtils.isEmpty(newsBean.getOrigin())) {
                // An empty origin shows the app name string instead.
                viewHolder.originView.setText(R.string.app_name_net);
            } else {
                viewHolder.originView.setText(newsBean.getOrigin());
            }
        }

        /*判断是否是专题内容*/
        if ((itemViewType == 3) && (newsBean.getTypeId() == 7)) {
            if (topNews.size() == 0) {
                viewHolder.rootLayout.setVisibility(View.GONE);

                return;

            }

            viewHolder.rootLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newsBean.getTitle_img())) {

                com.bumptech.glide.BitmapTypeRequest<String> speRequest = com.bumptech.glide.Glide.with(context).load(newsBean.getTitle_img()).asBitmap();
                speRequest.placeholder(R.drawable.pic_loading);
                speRequest.dontAnimate();
                speRequest.centerCrop();

                speRequest.into(new ImageBitmapTarget(viewHolder.newsImage, context));
                viewHolder.newsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsBean == null) return;
                        if (newsBean.getChannel_news_flag() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_channel_id", newsBean.getContent_id());
                            bundle.putString("key_channel_name", newsBean.getTitle());
                            ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                        } else {
                            CommonUtils.openZtxNewsData(context, newsBean);
                        }
                    }
                });
                return;
            }
        }

        switch (itemViewType) {
            case 0: //图文

                com.bumptech.glide.BitmapTypeRequest<String> speRequest;
                // This layout loads the type image, not the title image, through
                // ImageBitmapTarget.
                speRequest = com.bumptech.glide.Glide.with(context).load(newsBean.getTypeImg()).asBitmap();
                speRequest.dontAnimate();
                speRequest.centerCrop();
                speRequest.placeholder(R.drawable.pic_loading);
                speRequest.into(new ImageBitmapTarget(viewHolder.newsImage, context));

                // The video badge shows only when the video flag is exactly "1".
                if (viewHolder.videoIcon != null) {
                    if ("1".equals(newsBean.getVideoFlag()))
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    else
                        viewHolder.videoIcon.setVisibility(View.GONE);
                }


                break;
            // getItemViewType picks this type only when the attachment list is not empty, so the
            // read of index 0 below has an entry.
            case 1:
                //多图
                List<NewsBean.AttachBean> list = newsBean.getAttach_list();

                // The multi-image layout reads up to three attachments; slots without an
                // attachment are cleared.
                com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(list.get(0).getImg_path());
                requestBuilder.placeholder(R.drawable.pic_loading);
                requestBuilder.dontAnimate();
                requestBuilder.centerCrop();
                requestBuilder.into(viewHolder.imageOne);


                if (list.size() > 1) {
                    requestBuilder = com.bumptech.glide.Glide.with(context).load(list.get(1).getImg_path());
                    requestBuilder.placeholder(R.drawable.pic_loading);
                    requestBuilder.dontAnimate();
                    requestBuilder.centerCrop();
                    requestBuilder.into(viewHolder.imageTwo);
                } else {
                    // Clearing the unused slot stops a recycled row from still showing an image
                    // from the item it held before.
                    com.bumptech.glide.Glide.clear(viewHolder.imageTwo);
                }

                if (list.size() > 2) {
                    requestBuilder = com.bumptech.glide.Glide.with(context).load(list.get(2).getImg_path());
                    requestBuilder.placeholder(R.drawable.pic_loading);
                    requestBuilder.dontAnimate();
                    requestBuilder.centerCrop();
                    requestBuilder.into(viewHolder.imageThree);
                } else {
                    com.bumptech.glide.Glide.clear(viewHolder.imageThree);
                }
                break;
            case 2: //文本

                //专题标签
                if (newsBean.isZt()) {
                    viewHolder.ztFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ztFlag.setVisibility(View.GONE);
                }

                String imgPath = newsBean.getTitle_img();
                // Text rows without a title image hide the image view, so the text can use that
                // space.
                if (TextUtils.isEmpty(imgPath)) {
                    viewHolder.newsImage.setVisibility(View.GONE);
                } else {
                    viewHolder.newsImage.setVisibility(View.VISIBLE);
                    speRequest = com.bumptech.glide.Glide.with(context).load(imgPath).asBitmap();
                    speRequest.centerCrop();
                    speRequest.dontAnimate();
                    speRequest.placeholder(R.drawable.pic_loading);
                    speRequest.into(new ImageBitmapTarget(viewHolder.newsImage, context));
                }
                if (viewHolder.videoIcon != null) {
                    if ("1".equals(newsBean.getVideoFlag()))
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    else
                        viewHolder.videoIcon.setVisibility(View.GONE);
                }
                // The play icon needs both a non-empty radio value on the item and the audio
                // preference set to "1"; a tap hands the item to playRadio.
                if (!TextUtils.isEmpty(newsBean.getRadio()) && "1".equals(audioShowFlag)) {
                    viewHolder.radioIcon.setVisibility(View.VISIBLE);

                    viewHolder.radioIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playRadio(newsBean);
                        }
                    });

                } else {
                    viewHolder.radioIcon.setVisibility(View.GONE);
                }

                break;
            case 3: //专题
                // Special-topic rows load the title image as a bitmap straight into the view, with
                // no crop and no custom target.
                com.bumptech.glide.BitmapRequestBuilder ztRequest = com.bumptech.glide.Glide.with(context).load(newsBean.getTitle_img()).asBitmap();
                ztRequest.placeholder(R.drawable.pic_loading);
                ztRequest.dontAnimate();
                ztRequest.into(viewHolder.newsImage);
                viewHolder.newsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsBean == null) return;
                        if (newsBean.getChannel_news_flag() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_channel_id", newsBean.getContent_id());
                            bundle.putString("key_channel_name", newsBean.getTitle());
                            ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                        } else {

                            CommonUtils.openZtxNewsData(context, newsBean);
                        }
                    }
                });
                break;
        }
    }

    public void setupImageList(RecyclerView imageList, List<NewsBean> content) {
        // The strip is given a new list copied from content on every bind, and the click handler
        // looks items up in imageListItems.
        List<NewsBean> recycleList = new ArrayList<>();
        recycleList.addAll(content);
        imageListItems = recycleList;
        NewsNoSizeAdapter adapter = new NewsNoSizeAdapter(imageListItems, context, viewMode, null, null);
        imageList.setAdapter(adapter);
        // The strip scrolls horizontally and is not reversed.
        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setListener(new NewsNoSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                    // An entry whose title image equals the "seen more" string opens
                    // DjMoreListActivity with channel id "2539"; any other entry opens its own
                    // channel list.
                    if(imageListItems.get(position).getTitle_img().equals(context.getString(R.string.seen_more))){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_channel_id","2539");
                        bundle.putSerializable("title", context.getString(R.string.seen_more));
                        ActivityUtils.startActivity(context, DjMoreListActivity.class,bundle);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", imageListItems.get(position).getContent_id());
                        bundle.putString("key_channel_name", imageListItems.get(position).getTitle());
                        ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
                    }

            }
        });
    }
    /**
     * Passed to each NewsNoSizeAdapter; it is package-private, and this class only reads it.
     */
    int viewMode;
    /**
     * Replaced on every setupImageList call; the click handler reads this field when the click
     * happens, so it always sees the newest copy.
     */
    List<NewsBean> imageListItems;


    public void playRadio(NewsBean newsBean) {
        // Playback goes entirely through addToPlaylist and the shared player.
        addToPlaylist( newsBean);

    }

    /**
     * Set to the shared instance on every addToPlaylist call.
     */
    private FloatingAudioPlayer playerPopup;
    /**
     * The shared floating player is shown. With an empty or single-item playlist, this item
     * replaces whatever is there and plays from index 0; with more items, it plays the first entry
     * whose content id matches, or appends this item and plays it when there is no match.
     */
    private void addToPlaylist( NewsBean newsBean) {
        playerPopup = FloatingAudioPlayer.getInstance(context);
        // The title is set and the player shown before playback starts, so the floating player
        // appears even while the track is still loading.
        playerPopup.titleView.setText(newsBean.getTitle());
        playerPopup.showFloating();
        if (playerPopup.playList.size() == 0)
            {
            playerPopup.playList.add(newsBean);

            playerPopup.playAt(0);
        } else if(playerPopup.playList.size()==1)
        {
            playerPopup.playList.clear();
            playerPopup.playList.add(newsBean);

            playerPopup.playAt(0);
        }else{
            // Worked example: with a playlist [A, B, C], tapping B finds index 1 and plays it.
            // Tapping D finds no match, so D is appended and played at index 3.
            int playIndex = -1;
            for (int i = 0; i < playerPopup.playList.size(); i++) {
                if (playerPopup.playList.get(i).getContent_id().equals(newsBean.getContent_id())) {
                    playIndex = i;
                    break;
                }
            }
            if (playIndex == -1) {
                playerPopup.playList.add(newsBean);
                playIndex = playerPopup.playList.size() - 1;
            }
            playerPopup.playAt(playIndex);
        }
    }

    /**
     * Holds an image URL and an action callback; the title argument is not stored.
     */
    public static class ChannelEntry {


        private ActionCallback action;

        public ChannelEntry(String title, String imageUrl, ActionCallback action) {

            this.imageUrl = imageUrl;
            this.action = action;
        }

        public ActionCallback getAction() {
            return action;
        }

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row stays enabled, as in the BaseAdapter default.
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the top news count changes.
        return position;
    }

    @Override
    public int getCount() {
        // One row each is always kept for the banner slot at position 0, the header slot at
        // position 1 and the image strip, plus all list and top news items.
        return 3 + listNews.size() + topNews.size();
    }

    @Override
    public Object getItem(int position) {
        // The return type depends on the position: the banner list at 0, the header bean at 1, the
        // image list at the strip position, and a single NewsBean everywhere else. Only the
        // single-bean positions may be cast to NewsBean.
        if (position == 0) {
            if (bannerNews!=null&&bannerNews.size() > 0)
                return bannerNews;
            else
                return null;
        }

        if (position == 1) {
            if (headerNews != null)
                return headerNews;
            else
                return null;
        }

        // Positions 2 to topNews.size() + 1 map to topNews[position − 2]; with 2 top items,
        // positions 2 and 3 give entries 0 and 1.
        if (position > 1 && (position < (topNews.size() + 2))) {
            if (topNews.size() > 0)

                return topNews.get(position - 2);
            else
                return null;
        } else {
            if (position == topNews.size() + 2) {


                if (imageNews.size() > 0)
                    return imageNews;
                else
                    return null;
            }
        }


        // The remaining positions come from the list news, offset by banner, header, strip and top
        // rows: with 2 top items, position 5 gives listNews[0].
        return listNews.get(position - 3 - topNews.size());
    }

    @Override
    public int getItemViewType(int position) {

        // The fixed positions are checked before getItem, so the banner and strip lists are never
        // cast to NewsBean. Single items then map: special topic gives 3, type id 2 gives 0, type
        // id 7 gives 3, attachments give 1, and anything else gives 2.
        if (position == 0) {
            return 5; //轮播图特殊类型
        } else {
            if (position == 1) {
                return 3; //专题特殊类型
            }

            if (position == topNews.size() + 2) {
                return 4; //图片列表
            }
            NewsBean itemData = (NewsBean) this.getItem(position);
            //如果是专题
            if (CommonUtils.isZt(itemData)) {
                return 3;
            }
            if (!TextUtils.isEmpty("" + itemData.getTypeId())) {
                if (itemData.getTypeId() == 2) {
                    Log.e("wjldddddd", itemData.getTitle() + " | " + itemData.getTypeImg());
                    return 0;
                } else if (itemData.getTypeId() == 7) {
                    return 3;
                }
            }

            List<NewsBean.AttachBean> list = itemData.getAttach_list();
            if (list != null && list.size() > 0) return 1;

            return 2;
        }
    }

    /**
     * ListView only passes a convertView made for the same view type, so a recycled view's tagged
     * holder always matches the layout the type needs.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        NewsHolder viewHolder;

        int type = this.getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh holder is created on every call, but it is used only when a new view is
        // inflated; otherwise the tagged holder replaces it.
        viewHolder = new NewsHolder();
        if (convertView == null) {
            switch (type) {
                //图文
                case 0:
                    itemView = inflater.inflate(R.layout.news_tuwen_layout, null);
                    viewHolder.newsImage = (ImageView) itemView.findViewById(R.id.news_image);
                    viewHolder.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
                    viewHolder.titleView = (TextView) itemView.findViewById(R.id.news_title);
                    viewHolder.originView = (TextView) itemView.findViewById(R.id.news_origin);
                    viewHolder.timeView = (TextView) itemView.findViewById(R.id.news_time);
                    break;

                case 1: //多图

                    itemView = inflater.inflate(R.layout.news_twjl_layout, null);
                    viewHolder.imageOne = (ImageView) itemView.findViewById(R.id.news_image1);
                    viewHolder.imageTwo = (ImageView) itemView.findViewById(R.id.news_image2);
                    viewHolder.imageThree = (ImageView) itemView.findViewById(R.id.news_image3);
                    viewHolder.titleView = (TextView) itemView.findViewById(R.id.news_title);
                    viewHolder.originView = (TextView) itemView.findViewById(R.id.news_origin);
                    viewHolder.timeView = (TextView) itemView.findViewById(R.id.news_time);
                    break;


                case 2: //文章列表
                    itemView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    viewHolder.titleView = (TextView) itemView.findViewById(R.id.news_title);
                    viewHolder.radioIcon = (ImageView) itemView.findViewById(R.id.img_radio_play);
                    viewHolder.ztFlag = (ImageView) itemView.findViewById(R.id.zt_flag);
                    viewHolder.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
                    viewHolder.timeView = (TextView) itemView.findViewById(R.id.news_time);
                    viewHolder.newsImage = (ImageView) itemView.findViewById(R.id.news_image);

                    viewHolder.originView = (TextView) itemView.findViewById(R.id.news_origin);
                    break;
                case 3: //专题

                    itemView = inflater.inflate(R.layout.fragment_zt_news_item, null);
                    viewHolder.newsImage = (ImageView) itemView.findViewById(R.id.news_image);
                    viewHolder.rootLayout = (LinearLayout) itemView.findViewById(R.id.root_ly);
                    break;

                case 4: //图片列表

                    itemView = inflater.inflate(R.layout.news_type_pic_list_layout, null);
                    viewHolder.imageList = (RecyclerView) itemView.findViewById(R.id.image_list);
                    viewHolder.titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);

                    break;

                case 5: //滚动图
                    itemView = inflater.inflate(R.layout.fragment_slider_bar_item, null);
                    viewHolder.sliderView = (SliderLayout) itemView.findViewById(R.id.slider);

                    viewHolder.sliderRoot = (RelativeLayout) itemView.findViewById(R.id.root_ry);
                    break;
            }
            // The holder is stored in the tag so later recycling can skip findViewById.
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (NewsHolder) convertView.getTag();
            itemView = convertView;
        }

        // Binding runs for both new and recycled rows, so every field is set again from the
        // current position.
        this.bindView(position, viewHolder);
        return itemView;
    }
}
