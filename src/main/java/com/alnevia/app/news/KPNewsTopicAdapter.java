/*
 * Feeds a list of news rows in which row 0 is a header and each later row shows one NewsBean from
 * newsList in one of seven layouts. getItemViewType picks the layout from the bean's type id, the
 * CommonUtils special-topic check and the number of attached images. getView inflates that layout
 * once, keeps its views in a KpNewsViewHolder stored as the view tag, and bindItem fills them on
 * each call. The header's category grid is built from headerNews and opens ChannelNewsListActivity
 * on tap. A row's radio button hands its bean to the floating audio player, which keeps its own
 * play list.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class KPNewsTopicAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    private Context context;
    /**
     * News rows shown from adapter position 1 onward; position p shows newsList entry p - 1.
     */
    private List<NewsBean> newsList;
    /**
     * Entries for the header's category grid; each supplies the cell label and the channel id
     * passed on tap.
     */
    private List<NewsBean> headerNews;
    /**
     * Player instance last fetched by showInRadioPanel; it is written and read only there.
     */
    private FloatingAudioPlayer radioPanel;
    /**
     * Inflater for news rows; the header path creates its own from the same context.
     */
    private final LayoutInflater inflater;

    /**
     * Both lists start empty so getCount and the header check in getView work before any setter is
     * called; with no data the adapter reports one row.
     */
    public KPNewsTopicAdapter(Context context) {
        this.headerNews = new ArrayList<NewsBean>();
        this.newsList = new ArrayList<NewsBean>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定顶部item
     */
    private void bindHeader(final KpNewsViewHolder viewHolder) {
        //栏目分类
        viewHolder.categoryGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
            // The grid reads the headerNews field at each call rather than a copy, so it reflects
            // whatever list setHeaderNews last stored.
            @Override
            public int getCount() {
                return headerNews.size();
            }

            @Override
            public View getView(int index) {
                // Each cell inflates layout_kp_item without a parent and shows only the entry's
                // title.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_kp_item, null);
                ((TextView) view.findViewById(R.id.kp_channel_name)).setText(headerNews.get(index).getTitle());
                return view;
            }
        });
        viewHolder.categoryGrid.setOnItemClickListener(new WeightGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a cell opens ChannelNewsListActivity with that entry's content id and
                // title under "key_channel_id" and "key_channel_name".
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", headerNews.get(position).getContent_id());
                bundle.putString("key_channel_name", headerNews.get(position).getTitle());
                ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
            }
        });
        // The slider that getView configured is hidden here, so the header shows only the category
        // grid.
        viewHolder.slider.setVisibility(View.GONE);
    }


    /**
     * Fills a row's views from the bean at that position; the header row and positions without a
     * bean are skipped. Fields a layout lacks stay null in the holder, which is why most views are
     * null-checked before use. Each branch sets a visibility both ways because a recycled row
     * still carries the state of the bean it showed before.
     */
    @SuppressLint("LongLogTag")
    private void bindItem(int position, KpNewsViewHolder viewHolder) {
        if (position == 0) return;

        final NewsBean news = (NewsBean) getItem(position);
        if (news == null) return;

        if (viewHolder.title != null) {
            viewHolder.title.setText(news.getTitle());
        }
        if (viewHolder.time != null && !TextUtils.isEmpty(news.getRelease_date())) {
            // Keeps the part of the release date before the first space, so "a b" becomes "a"; a
            // value with no space is shown whole.
            viewHolder.time.setText(news.getRelease_date().split(" ")[0]);
        }
        if (viewHolder.origin != null) {
            if (TextUtils.isEmpty(news.getOrigin())) {
                // An empty origin falls back to the app_name_net string.
                viewHolder.origin.setText(R.string.app_name_net);
            } else {
                viewHolder.origin.setText(news.getOrigin());
            }
        }

        switch (getItemViewType(position)) {
            // Types 6 and 5 bind the same way: the title image is loaded as a bitmap into a
            // ResizingBitmapTarget on the wide cover, with a loading placeholder and no animation.
            case 6://全民议高端
                com.bumptech.glide.BitmapTypeRequest<String> request6 = Glide.with(context).load(news.getTitle_img()).asBitmap();
                request6.dontAnimate();
                request6.placeholder(R.drawable.pic_loading);
                request6.into(new ResizingBitmapTarget(viewHolder.wideCoverImage, context));
                if (viewHolder.videoIcon != null) {
                    // The video icon appears only when there is a title image and the video flag
                    // is the string "1"; a null flag hides it.
                    if (!TextUtils.isEmpty(news.getTitle_img()) && "1".equals(news.getVideoFlag())) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                break;
            // Same binding as type 6.
            case 5: //中部新闻
                com.bumptech.glide.BitmapTypeRequest<String> request5 = Glide.with(context).load(news.getTitle_img()).asBitmap();
                request5.dontAnimate();
                request5.placeholder(R.drawable.pic_loading);
                request5.into(new ResizingBitmapTarget(viewHolder.wideCoverImage, context));
                if (viewHolder.videoIcon != null) {
                    if (!TextUtils.isEmpty(news.getTitle_img()) && "1".equals(news.getVideoFlag())) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                break;
            // Special-topic rows show only a center-cropped title image through an
            // ImageBitmapTarget; their layout has no title, time or origin view, so the common
            // text steps above skip them.
            case 4: //专题新闻
                com.bumptech.glide.BitmapTypeRequest<String> request4 = Glide.with(context).load(news.getTitle_img()).asBitmap();
                request4.placeholder(R.drawable.pic_loading);
                request4.dontAnimate();
                request4.centerCrop();
                request4.into(new ImageBitmapTarget(viewHolder.coverImage, context));
                break;
            case 0: //图文新闻
                // Picture-text rows load the bean's type image, not its title image, into the
                // thumbnail, yet the video icon below still depends on the title image and the
                // flag.
                com.bumptech.glide.DrawableRequestBuilder request0 = Glide.with(context).load(news.getTypeImg());
                request0.dontAnimate();
                request0.placeholder(R.drawable.pic_loading);
                request0.into(viewHolder.thumbImage);
                if (!TextUtils.isEmpty(news.getTitle_img()) && "1".equals(news.getVideoFlag())) {
                    viewHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoIcon.setVisibility(View.GONE);
                }
                break;
            case 1://图文集锦
                List<NewsBean.AttachBean> imageList = news.getAttach_list();
                // Type 1 is chosen only when attach_list has at least three entries, and three
                // entries are read here.
                com.bumptech.glide.DrawableRequestBuilder leftRequest = Glide.with(context).load(imageList.get(0).getImg_path());
                leftRequest.placeholder(R.drawable.pic_loading);
                leftRequest.dontAnimate();
                leftRequest.centerCrop();
                leftRequest.into(viewHolder.imageLeft);

                com.bumptech.glide.DrawableRequestBuilder middleRequest = Glide.with(context).load(imageList.get(1).getImg_path());
                middleRequest.placeholder(R.drawable.pic_loading);
                middleRequest.dontAnimate();
                middleRequest.centerCrop();
                middleRequest.into(viewHolder.imageMiddle);

                com.bumptech.glide.DrawableRequestBuilder rightRequest = Glide.with(context).load(imageList.get(2).getImg_path());
                rightRequest.placeholder(R.drawable.pic_loading);
                rightRequest.dontAnimate();
                rightRequest.centerCrop();
                rightRequest.into(viewHolder.imageRight);
                break;
            case 2://常规新闻
                // The flag follows the bean's own isZt() rather than the CommonUtils check that
                // selects type 4.
                if (news.isZt()) {
                    viewHolder.specialFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.specialFlag.setVisibility(View.GONE);
                }
                // Without a title image the cover and the video icon are both hidden, so the row
                // shows text only.
                if (TextUtils.isEmpty(news.getTitle_img())) {
                    viewHolder.coverImage.setVisibility(View.GONE);
                    if (viewHolder.videoIcon != null) {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.coverImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.DrawableRequestBuilder request2 = Glide.with(context).load(news.getTitle_img());
                    request2.centerCrop();
                    request2.dontAnimate();
                    request2.placeholder(R.drawable.pic_loading);
                    request2.into(viewHolder.coverImage);
                    if (viewHolder.videoIcon != null) {
                        if ("1".equals(news.getVideoFlag())) {
                            viewHolder.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.videoIcon.setVisibility(View.GONE);
                        }
                    }
                }
                // The play button shows only when the bean has radio content; its listener is
                // replaced on each bind, so a recycled row plays the bean it now shows.
                if (TextUtils.isEmpty(news.getRadio())) {
                    viewHolder.radioPlay.setVisibility(View.GONE);
                } else {
                    viewHolder.radioPlay.setVisibility(View.VISIBLE);
                    viewHolder.radioPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playNews(news);
                        }
                    });
                }
                break;
        }

    }

    //加到播放列表
    private void showInRadioPanel(NewsBean news) {
        // Shows the player with this bean's title, then picks what to play from the size of its
        // play list: an empty list gets this bean at index 0, a single entry is replaced by this
        // bean, and a longer list is searched.
        radioPanel = FloatingAudioPlayer.getInstance(context);
        radioPanel.titleView.setText(news.getTitle());
        radioPanel.showFloating();
        if (radioPanel.playList.size() == 0) {
            radioPanel.playList.add(news);
            radioPanel.playAt(0);
        } else {
            // The single entry is swapped out even when it is this same bean, and playAt(0) is
            // called on the new entry.
            if (radioPanel.playList.size() == 1) {
                radioPanel.playList.clear();
                radioPanel.playList.add(news);
                radioPanel.playAt(0);
            } else {
                // With several entries the first entry with the same content id is played. If
                // none matches, this news is appended to the list and played.
                int index = -1;
                for (int i = 0; i < radioPanel.playList.size(); i++) {
                    if (radioPanel.playList.get(i).getContent_id().equals(news.getContent_id())) {
                        index = i;
                        break;
                    }
                }
                // With three entries and no matching id, the bean is appended at index 3 and
                // played there.
                if (index < 0) {
                    radioPanel.playList.add(news);
                    index = radioPanel.playList.size() - 1;
                }
                radioPanel.playAt(index);
            }
        }
    }

    /**
     * 设置顶部栏目分类的数据
     */
    public void setHeaderNews(List<NewsBean> list) {
        // Stores the caller's list itself rather than a copy; it must not be null, since getView
        // calls size() on it.
        this.headerNews = list;
    }

    public void setNewsList(List<NewsBean> list) {
        // Also stored without copying; it must not be null because getCount reads its size.
        this.newsList = list;
    }

    @Override
    public int getCount() {
        // Row 0 is the header and news rows start at index 1, so the count is one more than
        // newsList.size().
        return newsList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no bean, and a position past the end of newsList also yields null rather than
        // throwing.
        if (position == 0) {
            return null;
        }
        if (position - 1 >= newsList.size()) return null;
        return newsList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Types run from 0 to 6, so seven view types let the list recycle each layout only into
        // rows of the same type.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // The header row is type 3 whether or not headerNews has entries.
            return 3;
        }
        NewsBean news = (NewsBean) getItem(position);
        // Checks run in order, so a type-2 bean keeps the picture-text layout even if CommonUtils
        // marks it special, and the special check comes before types 5 and 6. For example, a bean
        // with type id 7 and four attachments gets type 1, and with two attachments it gets type
        // 2.
        if (news.getTypeId() == 2) {
            Log.e("wjldddddd", news.getTitle() + " | " + news.getTypeImg());
            return 0;//图文新闻
        } else if (CommonUtils.isZt(news)) {
            return 4;//专题新闻
        } else if (news.getTypeId() == 5) {
            Log.e("wjldddddd", news.getTitle() + " | " + news.getTypeImg());
            return 5;//中部新闻
        } else if (news.getTypeId() == 6) {
            Log.e("wjldddddd", news.getTitle() + " | " + news.getTypeImg());
            return 6;//全民议高端
        } else {
            List<NewsBean.AttachBean> imageList = news.getAttach_list();
            if ((imageList != null) && (imageList.size() >= 3)) {
                return 1;//图文集锦
            }
        }
        // Anything not matched above, including an item with a null attach_list or fewer than
        // three entries, falls back to the plain article layout.
        return 2;//普通文章
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The header is inflated fresh on every call and convertView is ignored; the slider gets
        // its transformer, description animation and 3000 ms duration before bindHeader hides it.
        // When headerNews is empty, position 0 falls through to the type 3 branch below instead.
        if (headerNews.size() > 0 && position == 0) {//头部轮播
            KpNewsViewHolder headerViewHolder = new KpNewsViewHolder();
            convertView = mInflater.inflate(R.layout.kp_fragment_news_bar_item, parent, false);
            headerViewHolder.categoryGrid = (WeightGridLayout) convertView.findViewById(R.id.kp_category);
            headerViewHolder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
            headerViewHolder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            headerViewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            headerViewHolder.slider.setDuration(3000);
            convertView.setTag(headerViewHolder);
            bindHeader(headerViewHolder);
            return convertView;
        }

        KpNewsViewHolder holder = new KpNewsViewHolder();
        // A layout is built only when the list offers no recycled view; a recycled view of the
        // same type already carries its holder in the tag, so the holder created above is then
        // replaced.
        if (null == convertView) {
            switch (type) {
                case 0: //图文新闻
                    // Row layouts are inflated without a parent view.
                    convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
                    holder.thumbImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;
                case 1: //图文集锦
                    convertView = inflater.inflate(R.layout.news_twjl_layout, null);
                    holder.imageLeft = (ImageView) convertView.findViewById(R.id.news_image1);
                    holder.imageMiddle = (ImageView) convertView.findViewById(R.id.news_image2);
                    holder.imageRight = (ImageView) convertView.findViewById(R.id.news_image3);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;
                case 2: //常规新闻
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.specialFlag = (ImageView) convertView.findViewById(R.id.zt_flag);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.radioPlay = (ImageView) convertView.findViewById(R.id.img_radio_play);
                    break;
                // Reached only for position 0 with an empty headerNews; it shows the bar layout
                // with just a slider, and bindItem then returns at once for position 0.
                case 3: //头部轮播
                    convertView = mInflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                    holder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
                    convertView.setTag(holder);
                    break;
                case 4: //专题新闻
                    convertView = inflater.inflate(R.layout.fragment_zt_news_item, null);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    break;
                case 5: //中部新闻
                    convertView = inflater.inflate(R.layout.fragment_bh_t_news_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.wideCoverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    break;
                case 6://全民议高端
                    convertView = inflater.inflate(R.layout.fragment_bh_tw_news_item, null);
                    holder.wideCoverImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    break;
            }
            // Storing the holder lets the recycled-view path find the row's views without further
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (KpNewsViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }

    /**
     * Entry point to the radio panel, used by each regular row's play button.
     */
    public void playNews(NewsBean news) {
        showInRadioPanel(news);
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the bean stored under "extra" in the clicked slide's bundle via
        // CommonUtils.openZtxNewsData.
        Bundle bundle = slider.getBundle();
        NewsBean newsBean = (NewsBean) bundle.getSerializable("extra");
        CommonUtils.openZtxNewsData(context, newsBean);
    }

    /**
     * View references for one row; each layout fills only the fields it has and the rest stay
     * null, while the header uses categoryGrid and slider.
     */
    class KpNewsViewHolder {
        ImageView imageLeft;
        ImageView imageMiddle;
        ImageView imageRight;
        ImageView thumbImage;
        ImageView coverImage;
        ImageView wideCoverImage;
        ImageView specialFlag;
        ImageView videoIcon;

        SliderLayout slider;
        TextView title;
        TextView time;
        TextView origin;
        ImageView radioPlay;

        WeightGridLayout categoryGrid;  //栏目
    }
}
