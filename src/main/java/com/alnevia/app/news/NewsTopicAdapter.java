/*
 * Drives a ListView news feed whose rows follow a fixed order: a banner slider at position 0, a
 * flash marquee at position 1, then up to three section rows that each embed a short list, then
 * one row per entry of the main news list. Callers fill the lists and the measure width through
 * the setters, and getCount, getItem, getItemViewType and getView each repeat the same position
 * arithmetic over which section lists are non-empty. getView builds the banner, flash and section
 * rows itself, and builds recyclable rows for ordinary news whose content bindItem then fills by
 * view type. Taps on rows, slides, marquee entries and section lists all end in openNews or
 * CommonUtils.openZtxNewsData, and the flash row adds a popup with an audio briefing and a search
 * screen.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.RouterChannelNewsListActivity;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.html.AndroidJs;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.news.bean.NewsCarDTO;
import com.alnevia.app.news.marquee.MarqueeView;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.ScreenTools;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the slider click listener for every slide it builds, so a slide tap opens the NewsBean
 * stored in that slide's bundle.
 */
public class NewsTopicAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    /**
     * Handed to each NewsCommonView row in bindItem, so it must be set before those rows bind to
     * reach them.
     */
    public FloatingAudioPlayer.PlaylistCallback commonListener;
    public TopicListener topicListener;
    /**
     * Width in pixels used as the AT_MOST bound when measuring embedded list rows and passed to
     * each horizontal image adapter; it stays 0 until setMeasureWidth is called.
     */
    int measureWidth;

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Holds the most recent flash popup so its buttons can dismiss it; each showFlashPopup call
     * replaces it.
     */
    private PopupWindow popup;

    /**
     * These lists start empty so the count and type methods work before any setter runs;
     * bannerList feeds row 0, flashList row 1, centerList, provinceList and gszList one embedded
     * section row each, and newsList every row after the sections.
     */
    private List<NewsBean> flashList = new ArrayList<>();
    private List<NewsBean> bannerList = new ArrayList<>();
    private List<NewsBean> newsList = new ArrayList<>();
    private List<NewsBean> centerList = new ArrayList<>();
    private List<NewsBean> provinceList = new ArrayList<>();
    private List<NewsBean> gszList = new ArrayList<>();

    public NewsTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the banner slider from bannerList; with an empty list it returns at once and leaves
     * whatever slides the slider already had.
     */
    private void fillBanner(ItemHolder holder) {
        if (bannerList.size() == 0) {
            return;
        }
        // Clears old slides first so a rebind replaces the banner instead of appending a second
        // copy of every slide.
        holder.slider.removeAllSliders();
        //遍历bannerList显示图片
        for (int i = 0; i < bannerList.size(); i++) {
            NewsBean mapInfo = bannerList.get(i);
            float textSize = mapInfo.getTextSize();
            // A bean with no text size reports 0, which falls back to 14 before the int cast.
            if (textSize == 0) {
                textSize = 14;
            }
            CustomSliderView textSliderView = new CustomSliderView(context);
            textSliderView.setTextSize((int) textSize);
            textSliderView.setPicasso(Picasso.get());
            // Each slide gets its own Bundle, and the bean is stored in it under "extra" so
            // onSliderClick can read it back.
            textSliderView.bundle(new Bundle());
            //判断是否有title_img,如果有则显示title_img，如果没有则显示typeImg
            String image = "";
            // Prefers title_img and falls back to typeImg only when title_img is null or empty.
            if (!TextUtils.isEmpty(mapInfo.getTitle_img())) {
                image = mapInfo.getTitle_img();
            } else {
                image = mapInfo.getTypeImg();
            }
            // When neither image is present the slide is still added, but without an image,
            // caption or click listener, so tapping it opens nothing.
            if (!TextUtils.isEmpty(image)) {
                textSliderView
                        .image(image)
                        .description(mapInfo.getTitle())
                        .empty(R.drawable.pic_loading)
                        .error(R.drawable.pic_loading)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
            }
            //add your extra information
            textSliderView.getBundle().putSerializable("extra", mapInfo);
            holder.slider.addSlider(textSliderView);
        }
        // Indicator, description animation and a 3000 ms interval are set after the slides are
        // added.
        holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        holder.slider.setDuration(3000);
    }

    /**
     * Holds the views of one recycled row; only the fields its view type inflates are filled, and
     * the rest stay null, which is why bindItem null-checks title, time, origin and videoIcon.
     */
    class ItemHolder {
        SliderLayout slider;
        RecyclerView imageList;
        ImageView image1, image2, image3, newsImage,videoIcon,ztImage,coverImage;
        ImageView ztTag;
        TextView title, time, origin, headerTitle, more;
    }

    /**
     * Fills one recycled row by view type; the banner and flash rows are set up in getView, so
     * positions 0 and 1 return here without binding.
     */
    private void bindItem(int pos, ItemHolder holder, View convertView) {
        if (pos == 0) {
            return;
        }
        //从顶部活动往下数，第二个
        if (pos == 1) {
            return;
        }
        // getItem returns null for an empty banner or flash list; the null check guards those
        // cases before any field is read.
        NewsBean item = (NewsBean) getItem(pos);
        if (item == null) {
            return;
        }
        // The type is recomputed from the item, and it matches the type getView used to build or
        // reuse the row, so the holder fields it touches exist.
        int type = getItemViewType(pos);
        // Common rows bind through NewsCommonView itself and skip the shared title, time and
        // origin handling below.
        if (type == 2) {
            NewsCommonView view = (NewsCommonView) convertView;
            view.setNewsBean(item);
            view.refreshActions();
            view.playlistListener = commonListener;
            return;
        }
        // Topic rows show only the title image, loaded as a center-cropped bitmap with the loading
        // placeholder.
        if (type == 4) {
            //赋值
            com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
            request.placeholder(R.drawable.pic_loading);//设置占位图片
            request.dontAnimate();
            request.centerCrop();
            request.into(new ImageBitmapTarget(holder.ztImage, context));
            return;
        }
        // Album rows rebuild the slider from the item's own sliderImages with the same steps as
        // fillBanner; an empty or null album leaves the recycled slider's old slides in place.
        if (type == 10) {
            List<NewsBean> sliderImages = item.sliderImages;
            if (sliderImages == null || sliderImages.size() == 0) {
                return;
            }
            holder.slider.removeAllSliders();
            //遍历sliderImages显示图片
            for (int i = 0; i < item.sliderImages.size(); i++) {
                NewsBean mapInfo = item.sliderImages.get(i);
                float textSize = mapInfo.getTextSize();
                if (textSize == 0) {
                    textSize = 14;
                }
                CustomSliderView textSliderView = new CustomSliderView(context);
                textSliderView.setTextSize((int) textSize);
                textSliderView.setPicasso(Picasso.get());
                textSliderView.bundle(new Bundle());
                //判断是否有title_img,如果有则显示title_img，如果没有则显示typeImg
                String image = "";
                if (!TextUtils.isEmpty(mapInfo.getTitle_img())) {
                    image = mapInfo.getTitle_img();
                } else {
                    image = mapInfo.getTypeImg();
                }
                if (!TextUtils.isEmpty(image)) {
                    textSliderView
                            .image(image)
                            .description(mapInfo.getTitle())
                            .empty(R.drawable.pic_loading)
                            .error(R.drawable.pic_loading)
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(this);
                }
                //add your extra information
                textSliderView.getBundle().putSerializable("extra", mapInfo);
                holder.slider.addSlider(textSliderView);
            }
            holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            holder.slider.setDuration(3000);
        } else {
            // Every remaining type sets the shared text fields first, then the switch loads the
            // images for that layout.
            if (holder.title != null) {
                holder.title.setText(item.getTitle());
            }
            if (holder.time != null) {
                // Shows only the text before the first space, so a value "day time" displays as
                // "day"; the date is split even when it has no space, giving the whole string.
                String release_date = item.getRelease_date();
                String[] split = release_date.split(" ");
                holder.time.setText(split[0]);
            }
            if (holder.origin != null) {
                // An empty origin shows the app name string resource instead.
                if (TextUtils.isEmpty(item.getOrigin())) {
                    holder.origin.setText(R.string.app_name_net);
                } else {
                    holder.origin.setText(item.getOrigin());
                }
            }
            switch (type) {
                case 0:
                    //赋值
                    com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTypeImg()).asBitmap();
                    request.dontAnimate();
                    request.placeholder(R.drawable.pic_loading);//设置占位图片
                    request.into(new ImageBitmapTarget(holder.newsImage, context));
                    if (holder.videoIcon != null) {
                        // The video badge appears only when videoFlag is exactly "1"; null or any
                        // other value hides it.
                        if ("1".equals(item.getVideoFlag())) {
                            holder.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.videoIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1:
                    List<NewsBean.AttachBean> attach_list = item.getAttach_list();
                    // Loads attachments 0, 1 and 2 into the three image slots in that order; any
                    // further attachments are not shown.
                    com.bumptech.glide.BitmapTypeRequest<String> request1 = com.bumptech.glide.Glide.with(context).load(attach_list.get(0).getImg_path()).asBitmap();
                    request1.placeholder(R.drawable.pic_loading);//设置占位图片
                    request1.dontAnimate();
                    request1.centerCrop();
                    request1.into(new ImageBitmapTarget(holder.image1, context));
                    com.bumptech.glide.BitmapTypeRequest<String> request2 = com.bumptech.glide.Glide.with(context).load(attach_list.get(1).getImg_path()).asBitmap();
                    request2.placeholder(R.drawable.pic_loading);//设置占位图片
                    request2.dontAnimate();
                    request2.centerCrop();
                    request2.into(new ImageBitmapTarget(holder.image2, context));
                    com.bumptech.glide.BitmapTypeRequest<String> request3 = com.bumptech.glide.Glide.with(context).load(attach_list.get(2).getImg_path()).asBitmap();
                    request3.placeholder(R.drawable.pic_loading);//设置占位图片
                    request3.dontAnimate();
                    request3.centerCrop();
                    request3.into(new ImageBitmapTarget(holder.image3, context));
                    break;
                case 2:
                    if (item.isZt()) {
                        holder.ztTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.ztTag.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(item.getTitle_img())) {
                        holder.ztImage.setVisibility(View.GONE);
                    } else {
                        holder.ztImage.setVisibility(View.VISIBLE);
                        com.bumptech.glide.BitmapTypeRequest<String> request4 = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                        request4.centerCrop();
                        request4.dontAnimate();
                        request4.placeholder(R.drawable.pic_loading);//设置占位图片
                        request4.into(new ImageBitmapTarget(holder.ztImage, context));
                    }
                    break;
                case 6:
                    // Types 6 and 7 load title_img through ResizingBitmapTarget into coverImage,
                    // unlike the other types, which use ImageBitmapTarget.
                    com.bumptech.glide.BitmapTypeRequest<String> request5 = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                    request5.dontAnimate();
                    request5.placeholder(R.drawable.pic_loading);//设置占位图片
                    request5.into(new ResizingBitmapTarget(holder.coverImage, context));
                    if (holder.videoIcon != null) {
                        if ("1".equals(item.getVideoFlag())) {
                            holder.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.videoIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 7:
                    //赋值
                    com.bumptech.glide.BitmapTypeRequest<String> request6 = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                    request6.dontAnimate();
                    request6.placeholder(R.drawable.pic_loading);//设置占位图片
                    request6.into(new ResizingBitmapTarget(holder.coverImage, context));
                    if (holder.videoIcon != null) {
                        if ("1".equals(item.getVideoFlag())) {
                            holder.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.videoIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 8:
                    //横向RecyclerView
                    NewsHorizontalAdapter adapter = new NewsHorizontalAdapter(item.horizontalImages, context, measureWidth, item.getOrigin(), item.getTitle());
                    holder.imageList.setAdapter(adapter);
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.imageList.setLayoutManager(manager);
                    holder.headerTitle.setText(item.getTitle());
                    // The header's more link opens the row's own item through openNews, so the
                    // content id check there applies.
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNews(item);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds an embedded section row: a NewsAdapter over the section list, a header title and a
     * more link; the pos argument is not read.
     */
    private void bindNewsList(View convertView, final List<NewsBean> list, int pos, final String title,
                              final String channelId) {
        TextView list_header_title = (TextView) convertView.findViewById(R.id.list_header_title);
        TextView more = (TextView) convertView.findViewById(R.id.more);
        ListView lv_list = (ListView) convertView.findViewById(R.id.lv_list);
        NewsAdapter newsAdapter = new NewsAdapter(context);
        newsAdapter.setNewsList(list);
        lv_list.setAdapter(newsAdapter);
        // The tapped position indexes the same list the NewsAdapter was given, so the bean opened
        // is the one shown.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转新闻详情
                final NewsBean newsBean = list.get(position);
                CommonUtils.openZtxNewsData(context, newsBean);
            }
        });
        // Runs after the adapter is set, since fitListViewHeight measures that adapter's rows, and
        // sizes the inner list so the outer list can show it in full.
        fitListViewHeight(lv_list);
        list_header_title.setText(title);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gsz section's channel id opens a dedicated list screen with the menu hidden
                // and a page size read from preferences under "zg_news_size", defaulting to "2";
                // other channel ids go to the router's channel list with the section title.
                if (channelId == "6480") {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_channel_id", "6480");
                    bundle.putString("SHOW_MENU", "0");
                    bundle.putString("SIZE", SharedPreferencesHelper.getDefaultHelper(context).getValue("zg_news_size", "2"));
                    bundle.putString("key_channel_name", "组工新闻");
                    ActivityUtils.startActivity(context, RuralVitalizationListActivity.class, bundle);
                } else {
                    RouterChannelNewsListActivity.launch(title, channelId);
                }
            }
        });
    }

    //显示音频播放窗口
    private void showCarDialog(String title, final String carUrl) {
        // Reuses the shared floating player, shows the seek bar and title, makes the window
        // visible and then starts playback of the given URL.
        final FloatingAudioPlayer floatingAudioPlayer = FloatingAudioPlayer.getInstance(context);
        floatingAudioPlayer.setShowSeek(true);
        floatingAudioPlayer.titleView.setText(title);
        floatingAudioPlayer.showFloating();
        floatingAudioPlayer.playUrl(carUrl);
    }

    /**
     * Two fixed rows plus one row per non-empty section list plus the news entries; for 10 news
     * items with centre and gsz lists filled and the province list empty this returns 10 + 2 + 1 +
     * 0 + 1 = 14.
     */
    @Override
    public int getCount() {
        int newsCount = newsList.size();
        boolean containCenterList = centerList != null && centerList.size() > 0;
        boolean containProvinceList = provinceList != null && provinceList.size() > 0;
        boolean containGszList = gszList != null && gszList.size() > 0;
        int centerListRow = containCenterList ? 1 : 0;
        int provinceListRow = containProvinceList ? 1 : 0;
        int gszListRow = containGszList ? 1 : 0;
        return newsCount + 2 + centerListRow + provinceListRow + gszListRow;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 maps to the first banner and position 1 to the first flash entry, each null
        // when that list is empty.
        if (position == 0) {
            if (bannerList.size() > 0) {
                return bannerList.get(position);
            } else {
                return null;
            }
        }
        //从顶部活动往下数，第二个
        if (position == 1) {
            if (flashList.size() > 0) {
                return flashList.get(0);
            } else {
                return null;
            }
        }
        // Section rows are never looked up here because getItemViewType and getView handle their
        // positions before calling getItem.
        boolean containCenterList = centerList != null && centerList.size() > 0;
        boolean containProvinceList = provinceList != null && provinceList.size() > 0;
        boolean containGszList = gszList != null && gszList.size() > 0;
        int centerListRow = containCenterList ? 1 : 0;
        int provinceListRow = containProvinceList ? 1 : 0;
        int gszListRow = containGszList ? 1 : 0;
        // Skips the fixed rows and each present section row; with all three sections present,
        // position 5 becomes newsList index 0.
        return newsList.get(position - 2 - centerListRow - provinceListRow - gszListRow);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Types 0 to 10 are returned by getItemViewType, so the list keeps a separate recycle pool for
     * each.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are typed as banner and flash rows even when their lists are empty,
        // matching the two fixed rows that getCount adds.
        if (position == 0) {
            return 3;
        }
        if (position == 1) {
            return 5;
        }
        boolean containCenterList = centerList != null && centerList.size() > 0;
        boolean containProvinceList = provinceList != null && provinceList.size() > 0;
        boolean containGszList = gszList != null && gszList.size() > 0;
        // Section rows fill the positions right after row 1 in the order centre, province, gsz,
        // skipping empty lists; with only province and gsz present they sit at positions 2 and 3,
        // and both get type 9.
        if (containCenterList) {
            if (position == 2) {
                //position==2的时候显示
                return 9;
            } else {
                if (containProvinceList) {
                    if (position == 3) {
                        return 9;
                    } else {
                        if (containGszList) {
                            if (position == 4) {
                                return 9;
                            }
                        }
                    }
                } else {
                    if (containGszList) {
                        if (position == 3) {
                            return 9;
                        }
                    }
                }
            }
        } else {
            if (containProvinceList) {
                if (position == 2) {
                    return 9;
                } else {
                    if (containGszList) {
                        if (position == 3) {
                            return 9;
                        }
                    }
                }
            } else {
                if (containGszList) {
                    if (position == 2) {
                        return 9;
                    }
                }
            }
        }
        // Past the section rows the position is a news entry, and the first matching check below
        // decides its type.
        NewsBean item = (NewsBean) getItem(position);
        //根据item中的少图还是多图来返回类型,先判断几个特殊字段
        //horizontalImages
        List<NewsBean> horizontalImages = item.horizontalImages;
        // Checks run in order, so an item with horizontal images is typed 8 even if it is also an
        // album or topic.
        if (horizontalImages != null && horizontalImages.size() > 0) {
            return 8;
        }
        //类型是轮播相册
        if (item.getTypeId() == 13) {
            return 10;
        }
        if (CommonUtils.isZt(item)) {
            return 4;
        }

        // Type ids 2, 5 and 6 map to layouts 0, 6 and 7 before attachments are looked at, so these
        // items never use the three-image layout.
        if (item.getTypeId() == 2) {
            Log.e("dbgdddddd",item.getTitle()+" | "+item.getTypeImg());
            return 0;
        } else if (item.getTypeId() == 5) {
            Log.e("dbgdddddd",item.getTitle()+" | "+item.getTypeImg());
            return 6;
        } else if (item.getTypeId() == 6) {
            Log.e("dbgdddddd",item.getTitle()+" | "+item.getTypeImg());
            return 7;
        }

        // An attachment list with at least three entries selects the three-image layout. bindItem
        // then reads indexes 0, 1 and 2.
        List<NewsBean.AttachBean> attach_list = item.getAttach_list();
        if (attach_list != null && attach_list.size() >= 3) {
            return 1;
        }

        // Anything unmatched falls to the common view, which binds itself through NewsCommonView.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed first because the convertView path below switches on it; the
        // earlier branches inflate fresh views and ignore convertView.
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With banners present, row 0 gets a freshly inflated slider on every call, set up and
        // filled through fillBanner.
        if (bannerList.size() > 0 && position == 0) {
            ItemHolder holder = new ItemHolder();
            View view = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
            holder.slider = (SliderLayout) view.findViewById(R.id.slider);
            holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            holder.slider.setDuration(3000);
            view.setTag(holder);
            fillBanner(holder);
            return view;
        }
        // With flash entries present, row 1 is a new marquee view whose icon opens the flash
        // popup.
        if (flashList != null && flashList.size() > 0 && position == 1) {
            //显示顶部活动
            View flash_view = inflater.inflate(R.layout.fragment_flash_news_item, parent, false);
            MarqueeView marqueeView = (MarqueeView) flash_view.findViewById(R.id.marquee);
            final ImageView ivIcon = (ImageView) flash_view.findViewById(R.id.ivMarquee);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFlashPopup(ivIcon);
                }
            });
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {

                    // The marquee's item position indexes flashList directly, so the marquee must
                    // be given that same list, as setMarquees does below.
                    CommonUtils.openZtxNewsData(context, flashList.get(position));

                }
            });
            Log.e("dbg", "===========1111");
            marqueeView.setMarquees(flashList);
            // populate runs only when the marquee is not already flipping.
            if (!marqueeView.isFlipping()) {
                marqueeView.populate();
            }
            return flash_view;
        }
        // Section rows are inflated on every call with their own layout, title and channel id,
        // following the same position rules as getItemViewType.
        boolean containCenterList = centerList != null && centerList.size() > 0;
        boolean containProvinceList = provinceList != null && provinceList.size() > 0;
        boolean containGszList = gszList != null && gszList.size() > 0;
        if (containCenterList) {
            if (position == 2) {
                //position==2的时候显示
                View list_view = inflater.inflate(R.layout.adapter_center_news_list_layout, parent, false);
                bindNewsList(list_view, centerList, position, "中央", "5360");
                return list_view;
            } else {
                if (containProvinceList) {
                    if (position == 3) {
                        View list_view = inflater.inflate(R.layout.adapter_province_news_list_layout, parent, false);
                        bindNewsList(list_view, provinceList, position, "省委", "5361");
                        return list_view;
                    } else {
                        if (containGszList) {
                            if (position == 4) {
                                View list_view = inflater.inflate(R.layout.gsz_news_list_layout, parent, false);
                                bindNewsList(list_view, gszList, position, "组工要闻", "6480");
                                return list_view;
                            }
                        }
                    }
                } else {
                    if (containGszList) {
                        if (position == 3) {
                            View list_view = inflater.inflate(R.layout.gsz_news_list_layout, parent, false);
                            bindNewsList(list_view, gszList, position, "组工要闻", "6480");
                            return list_view;
                        }
                    }
                }
            }
        } else {
            if (containProvinceList) {
                if (position == 2) {
                    View list_view = inflater.inflate(R.layout.adapter_province_news_list_layout, parent, false);
                    bindNewsList(list_view, provinceList, position, "省委", "5361");
                    return list_view;
                } else {
                    if (containGszList) {
                        if (position == 3) {
                            View list_view = inflater.inflate(R.layout.gsz_news_list_layout, parent, false);
                            bindNewsList(list_view, gszList, position, "组工要闻", "6480");
                            return list_view;
                        }
                    }
                }
            } else {
                if (containGszList) {
                    if (position == 2) {
                        View list_view = inflater.inflate(R.layout.gsz_news_list_layout, parent, false);
                        bindNewsList(list_view, gszList, position, "组工要闻", "6480");
                        return list_view;
                    }
                }
            }
        }
        // A fresh holder is filled only when a new view is inflated; for a reused view it is
        // replaced by the holder stored in the view's tag.
        ItemHolder holder = new ItemHolder();

        if (convertView == null) {
            switch (type) {
                case 0:
                    // Rows are inflated with a null parent and no attach.
                    convertView = this.inflater.inflate(R.layout.news_tuwen_layout, null);
                    holder.newsImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.news_twjl_layout, null);
                    holder.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
                    holder.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
                    holder.image3 = (ImageView) convertView.findViewById(R.id.news_image3);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;
                case 2:
                    // Common rows are built in code rather than inflated, so their holder stays
                    // empty and bindItem uses the view itself.
                    convertView = new NewsCommonView(context);
                    break;
                // Reached only when the banner list is empty; the slider is created but bindItem
                // leaves it without slides.
                case 3:
                    convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                    holder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
                    convertView.setTag(holder);
                    break;
                case 4:
                    convertView = this.inflater.inflate(R.layout.fragment_zt_news_item, null);
                    holder.ztImage = (ImageView) convertView.findViewById(R.id.news_image);
                    break;
                case 5:
                    // Reached only when the flash list is empty; an empty View stands in for the
                    // row at position 1.
                    convertView = new View(context);
                    convertView.setTag(holder);
                    break;

                case 6:
                    convertView = this.inflater.inflate(R.layout.fragment_bh_t_news_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    break;
                case 7:
                    convertView = this.inflater.inflate(R.layout.fragment_bh_tw_news_item, null);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    break;
                case 8:
                    convertView = this.inflater.inflate(R.layout.news_type_pic_list_layout, null);
                    holder.imageList = (RecyclerView) convertView.findViewById(R.id.image_list);
                    holder.headerTitle = (TextView) convertView.findViewById(R.id.list_header_title);
                    holder.more = (TextView) convertView.findViewById(R.id.more);
                    break;
                case 10:
                    convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                    holder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
                    holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
                    holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
                    holder.slider.setDuration(3000);
                    // When the "rdSlider" preference is "1" the album slider height follows the
                    // screen width; a 1080-pixel width gives 1080 × 0.8333333 ≈ 899.99996, cast to
                    // 899.
                    if ("1".equals(SharedPreferencesHelper.getDefaultHelper(context).getValue("rdSlider"))) {
                        int width = ScreenTools.getScreenWidth(context);
                        int height = (int) (width * 0.8333333f);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                height);
                        holder.slider.setLayoutParams(lp);
                    }
                    break;
            }
            // Stores the holder so a later getView for the same type can reuse the view without
            // new lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Binding runs for both new and reused views, so every bind must overwrite what the
        // previous item left in the row.
        bindItem(position, holder, convertView);
        return convertView;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes through it alter what getCount
     * and getItem see.
     */
    public List<NewsBean> getNewsList() {
        return newsList;
    }

    /**
     * Content id "3579" is routed to the web bridge's channel opener with the item's id and title;
     * every other item, including null, goes to CommonUtils.openZtxNewsData.
     */
    public void openNews(final NewsBean infoMap) {
        if (infoMap != null && "3579".equals(infoMap.getContent_id())) {
            AndroidJs androidJs = new AndroidJs(context);
            androidJs.openDangZhangDangGuiChannel(infoMap.getContent_id(), infoMap.getTitle());
        } else {
            CommonUtils.openZtxNewsData(context, infoMap);
        }
    }

    /**
     * The banner and flash rows are not clickable while they have content, because their own
     * slider and marquee handle taps.
     */
    @Override
    public boolean isEnabled(int position) {
        if (position == 0 && bannerList.size() > 0) {
            //不可点击
            return false;
        }
        if (position == 1 && flashList.size() > 0) {
            //不可点击
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * A null list is ignored, so the previous banners stay; like the other setters this only swaps
     * the reference, and the list view refreshes once the caller notifies the adapter.
     */
    public void setBannerList(List<NewsBean> bannerList) {
        if (bannerList == null) {
            return;
        }
        this.bannerList = bannerList;
    }
    /**
     * Unlike setBannerList, null is stored as given; getCount and getItemViewType treat a null
     * section list as empty.
     */
    public void setGszList(List<NewsBean> gszList) {
        this.gszList = gszList;
    }

    public void setFlashList(List<NewsBean> flashList) {
        this.flashList = flashList;
    }

    public void setCenterList(List<NewsBean> centerList) {
        this.centerList = centerList;
    }

    public interface TopicListener {

    }

    //动态调整listview高度
    public void fitListViewHeight(ListView listView) {
//        获取listview的adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left alone.
        if (listAdapter == null) {
            return;
        }
//        固定listview的大小
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Each row is measured at most measureWidth wide, so the width must be set first for text
        // to wrap as it will on screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.AT_MOST);
        int height = 0;

        for (int index = 0; index < listAdapter.getCount(); index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // An UNSPECIFIED height lets each row report its natural height.
            listViewItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
//            计算出所有的高度的总和
            height += listViewItem.getMeasuredHeight();
        }

        // Adds one divider per row plus one; three rows of 100 px with a 2 px divider give 300 + 2
        // × 4 = 308.
        params.height = height + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        listView.setLayoutParams(params);
    }

    /**
     * Reads back the bean stored under "extra" when the slide was built and opens it.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean newsBean = (NewsBean) slider.getBundle().getSerializable("extra");
        CommonUtils.openZtxNewsData(context,newsBean);
    }

    /**
     * A null list is ignored, keeping the previous news entries.
     */
    public void setNewsList(List<NewsBean> newsList) {
        if (newsList == null) {
            return;
        }
        this.newsList = newsList;
    }

    public void setProvinceList(List<NewsBean> provinceList) {
        this.provinceList = provinceList;
    }

    /**
     * Should be set before the list binds, since it sizes both embedded section lists and
     * horizontal image rows.
     */
    public void setMeasureWidth(int measureWidth) {
        this.measureWidth = measureWidth;
    }

    //弹出窗  新闻早班车
    public void showFlashPopup(View view) {
        // Builds a new popup on each call with two actions: an audio news briefing and a news
        // search screen.
        final View contentView = inflater.inflate(R.layout.fash_pop_layout, null, false);
        final TextView goCar = (TextView) contentView.findViewById(R.id.new_morning_car);
        final TextView goNews = (TextView) contentView.findViewById(R.id.news_day);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background, so a tap outside the popup closes it;
        // it opens below the anchor, offset 10 px right and down.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        //showAsDropDown 跟随控件弹出
        popup.showAsDropDown(view, 10, 10);
        // The briefing action dismisses the popup first, then asks the server for today's briefing
        // entries.
        goCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                }
                try {
                    XxwhRemoteApi.getNewsMonitoringInfo(new HttpCallback<List<NewsCarDTO>>() {
                        @Override
                        public void call(List<NewsCarDTO> data, boolean hadData) {
                            // Only the first entry is used: its title and URL go to the floating
                            // audio player, and a web page with the briefing is also launched.
                            if (data != null && data.size()>0 ) {
                                showCarDialog(data.get(0).getTitle(),data.get(0).getUrl());

                                RouterTBSWebViewShowActivity.launch("新闻早班车","https://app.example/static/xwzbc/index.html",null);
                            } else {
                                // An empty or null reply shows a toast saying today's briefing is
                                // not ready yet.
                                ToastUtils.showToast(context, "今日的新闻早班车还未生成，稍后再试");

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The search action dismisses the popup and opens the search screen with "startflag" set
        // to "main".
        goNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                }

                Bundle bundle = new Bundle();
                bundle.putString("startflag", "main");
                ActivityUtils.startActivity(context, NewsSearchActivity.class, bundle);
            }
        });
    }

}
