/*
 * Feeds a list view with news rows that begin with two header rows: position 0 is an image slider
 * built from sliderNews, position 1 is a scrolling flash-news marquee built from flashNews, and
 * every later position shows topicNews[position - 2]. getItemViewType picks one of nine row types
 * from each item's fields. getView inflates a row, or reuses a recycled one together with its
 * TopicViewHolder tag, and then hands it to bindItem, which fills text and starts image loads;
 * bindSlider rebuilds the slides for the header. A per-item flag in SharedPreferences under
 * "news_click_" plus the content id turns title, time and origin grey once the item is marked
 * read. Taps on slides, marquee entries and the "more" button open news through CommonUtils or
 * openNews.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.html.AndroidJs;
import com.alnevia.app.news.marquee.MarqueeView;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsTopicAreaAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    /**
     * Entries for the marquee row at position 1. The marquee's click handler indexes this list
     * with the marquee's own item position.
     */
    private List<NewsBean> flashNews = new ArrayList<>();
    /**
     * Slides for the header at position 0. bindSlider stores each bean in its slide's bundle under
     * "extra", and onSliderClick reads it back from there.
     */
    private List<NewsBean> sliderNews = new ArrayList<>();
    /**
     * Body rows. They are offset by the two header rows, so topicNews[0] appears at position 2.
     */
    private List<NewsBean> topicNews = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    // a plain TextView's colors, which the rows show until their news is read
    private final ColorStateList unreadColors;
    /**
     * Passed unchanged to every NewsHorizontalAdapter built for type 8 rows. It stays 0 unless
     * code outside this class assigns it.
     */
    int itemWidth ;
    /**
     * Handed to each NewsCommonView row (type 2) as its playlistListener on every bind, so a later
     * assignment reaches rows as they are rebound.
     */
    public FloatingAudioPlayer.PlaylistCallback itemClickListener ;

    public NewsTopicAreaAdapter(Context context) {
        this.context = context;
        // Read once here and reused by every bind, so restoring a row to unread costs no extra
        // view.
        unreadColors = new TextView(context).getTextColors();
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {

        // The two header rows are always counted, even when sliderNews or flashNews is empty. For
        // example, three topic items give a count of 5, and positions 0 and 1 are then filled by
        // placeholder views in getView.
        return topicNews.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Positions 0 and 1 look up the header lists and return null when those lists are empty.
        // From position 2 on, the position is shifted down by two.
        if (position == 0) {
            if (sliderNews.size() > 0) {
                return sliderNews.get(position);
            }
            return null;
        }
        if (position == 1) {
            if (flashNews.size() > 0) {
                return flashNews.get(position);
            }
            return null;
        }
        return topicNews.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids don't stay with an item when the lists change.
        return position;
    }
    @Override public int getViewTypeCount() {
        // This must cover every value getItemViewType returns (0 to 8). The list recycles a
        // convertView only into a row of the same type, which keeps the holder fields that
        // bindItem expects in place.
        return 9;
    }

    /**
     * The mapping order matters because the first match wins. Horizontal images give 8, a topic
     * ("Zt") item gives 4, typeId 2/5/6 give 0/6/7, three or more attachments give 1, and everything else gives
     * 2. The header rows are fixed at 3 and 5.
     */
    @Override
    public int getItemViewType(int position) {
        // Header types are fixed whether or not the header lists have data. getView chooses
        // between the real header and a placeholder.
        if (position == 0) {
            return 3;
        }
        if (position == 1) {
            return 5;
        }
        NewsBean vo = (NewsBean) getItem(position);
        if (vo.horizontalImages != null && vo.horizontalImages.size() > 0) {
            return 8;
        }
        if (CommonUtils.isZt(vo)) {
            return 4;
        }
        if (vo.getTypeId() == 2) {
            Log.e("dbgdddddd", vo.getTitle() + " | " + vo.getTypeImg());
            return 0;
        }
        if (vo.getTypeId() == 5) {
            Log.e("dbgdddddd", vo.getTitle() + " | " + vo.getTypeImg());
            return 6;
        }
        if (vo.getTypeId() == 6) {
            Log.e("dbgdddddd", vo.getTitle() + " | " + vo.getTypeImg());
            return 7;
        }
        // Type 1 binds three attachment images, so it is given only to items with at least three
        // attachments.
        if ( vo.getAttach_list() != null && vo.getAttach_list().size() >= 3) {
            return 1;
        }
        return 2;
    }

    class TopicViewHolder {
        ImageView image;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView bhImage;
        TextView originView;
        TextView titleView;
        TextView timeView;
        SliderLayout sliderView;
        ImageView ztImage;
        ImageView ztBadge;
        RecyclerView recyclerView;
        TextView headerTitle;
        TextView moreButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed before the header checks, because the else branch below also builds
        // the placeholder rows for types 3 and 5.
        int type = getItemViewType(position);
        LayoutInflater inflater1 = LayoutInflater.from(context);
        TopicViewHolder viewHodler;
        // The slider header is inflated again on every call and never takes a convertView, so each
        // bind starts from a fresh SliderLayout. When sliderNews is empty, position 0 goes to the
        // else branch instead and gets a type 3 layout without this setup.
        if (sliderNews.size() > 0 && position == 0) {
            viewHodler = new TopicViewHolder();
            convertView = inflater1.inflate(R.layout.fragment_news_bar_item, parent, false);
            viewHodler.sliderView = (SliderLayout) convertView.findViewById(R.id.slider);
            viewHodler.sliderView.setPresetTransformer(SliderLayout.Transformer.Default);
            viewHodler.sliderView.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            viewHodler.sliderView.setDuration(3000);
            // The stored height is a string. Integer.parseInt throws NumberFormatException if it
            // isn't numeric. When the value is empty or absent, the height from the layout file is
            // kept.
            String sliderHeightValue = SharedPreferencesHelper.getDefaultHelper(context).getValue("sliderHeight");
            if (!TextUtils.isEmpty(sliderHeightValue)) {
                int sliderHeight = Integer.parseInt(sliderHeightValue);
                // The height is applied in pixels. The value of MATCH_PARENT is the same across
                // LayoutParams classes, so borrowing the RecyclerView constant yields a full-width
                // slider.
                viewHodler.sliderView.setLayoutParams(new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, sliderHeight));
            }
            convertView.setTag(viewHodler);
        } else if (flashNews != null && flashNews.size() > 0 && position == 1) {
            convertView = inflater1.inflate(R.layout.fragment_flash_news_item, parent, false);
            MarqueeView marqueeView = (MarqueeView) convertView.findViewById(R.id.marquee);
            ImageView ivMarquee = (ImageView) convertView.findViewById(R.id.ivMarquee);
            ivMarquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View textView) {
                    // Here position is the marquee's own index, which shadows getView's parameter,
                    // and it selects the tapped entry in flashNews.
                    CommonUtils.openZtxNewsData(context, flashNews.get(position));
               }
            });
            Log.e("dbg", "===========1111");
            marqueeView.setMarquees(flashNews);
            if (!marqueeView.isFlipping()) {
                marqueeView.populate();
            }
            return convertView;
        } else {
            // A fresh holder is made even on the reuse path. There it is replaced by the recycled
            // view's tag.
            viewHodler = new TopicViewHolder();
            // Only a missing convertView is inflated. A recycled view of the same type keeps the
            // holder that was tagged when it was created.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        // Inflating with a null parent drops the layout_ attributes on the XML
                        // root, so the list supplies default row layout params.
                        convertView = inflater1.inflate(R.layout.news_tuwen_layout, null);
                        viewHodler.image = (ImageView) convertView.findViewById(R.id.news_image);
                        viewHodler.titleView = (TextView) convertView.findViewById(R.id.news_title);
                        viewHodler.originView = (TextView) convertView.findViewById(R.id.news_origin);
                        viewHodler.timeView = (TextView) convertView.findViewById(R.id.news_time);
                        break;
                    case 1:
                        convertView = inflater1.inflate(R.layout.news_twjl_layout, null);
                        viewHodler.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
                        viewHodler.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
                        viewHodler.image3 = (ImageView) convertView.findViewById(R.id.news_image3);
                        viewHodler.titleView = (TextView) convertView.findViewById(R.id.news_title);
                        viewHodler.originView = (TextView) convertView.findViewById(R.id.news_origin);
                        viewHodler.timeView = (TextView) convertView.findViewById(R.id.news_time);
                        break;
                    case 2:
                        // NewsCommonView builds its own layout. Binding for this type goes through
                        // setNewsBean/refreshActions in bindItem, not through holder fields.
                        convertView = new NewsCommonView(context);
                        break;
                    case 3:
                        // This type 3 layout is reached only at position 0 when sliderNews is
                        // empty. bindSlider then returns at once, so the slider stays empty.
                        convertView = inflater1.inflate(R.layout.fragment_news_bar_item, parent, false);
                        viewHodler.sliderView = (SliderLayout) convertView.findViewById(R.id.slider);
                        convertView.setTag(viewHodler);
                        break;
                    case 4:
                        convertView = inflater1.inflate(R.layout.fragment_zt_news_item, null);
                        viewHodler.ztImage = (ImageView) convertView.findViewById(R.id.news_image);
                        break;
                    case 5: {
                        // A blank placeholder for position 1 when flashNews is empty, so that row
                        // shows nothing.
                        convertView = new View(context);
                        convertView.setTag(viewHodler);
                        break;
                    }
                    case 6:
                        convertView = inflater1.inflate(R.layout.fragment_bh_t_news_item, null);
                        viewHodler.titleView = (TextView) convertView.findViewById(R.id.news_title);
                        viewHodler.bhImage = (ImageView) convertView.findViewById(R.id.news_image);
                        viewHodler.timeView = (TextView) convertView.findViewById(R.id.news_time);
                        viewHodler.originView = (TextView) convertView.findViewById(R.id.news_origin);
                        break;
                    case 7:
                        convertView = inflater1.inflate(R.layout.fragment_bh_tw_news_item, null);
                        viewHodler.bhImage = (ImageView) convertView.findViewById(R.id.news_image);
                        viewHodler.titleView = (TextView) convertView.findViewById(R.id.news_title);
                        viewHodler.timeView = (TextView) convertView.findViewById(R.id.news_time);
                        viewHodler.originView = (TextView) convertView.findViewById(R.id.news_origin);
                        break;
                    case 8:
                        convertView = inflater1.inflate(R.layout.news_type_pic_list_layout, null);
                        viewHodler.recyclerView = (RecyclerView) convertView.findViewById(R.id.image_list);
                        viewHodler.headerTitle = (TextView) convertView.findViewById(R.id.list_header_title);
                        viewHodler.moreButton = (TextView) convertView.findViewById(R.id.more);
                        break;
                }
                convertView.setTag(viewHodler);
            } else {
                // Which holder fields are set depends on the type that created this view. Matching
                // view types keep them consistent with the bind below.
                viewHodler = (TopicViewHolder) convertView.getTag();
            }
        }
        bindItem(position, viewHodler, convertView);
        return convertView;
    }

    @Override public boolean isEnabled(int position) {
        // Header rows with content can't be selected as list items; their own slider and marquee
        // handle taps. Empty placeholder rows fall through to the default.
        if (position == 0 && sliderNews.size() > 0) {
            return false;
        } else if (position == 1 && flashNews.size() > 0) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        Bundle bundle = baseSliderView.getBundle();
        // The bean was put there by bindSlider, so every slide carries the news it shows.
        NewsBean newsBean = (NewsBean) bundle.getSerializable("extra");
        CommonUtils.openZtxNewsData(context, newsBean);
    }

    public void openNews(NewsBean news) {
        // This one fixed content id opens through AndroidJs with its id and title. Every other
        // item, including a null one, goes to CommonUtils.openZtxNewsData.
        if (news != null && "3579".equals(news.getContent_id())) {
            new AndroidJs(context).openDangZhangDangGuiChannel(news.getContent_id(), news.getTitle());
        } else {
            CommonUtils.openZtxNewsData(context, news);
        }
    }

    private void bindItem(int position, TopicViewHolder viewHolder, View convertView) {
        // Position 0 only rebuilds the slides. For later rows, types 2 and 4 bind themselves and
        // return early; the other types set the shared text views first and then load images by
        // type.
        if (position == 0) {
            bindSlider(viewHolder);
        } else if (position == 1) {
            // the flash news marquee is bound in getView
        } else {
            final NewsBean vo = (NewsBean) getItem(position);
            // For positions from 2 on, getItem reads topicNews, so this guards against a null
            // entry in that list.
            if (vo == null) {
                return;
            }
            int type = getItemViewType(position);
            // The casts hold because getView creates a NewsCommonView for exactly this type, and a
            // recycled view always comes from the same type.
            if (type == 2) {
                ((NewsCommonView) convertView).setNewsBean(vo);
                 ((NewsCommonView) convertView).refreshActions();
                ((NewsCommonView) convertView).playlistListener = itemClickListener;
                return;
            } else if (type == 4) {
                // Topic rows show only the title image, with pic_loading as the placeholder,
                // cropped to fill ImageBitmapTarget's view.
                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(vo.getTitle_img()).asBitmap();
                request.placeholder(R.drawable.pic_loading);
                request.dontAnimate();
                request.centerCrop();
                request.into(new ImageBitmapTarget(viewHolder.ztImage, context));

                return;
            }

            // Text views exist only for some types (0, 1, 6 and 7), so the null checks skip the
            // rest; type 8 uses headerTitle instead.
            if (viewHolder.titleView != null) {
                viewHolder.titleView.setText(vo.getTitle());
                // A recycled row gets the unread colors back when the flag is not set.
                String flag = SharedPreferencesHelper.getDefaultHelper(context).getValue("news_click_" + vo.getContent_id(), "0");
                if ("1".equals(flag)) {
                    viewHolder.titleView.setTextColor(Color.GRAY);
                } else {
                    viewHolder.titleView.setTextColor(unreadColors);
                }
            }

            if (viewHolder.timeView != null) {
                // Only the text before the first space is shown, so "A B" displays as "A".
                viewHolder.timeView.setText(vo.getRelease_date().split(" ")[0]);
                String flag = SharedPreferencesHelper.getDefaultHelper(context).getValue("news_click_" + vo.getContent_id(), "0");
                if ("1".equals(flag)) {
                    viewHolder.timeView.setTextColor(Color.GRAY);
                } else {
                    viewHolder.timeView.setTextColor(unreadColors);
                }
            }
            if (viewHolder.originView != null) {
                // A null or empty origin falls back to the app_name_net string resource.
                if (TextUtils.isEmpty(vo.getOrigin())) {
                    viewHolder.originView.setText(R.string.app_name_net);
                } else {
                    viewHolder.originView.setText(vo.getOrigin());
                }
                String flag = SharedPreferencesHelper.getDefaultHelper(context).getValue("news_click_" + vo.getContent_id(), "0");
                if ("1".equals(flag)) {
                    viewHolder.originView.setTextColor(Color.GRAY);
                } else {
                    viewHolder.originView.setTextColor(unreadColors);
                }
            }

            switch (type) {
                case 0:
                    // Type 0 loads the type image rather than the title image, and it is not
                    // center-cropped.
                    com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(vo.getTypeImg()).asBitmap();
                    request.dontAnimate();
                    request.placeholder(R.drawable.pic_loading);
                    request.into(new ImageBitmapTarget(viewHolder.image, context));
                    break;
                case 1:
                    List<NewsBean.AttachBean> attachBeens = vo.getAttach_list();

                    // Indexes 0 through 2 are read directly; type 1 is only given to items with at
                    // least three attachments.
                    com.bumptech.glide.BitmapTypeRequest<String> request1 = com.bumptech.glide.Glide.with(context).load(attachBeens.get(0).getImg_path()).asBitmap();
                    request1.placeholder(R.drawable.pic_loading);
                    request1.dontAnimate();
                    request1.centerCrop();
                    request1.into(new ImageBitmapTarget(viewHolder.image1, context));

                    com.bumptech.glide.BitmapTypeRequest<String> request2 = com.bumptech.glide.Glide.with(context).load(attachBeens.get(1).getImg_path()).asBitmap();
                    request2.placeholder(R.drawable.pic_loading);
                    request2.dontAnimate();
                    request2.centerCrop();
                    request2.into(new ImageBitmapTarget(viewHolder.image2, context));

                    com.bumptech.glide.BitmapTypeRequest<String> request3 = com.bumptech.glide.Glide.with(context).load(attachBeens.get(2).getImg_path()).asBitmap();
                    request3.placeholder(R.drawable.pic_loading);
                    request3.dontAnimate();
                    request3.centerCrop();
                    request3.into(new ImageBitmapTarget(viewHolder.image3, context));
                    break;
                case 6:
                    // Types 6 and 7 both load the title image into ResizingBitmapTarget instead of
                    // ImageBitmapTarget.
                    com.bumptech.glide.BitmapTypeRequest<String> requestbh = com.bumptech.glide.Glide.with(context).load(vo.getTitle_img()).asBitmap();
                    requestbh.dontAnimate();
                    requestbh.placeholder(R.drawable.pic_loading);
                    requestbh.into(new ResizingBitmapTarget(viewHolder.bhImage, context));
                    break;

                case 7:
                    com.bumptech.glide.BitmapTypeRequest<String> requestbh7 = com.bumptech.glide.Glide.with(context).load(vo.getTitle_img()).asBitmap();
                    requestbh7.dontAnimate();
                    requestbh7.placeholder(R.drawable.pic_loading);
                    requestbh7.into(new ResizingBitmapTarget(viewHolder.bhImage, context));
                    break;

                case 8:

                    // A new horizontal adapter is built on every bind from the item's
                    // horizontalImages, plus itemWidth, the origin and the title.
                    NewsHorizontalAdapter newsHorizontalAdapter = new NewsHorizontalAdapter(vo.horizontalImages,context,itemWidth,vo.getOrigin(),vo.getTitle());
                    viewHolder.recyclerView.setAdapter(newsHorizontalAdapter);
                    // The layout manager is also replaced on each bind and is horizontal and not
                    // reversed, so the images scroll sideways.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    viewHolder.headerTitle.setText(vo.getTitle());
                    viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

                    // The handler goes through openNews, so the fixed-id routing applies to it as
                    // well.
                    viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNews(vo);
                        }
                    });
                    break;

                case 2:
                    if (vo.isZt()) {
                        viewHolder.ztBadge.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(vo.getTitle_img())) {
                            viewHolder.ztImage.setVisibility(View.GONE);
                        } else {
                            viewHolder.ztImage.setVisibility(View.VISIBLE);

                            com.bumptech.glide.BitmapTypeRequest<String> request4 = com.bumptech.glide.Glide.with(context).load(vo.getTitle_img()).asBitmap();
                            request4.centerCrop();
                            request4.dontAnimate();
                            request4.placeholder(R.drawable.pic_loading);
                            request4.into(new ImageBitmapTarget(viewHolder.ztImage, context));
                        }
                    } else {
                        viewHolder.ztBadge.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(vo.getTitle_img())) {
                            viewHolder.ztImage.setVisibility(View.GONE);
                        } else {
                            viewHolder.ztImage.setVisibility(View.VISIBLE);

                            com.bumptech.glide.BitmapTypeRequest<String> request5 = com.bumptech.glide.Glide.with(context).load(vo.getTitle_img()).asBitmap();
                            request5.centerCrop();
                            request5.dontAnimate();
                            request5.placeholder(R.drawable.pic_loading);
                            request5.into(new ImageBitmapTarget(viewHolder.ztImage, context));
                        }
                    }
                    break;
            }
        }
    }

    private void bindSlider(TopicViewHolder viewHolder) {

        if (sliderNews.size() == 0) {
            return;
        }
        // Old slides are cleared first so that rebinding doesn't append duplicates.
        viewHolder.sliderView.removeAllSliders();
        for (int i = 0; i < sliderNews.size(); i++) {
            NewsBean bean = sliderNews.get(i);
            float textSize = bean.getTextSize();
            // A text size of 0 counts as unset and becomes 14.
            if (textSize == 0) {
                textSize = 14;
            }

            CustomSliderView textSliderView = new CustomSliderView(context);
            // The cast truncates the size, so 15.7 becomes 15.
            textSliderView.setTextSize((int) textSize);
            textSliderView.setPicasso(Picasso.get());
            textSliderView.bundle(new Bundle());
            String url="";
            // The title image is preferred and the type image is the fallback. If both are empty,
            // the slide is still added, but with no image, description or click listener.
            if (TextUtils.isEmpty(bean.getTitle_img())) {
                url = bean.getTypeImg();
            } else {
                url = bean.getTitle_img();
            }
            if (!TextUtils.isEmpty(url)) {
                textSliderView
                        .image(url)
                        .description(bean.getTitle())
                        .empty(R.drawable.pic_loading)
                        .error(R.drawable.pic_loading)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);

            }
            //add your extra information
            textSliderView.getBundle().putSerializable("extra", bean);

            // Each slide's bundle holds its bean for onSliderClick, even when the slide has no
            // click listener.
            viewHolder.sliderView.addSlider(textSliderView);
        }
        // These settings are applied again after the slides are added, using the same 3000 ms
        // duration that getView sets.
        viewHolder.sliderView.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        viewHolder.sliderView.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        viewHolder.sliderView.setDuration(3000);

    }


}
