/*
 * Backs a list whose first row is a bar of year radio buttons and whose other rows show news beans
 * in one of three layouts: a single topic image, a timed image slider, or a title, date and image
 * row. The owner passes a list to setNews and then calls notifyDataSetChanged. Every position
 * after 0 maps to list index position - 1. getView picks a layout from getItemViewType, keeps its
 * views in a ViewHolder tag and binds through bindTopicRow or bindItem. A year tap is stored in
 * selectedYearId and reported through OnYearSelectListener, and a slide or topic-image tap opens
 * its bean through CommonUtils.openZtxNewsData.
 */
package com.alnevia.app.dbuild;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.chat.ui.DensityUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChannelNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    /**
     * Replaced by reference in setNews, so the adapter shows whatever list object the owner last
     * passed, including later appends to it.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private Activity activity;
    public OnYearSelectListener listener;
    /**
     * Index into years of the checked button; 0 is the "全部" entry, which is checked by default.
     */
    int selectedYearId = 0;
    private final LayoutInflater inflater;
    /**
     * Pixel width given to each year button, computed once in the constructor.
     */
    int yearButtonWidth;
    /**
     * The "全部" entry first, then the years in descending order, built once in the constructor.
     */
    private List<String> years = new ArrayList<>();

    public ChannelNewsAdapter(Activity activity) {
        super();
        // The oldest year offered comes from the "channelYear" preference; a value that is not an
        // integer makes parseInt throw here.
        String yearStr = SharedPreferencesHelper.getDefaultHelper(activity).getValue("channelYear", "2017");
        int startYear = Integer.parseInt(yearStr);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // 每个按钮的宽度
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels: the 90 and 120 pixels are reserved and the rest is split six
        // ways, so a 1080-pixel screen gives (1080 - 210) / 6 = 145 per button.
        int width = wm.getDefaultDisplay().getWidth();
        yearButtonWidth = (width - 90 - 120) / 6;
        // year
        years.clear();
        years.add("全部");
        // Counts down from the device's current year to startYear, so a start two years back gives
        // "全部", Y, Y-1, Y-2; a start later than the current year leaves only "全部".
        for (int year = Integer.parseInt(currentYear()); year >= startYear; year--) {
            years.add(String.valueOf(year));
        }

    }

    @Override
    public int getCount() {
        // One extra row for the year bar at position 0, so an empty list still shows the bar.
        return newsList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Shifts past the header row; position 0 gives index -1, so it must not be called for the
        // header.
        return newsList.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers index getViewTypeCount's 4 slots: 2 is the year bar, 3 a slider topic
        // (typeId 13), 0 any other topic and 1 an ordinary item.
        if(position==0){
            // 大标题 头部
            return 2;
        }
        NewsBean newsBean = (NewsBean) getItem(position);
        if (CommonUtils.isZt(newsBean)) {
            if (newsBean.getTypeId() == 13) {
                // 展播
                return 3;
            }
            // 专题类型
            return 0;
        }

        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public long getItemId(int position) {
        return R.id.item_layout;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs every bound position at error level.
        Log.e("dev", "position============"+position );
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(activity);

        ViewHolder viewHolder = new ViewHolder();
        // A recycled row keeps the views of its own type, so only new rows inflate and look up
        // views. Each type fills only its own ViewHolder fields.
        if (convertView == null) {
            switch (type) {
                // zt_head_layout
                case 0:
                    convertView = inflater.inflate(R.layout.activity_zt_head, parent, false);
                    viewHolder.headerImageOne = (ImageView) convertView.findViewById(R.id.imageView_one);
                    viewHolder.headerImageTwo = (ImageView) convertView.findViewById(R.id.imageView_two);
                    viewHolder.headerImageThree = (ImageView) convertView.findViewById(R.id.imageView_three);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.fragment_category_item, parent, false);
                    viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.news_image);
                    viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.news_title);
                    viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_ly);
                    viewHolder.itemDescription = (TextView) convertView.findViewById(R.id.news_description);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.recyclerview_layout, parent, false);
                    viewHolder.yearGroup = (RadioGroup) convertView.findViewById(R.id.rv_year_list);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                    viewHolder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
                    // Transformer, animation and the 3000 ms interval are set once here and again
                    // on every bind in bindItem.
                    viewHolder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
                    viewHolder.slider.setCustomAnimation(new DescriptionAnimation());
                    viewHolder.slider.setDuration(3000);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only type 0 goes to bindTopicRow; types 1, 2 and 3 all go to bindItem, which branches
        // again on position and type.
        if (0 == type) {
            bindTopicRow(position, viewHolder);
        } else {
            bindItem(position, viewHolder);
        }

        return convertView;
    }

    public void setNews(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Only the fields of the row's own type are set; the rest stay null.
     */
    class ViewHolder {
        ImageView itemImage;
        ImageView headerImageOne;
        ImageView headerImageTwo;
        ImageView headerImageThree;
        TextView itemTitle;
        TextView itemDescription;
        LinearLayout rootLayout;
        RadioGroup yearGroup;
        SliderLayout slider;
    }

    /**
     * Only headerImageThree is bound: it gets the bean's title image and opens that bean on click.
     * headerImageOne and headerImageTwo are left as inflated.
     */
    private void bindTopicRow(int position, ViewHolder viewHolder) {

        viewHolder.headerImageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time and read against newsList only when tapped, so
                // the list must still hold that index.
                openNews(newsList.get(position-1));
            }
        });
        DrawableRequestBuilder requestBuilder = Glide.with(activity).load(newsList.get(position - 1).getTitle_img());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.fitCenter();
        requestBuilder.dontAnimate();
        requestBuilder.into(viewHolder.headerImageThree);
    }

    /**
     * Handles view types 1, 2 and 3: position 0 rebuilds the year bar, and the other rows branch
     * on type into slider or ordinary binding.
     */
    private void bindItem(int position, ViewHolder viewHolder) {

        if (position == 0) {
            // 年份的标题
            buildYearTabs(viewHolder.yearGroup);
        } else {
            NewsBean newsBean = (NewsBean) getItem(position);
            int type = getItemViewType(position);
            if (type == 3) {
                // 图片集合
                List<NewsBean> sliderImages = newsBean.sliderImages;
                // Slides from a recycled row are removed first, so a slider item without images
                // shows none.
                viewHolder.slider.removeAllSliders();
                if (sliderImages == null || sliderImages.size() == 0) {
                    return;
                }

                for (int index = 0; index < newsBean.sliderImages.size(); index++) {
                    // 获取每个图片的描述
                    NewsBean sliderImage = newsBean.sliderImages.get(index);
                    // A text size of 0 counts as unset and falls back to 14.
                    float fontSize = sliderImage.getTextSize() == 0 ? 14 : sliderImage.getTextSize();
                    CustomSliderView textSliderView = new CustomSliderView(this.activity);
                    textSliderView.setTextSize((int) fontSize);
                    textSliderView.setPicasso(Picasso.get());
                    // A new bundle is attached before any use so that getBundle below and in
                    // onSliderClick is non-null.
                    textSliderView.bundle(new Bundle());

                    String url;
                    // Prefers the slide's title image and falls back to its type image; if both
                    // are empty, the slide is still added but has no image, description or click
                    // listener.
                    if (!TextUtils.isEmpty(sliderImage.getTitle_img())) {
                        url = sliderImage.getTitle_img();
                    } else {
                        url = sliderImage.getTypeImg();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        textSliderView.image(url).description(sliderImage.getTitle()).empty(R.drawable.pic_loading).error(R.drawable.pic_loading).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                    }
                    // The bean is stored under "extra" so onSliderClick can read it back.
                    textSliderView.getBundle().putSerializable("extra", sliderImage);
                    viewHolder.slider.addSlider(textSliderView);
                }
                viewHolder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                viewHolder.slider.setCustomAnimation(new DescriptionAnimation());
                viewHolder.slider.setDuration(3000);

            } else {
                // 普通新闻
                viewHolder.itemTitle.setText(newsBean.getTitle());
                // Keeps only the text before the first space, so "A B" shows "A"; with no release
                // date the field is cleared so a recycled row shows nothing old.
                if (!TextUtils.isEmpty(newsBean.getRelease_date())) {
                    viewHolder.itemDescription.setText(newsBean.getRelease_date().split(" ")[0]);
                } else {
                    viewHolder.itemDescription.setText("");
                }
                DrawableRequestBuilder requestBuilder = Glide.with(activity).load(newsBean.getTitle_img());
                requestBuilder.placeholder(R.drawable.pic_loading);
                requestBuilder.fitCenter();
                requestBuilder.into(viewHolder.itemImage);
            }

        }
    }

    public void openNews(NewsBean newsBean) {
        CommonUtils.openZtxNewsData(activity, newsBean);
    }

    /**
     * Four-digit year of the device clock, in the default time zone.
     */
    public static String currentYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        Date nowDate = new java.util.Date();

        return dateFormat.format(nowDate);
    }

    /**
     * Configures a button before it joins the group: transparent radio mark, the selected_years_bg
     * background, id set to its index in years, and checked when that index equals selectedYearId.
     */
    private void setupYearButton(RadioButton button, String year, int id) {
        if (button == null) {
            return;
        }
        button.setBackgroundResource(R.drawable.selected_years_bg);
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setId(id);
        button.setText(year);
        if (id == selectedYearId) {
            button.setChecked(true);
        }
        button.setPadding(8, 10, 8, 10);
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(yearButtonWidth, DensityUtils.dp2px(activity, 35));
        // These 8-pixel margins are replaced with dp margins in buildYearTabs once the button is
        // added.
        layoutParams.setMargins(8, 8, 8, 8);
        button.setLayoutParams(layoutParams);
    }

    /**
     * Runs on every bind of the header row, so the group is emptied first; otherwise buttons would
     * pile up each time the row is redrawn.
     */
    public void buildYearTabs(RadioGroup radioGroup) {
        radioGroup.removeAllViews();
        for (int index = 0; index < years.size(); index++) {
            // 设置button的id
            final RadioButton yearButton = new RadioButton(activity);
            setupYearButton(yearButton, years.get(index), index);
            radioGroup.addView(yearButton);
            LinearLayout.LayoutParams btParams = (LinearLayout.LayoutParams) yearButton.getLayoutParams();
            // 5 dp before the first button, 15 dp after the last and 10 dp after each other
            // button.
            int left = index == 0 ? DensityUtils.dp2px(activity, 5) : 0;
            int right = index == years.size() - 1 ? DensityUtils.dp2px(activity, 15) : DensityUtils.dp2px(activity, 10);
            btParams.setMargins(left, 0, right, 0);
            yearButton.setLayoutParams(btParams);

            yearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kept so the next rebuild checks the same button.
                    selectedYearId = yearButton.getId();
                    String yearText = yearButton.getText().toString();
                    if (listener != null) {
                        // The "全部" entry is reported as null, which means no year filter.
                        listener.onYearSelected("全部".equals(yearText) ? null : yearText);
                    }
                }
            });
        }
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        Bundle bundle = baseSliderView.getBundle();
        NewsBean news = ((NewsBean) bundle.getSerializable("extra"));
        CommonUtils.openZtxNewsData(activity, news);
    }

    /**
     * Receives the chosen year text, or null for all years.
     */
    public interface OnYearSelectListener {

        void onYearSelected(String year);

    }
}
