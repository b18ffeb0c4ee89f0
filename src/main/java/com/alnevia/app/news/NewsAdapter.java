/*
 * Feeds a ListView of NewsBean items, mapping each item to one of ten row layouts. getItemViewType
 * picks the layout from the item's image lists, topic status and type id in a fixed priority
 * order. getView inflates that layout, gathers its child views into a ViewHolder and hands it to
 * bindView, which fills in text and starts Glide bitmap loads. Slider, horizontal-list and grid
 * rows are built from the item's nested bean lists. The more buttons and slide clicks open content
 * through openNews, CommonUtils or the channel list screen.
 */
package com.alnevia.app.news;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.RouterChannelNewsListActivity;
import com.alnevia.app.html.AndroidJs;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    /**
     * Starts empty, but setNewsList may replace it with null; getCount treats null as zero rows.
     */
    private List<NewsBean> newsList = new ArrayList<>();

    private Context context;
    /**
     * Zero until setScreenWidth is called. Its only use is being passed to each horizontal image
     * adapter.
     */
    int screenWidth;

    LayoutInflater inflater;

    public NewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list reference, and no notifyDataSetChanged call is made here.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return newsList != null ? newsList.size() : 0;
    }

    @Override
    public NewsBean getItem(int position) {
        // Unlike getCount, this has no null guard, so positions must come from the range getCount
        // reports.
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns. Those run from 0 to 9, so ten is the
        // smallest count the ListView accepts.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. A topic item with type id 13 is a
        // slider row even if it also has horizontal images. A non-topic item with type id 2
        // becomes a horizontal list row when horizontalImages is non-empty.
        NewsBean newsBean = getItem(position);
        if (CommonUtils.isZt(newsBean) && newsBean.getTypeId() == 13) {
            return 9;
        } else if (newsBean.horizontalImages != null && newsBean.horizontalImages.size() > 0) {
            //横向图片列表
            return 6;
        } else if (newsBean.grildImages != null && newsBean.grildImages.size() > 0) {
            //网格图片
            return 8;
        } else if (CommonUtils.isZt(newsBean) && newsBean.getTypeId() == 10) {
            return 7;
        } else if (CommonUtils.isZt(newsBean)) {
            return 3;
        } else if (newsBean.getTypeId() == 2) {
            Log.e("wjldddddd", newsBean.getTitle() + " | " + newsBean.getTypeImg());
            return 0;
        } else if (newsBean.getTypeId() == 5) {
            Log.e("wjldddddd", newsBean.getTitle() + " | " + newsBean.getTypeImg());
            return 4;
        } else if (newsBean.getTypeId() == 6) {
            Log.e("wjldddddd", newsBean.getTitle() + " | " + newsBean.getTypeImg());
            return 5;
        } else {
            // The remaining items choose between the multi-image layout and the common view by
            // whether they have any attachments. bindView relies on this to read attachment 0
            // without a size check.
            List<NewsBean.AttachBean> attach = newsBean.getAttach_list();
            if (attach != null && attach.size() > 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new view is built on every call and the passed view is overwritten, so each row starts
        // with freshly looked-up child views.
        int viewType = getItemViewType(position);
        ViewHolder viewHolder = new ViewHolder();
        switch (viewType) {
            case 6: { // 横向图片列表
                view = inflater.inflate(R.layout.news_type_pic_list_layout, null);
                viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.image_list);

                viewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
                viewHolder.listHeaderTitle = (TextView) view.findViewById(R.id.list_header_title);
                viewHolder.moreText = (TextView) view.findViewById(R.id.more);
                break;
            }
            case 8: { // 网格视图
                // Uses the same layout as type 6, but only the list and title container are looked
                // up. The header text and more button stay null, and the grid binding never reads
                // them.
                view = inflater.inflate(R.layout.news_type_pic_list_layout, null);
                viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.image_list);

                viewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
                break;
            }
            case 3: {
                view = inflater.inflate(R.layout.fragment_zt_news_item, null);
                viewHolder.titleImage = (ImageView) view.findViewById(R.id.news_image);
                break;
            }
            case 0: { // 图文
                view = inflater.inflate(R.layout.news_tuwen_layout, null);
                viewHolder.thumbImage = (ImageView) view.findViewById(R.id.news_image);
                viewHolder.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
                viewHolder.titleText = (TextView) view.findViewById(R.id.news_title);
                viewHolder.originText = (TextView) view.findViewById(R.id.news_origin);
                viewHolder.timeText = (TextView) view.findViewById(R.id.news_time);
                break;
            }
            case 1: { // 多图
                Log.e("wjl", "type===========TYPE_TWJ");
                view = inflater.inflate(R.layout.news_twjl_layout, null);
                viewHolder.image1 = (ImageView) view.findViewById(R.id.news_image1);
                viewHolder.image2 = (ImageView) view.findViewById(R.id.news_image2);
                viewHolder.image3 = (ImageView) view.findViewById(R.id.news_image3);
                viewHolder.titleText = (TextView) view.findViewById(R.id.news_title);
                viewHolder.originText = (TextView) view.findViewById(R.id.news_origin);
                viewHolder.timeText = (TextView) view.findViewById(R.id.news_time);
                break;
            }
            case 2: {
                // bindView hands this row the whole bean via setNewsBean instead of using holder
                // fields.
                view = new NewsCommonView(context);
                break;
            }
            case 4: {
                view = inflater.inflate(R.layout.fragment_bh_t_news_item, null);
                viewHolder.titleText = (TextView) view.findViewById(R.id.news_title);
                viewHolder.pictureImage = (ImageView) view.findViewById(R.id.news_image);
                viewHolder.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
                viewHolder.timeText = (TextView) view.findViewById(R.id.news_time);
                viewHolder.originText = (TextView) view.findViewById(R.id.news_origin);
                break;
            }
            case 5: {
                view = inflater.inflate(R.layout.fragment_bh_tw_news_item, null);
                viewHolder.pictureImage = (ImageView) view.findViewById(R.id.news_image);
                viewHolder.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
                viewHolder.titleText = (TextView) view.findViewById(R.id.news_title);
                viewHolder.timeText = (TextView) view.findViewById(R.id.news_time);
                viewHolder.originText = (TextView) view.findViewById(R.id.news_origin);
                break;
            }
            case 7: { // bh_tw_sy_more_news_item
                view = inflater.inflate(R.layout.fragment_bh_tw_sy_more_news_item, null);
                viewHolder.pictureImage = (ImageView) view.findViewById(R.id.news_image);
                viewHolder.descriptionText = (TextView) view.findViewById(R.id.news_description);
                viewHolder.sectionTitle = (TextView) view.findViewById(R.id.list_header_title);
                viewHolder.moreButton = (TextView) view.findViewById(R.id.more);
                break;
            }
            case 9: // 轮播图
                // Only this case inflates against the parent (without attaching), so the root
                // layout params from XML are applied.
                view = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                viewHolder.slider = view.findViewById(R.id.slider);
                viewHolder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
                viewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
                viewHolder.slider.setDuration(3000);
                break;
            default:
                break;
        }
        // The holder is tagged on every row, including type 2, where its fields stay null.
        view.setTag(viewHolder);
        bindView(position, viewHolder, view);
        return view;
    }

    /**
     * Fills a freshly built row. Types 2, 3 and 9 return early, so the shared title/time/origin
     * block below serves only the other types. That block null-checks holder fields because each
     * layout fills a different subset.
     */
    private void bindView(int position, ViewHolder viewHolder, View convertView) {
        // A position past the end of the list, or a null entry, leaves the row unbound.
        if (position >= newsList.size()) {
            return;
        }
        final NewsBean item = newsList.get(position);
        if (null == item) {
            return;
        }
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            NewsCommonView view = (NewsCommonView) convertView;
            view.setNewsBean(item);
            return;
        }

        if (viewType == 3) {
            // Glide requests are configured step by step, and into() starts the load, delivering
            // the bitmap to the given target.
            com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
            request.placeholder(R.drawable.pic_loading);
            request.dontAnimate();
            request.centerCrop();
            request.into(new ImageBitmapTarget(viewHolder.titleImage, context));
            return;
        }


        if (viewType == 9) {
            List<NewsBean> sliderImages = item.sliderImages;
            // A missing or empty slide list leaves the slider as inflated, with no slides.
            if (sliderImages == null || sliderImages.size() == 0) {
                return;
            }

            // Clears existing slides first so the slider holds exactly this item's list.
            viewHolder.slider.removeAllSliders();

            for (int i = 0; i < item.sliderImages.size(); i++) {
                NewsBean bean = item.sliderImages.get(i);
                // A text size of 0 counts as unset and falls back to 14.
                float textSize = bean.getTextSize() == 0 ? 14 : bean.getTextSize();
                CustomSliderView customSliderView = new CustomSliderView(context);
                customSliderView.setTextSize((int) textSize);

                customSliderView.setPicasso(Picasso.get());
                customSliderView.bundle(new Bundle());

                // Prefers the title image and falls back to the type image. A slide with neither
                // is still added with its bundle, but gets no image, description or click
                // listener.
                String imageUrl = !TextUtils.isEmpty(bean.getTitle_img()) ? bean.getTitle_img() : bean.getTypeImg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    customSliderView.image(imageUrl);
                    customSliderView.description(bean.getTitle());
                    customSliderView.empty(R.drawable.pic_loading);
                    customSliderView.error(R.drawable.pic_loading);
                    customSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    customSliderView.setOnSliderClickListener(this);
                }

                // add your extra information
                customSliderView.getBundle().putSerializable("extra", bean);

                // onSliderClick reads back the bean stored under "extra" just above, so both sides
                // must use the same key.
                viewHolder.slider.addSlider(customSliderView);
            }
            viewHolder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            viewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            viewHolder.slider.setDuration(3000);
            return;
        }

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title) && viewHolder.titleText != null) {
            viewHolder.titleText.setText(title.replace("//n", "/n"));
        }

        if (viewHolder.timeText != null) {
            // A non-empty date shows only the text before its first space, so a date followed by a
            // time shows just the date. Channel items show nothing, and an empty or null date goes
            // straight to setText.
            if (!TextUtils.isEmpty(item.getRelease_date())) {
                if (item.isChannel()) {
                    viewHolder.timeText.setText("");
                } else {
                    String[] split = item.getRelease_date().split(" ");
                    viewHolder.timeText.setText(split[0]);
                }
            } else {
                viewHolder.timeText.setText(item.getRelease_date());
            }
            // An origin equal to the literal "department" hides both the time and the origin.
            if ("department".equals(item.getOrigin())) {
                viewHolder.timeText.setVisibility(View.GONE);
            } else {
                viewHolder.timeText.setVisibility(View.VISIBLE);
            }
        }
        if (viewHolder.originText != null) {
            // Topic items also hide their origin, even when it has text.
            if (TextUtils.isEmpty(item.getOrigin()) || CommonUtils.isZt(item)) {
                viewHolder.originText.setVisibility(View.GONE);
            } else if ("department".equals(item.getOrigin())) {
                viewHolder.originText.setVisibility(View.GONE);
            } else {
                viewHolder.originText.setVisibility(View.VISIBLE);
                viewHolder.originText.setText(item.getOrigin());
            }
        }

        switch (viewType) {
            // Types 4 and 5 bind identically. The title image loads through ResizingBitmapTarget,
            // and the video icon shows only when the flag is the string "1"; a null flag hides it.
            case 4: {
                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.into(new ResizingBitmapTarget(viewHolder.pictureImage, context));
                if (viewHolder.videoIcon != null) {
                    if ("1".equals(item.getVideoFlag())) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 5: {
                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.into(new ResizingBitmapTarget(viewHolder.pictureImage, context));
                if (viewHolder.videoIcon != null) {
                    if ("1".equals(item.getVideoFlag())) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Type 0 loads the type image rather than the title image, into the thumbnail view.
            case 0: {
                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTypeImg()).asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.into(new ImageBitmapTarget(viewHolder.thumbImage, context));
                if (viewHolder.videoIcon != null) {
                    if ("1".equals(item.getVideoFlag())) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 1: {
                // Type 1 is returned only when attachments exist, so index 0 is present. image2
                // and image3 keep their layout content when there are fewer than three.
                List<NewsBean.AttachBean> attach = item.getAttach_list();
                // This reads up to the first three attachments, at indices 0, 1 and 2, one per
                // image view.
                com.bumptech.glide.BitmapTypeRequest<String> request1 = com.bumptech.glide.Glide.with(context).load(attach.get(0).getImg_path()).asBitmap();
                request1.dontAnimate();
                request1.placeholder(R.drawable.pic_loading);
                request1.centerCrop();
                request1.into(new ImageBitmapTarget(viewHolder.image1, context));
                if (attach.size() > 1) {
                    com.bumptech.glide.BitmapTypeRequest<String> request2 = com.bumptech.glide.Glide.with(context).load(attach.get(1).getImg_path()).asBitmap();
                    request2.dontAnimate();
                    request2.placeholder(R.drawable.pic_loading);
                    request2.centerCrop();
                    request2.into(new ImageBitmapTarget(viewHolder.image2, context));
                }
                if (attach.size() > 2) {
                    com.bumptech.glide.BitmapTypeRequest<String> request3 = com.bumptech.glide.Glide.with(context).load(attach.get(2).getImg_path()).asBitmap();
                    request3.dontAnimate();
                    request3.placeholder(R.drawable.pic_loading);
                    request3.centerCrop();
                    request3.into(new ImageBitmapTarget(viewHolder.image3, context));
                }
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(item.getTitle_img())) {
                    viewHolder.titleImage.setVisibility(View.GONE);
                } else {
                    viewHolder.titleImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                    request.dontAnimate();
                    request.fitCenter();
                    request.placeholder(R.drawable.pic_loading);
                    request.into(new ImageBitmapTarget(viewHolder.titleImage, context));
                }
                break;
            }

            case 6: {

                // A new adapter and layout manager are created on every bind. screenWidth, origin
                // and title are passed through to the horizontal adapter.
                NewsHorizontalAdapter newsHorizontalAdapter = new NewsHorizontalAdapter(item.horizontalImages, context, screenWidth, item.getOrigin(), item.getTitle());
                viewHolder.recyclerView.setAdapter(newsHorizontalAdapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

                // The header container shows only for a non-empty title, yet the header text is
                // set either way.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.titleLayout.setVisibility(View.GONE);
                }

                viewHolder.listHeaderTitle.setText(item.getTitle());
                // The more link opens this row's own item through openNews, using the captured
                // final bean.
                viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(item);
                    }
                });
                break;
            }

            case 7: {
                viewHolder.sectionTitle.setText(item.getTitle());
                // Only null hides the description; an empty string keeps the view visible with no
                // text.
                if (item.getDescription() != null) {
                    viewHolder.descriptionText.setText(item.getDescription());
                    viewHolder.descriptionText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.descriptionText.setVisibility(View.GONE);
                }


                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(item.getTitle_img()).asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.into(new ResizingBitmapTarget(viewHolder.pictureImage, context));

                viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The channel id is the second '_'-separated piece of the origin, e.g.
                        // "channel_42" gives "42". An empty origin, or one without '_', passes an
                        // empty id.
                        String id = "";
                        if (!TextUtils.isEmpty(item.getOrigin())) {
                            String[] split = item.getOrigin().split("_");
                            if (split.length > 1) {
                                id = split[1];
                            }
                        }

                        RouterChannelNewsListActivity.launch(item.getTitle(), id);
                    }
                });
                break;
            }
            case 8: {
                NewsGridAdapter newsGridAdapter = new NewsGridAdapter(item.grildImages, context);
                viewHolder.recyclerView.setAdapter(newsGridAdapter);

                // Two columns. The title container is hidden because grid rows show no header.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

                viewHolder.recyclerView.setLayoutManager(gridLayoutManager);

                viewHolder.titleLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * One content id is routed to AndroidJs.openDangZhangDangGuiChannel with the id and title.
     * Every other bean, including null, goes to CommonUtils.openZtxNewsData.
     */
    public void openNews(NewsBean newsBean) {
        if (newsBean != null && "3579".equals(newsBean.getContent_id())) {
            new AndroidJs(context).openDangZhangDangGuiChannel(newsBean.getContent_id(), newsBean.getTitle());
        } else {
            CommonUtils.openZtxNewsData(context, newsBean);
        }
    }

    /**
     * Each row type fills only the fields its layout has and leaves the rest null. getView passes
     * the holder straight to bindView, and the view tag is never read back here.
     */
    class ViewHolder {
        //全局
        TextView titleText;
        TextView originText;
        TextView timeText;
        ImageView thumbImage;
        ImageView videoIcon;
        //多图
        ImageView image1;
        ImageView image2;
        ImageView image3;

        ImageView pictureImage;

        ImageView titleImage;

        TextView sectionTitle;

        TextView descriptionText;

        TextView moreButton;

        RecyclerView recyclerView;

        LinearLayout titleLayout;

        TextView listHeaderTitle;

        TextView moreText;

        SliderLayout slider;
    }

    /**
     * Reads the bean from the slide's bundle under "extra" and opens it. Only slides that had an
     * image URL were given this listener.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        NewsBean newsBean = (NewsBean) baseSliderView.getBundle().getSerializable("extra");
        CommonUtils.openZtxNewsData(context, newsBean);
    }
}
