/*
 * Lays out a list with up to three kinds of row: a slider of area work methods at position 0, a
 * work-method card with five shortcut labels at position 1, then news rows from newsList. The
 * setters only store data, so the caller calls notifyDataSetChanged afterwards, as
 * EbranchOnlineNewActivity does. A tap on a slide, on the card image or on a label resolves to an
 * ActivityWorkMethod and goes through openMethod, which opens either a web view or the catalogue
 * screen. getItem and bindView address the slider and the card by the fixed positions 0 and 1.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alnevia.app.ehome.btxbook.BTXCatalogueActivity;
import com.alnevia.app.ehome.xxwh.dto.ActivityWorkMethod;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.news.ResizingBitmapTarget;
import com.alnevia.app.widght.CustomSliderView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EbranchTopicAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    /**
     * Source of the slider pages for position 0. setAreaMethods ignores null, so this list is
     * never null.
     */
    private List<ActivityWorkMethod> areaMethods = new ArrayList<>();
    /**
     * Shown as the card at position 1; a null value removes that row from getCount.
     */
    private ActivityWorkMethod headerMethod;
    private List<EbranchListBean> newsList = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Holds the entries that the five header labels are matched against by name in
     * openMethodByName.
     */
    private List<ActivityWorkMethod> workList = new ArrayList<>();
    /**
     * Handed to the web view as its title when a method opens externally.
     */
    private String title;

    public EbranchTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private void fillSlider(ViewHolder viewHolder) {
        //首页轮播图
        if (areaMethods.size() == 0) return;
        // Old slides are removed first so that repeated binds do not duplicate pages.
        viewHolder.slider.removeAllSliders();
        for (int i = 0; i < areaMethods.size(); i++) {
            ActivityWorkMethod method = areaMethods.get(i);
            CustomSliderView sliderView = new CustomSliderView(context);
            sliderView.setPicasso(Picasso.get());
            Bundle b = new Bundle();
            sliderView.bundle(b);
            String url = method.getImgurl();
            // Only slides with an image URL get a click listener; the others are shown but ignore
            // taps.
            if (!TextUtils.isEmpty(url)) {
                sliderView.image(url);
                sliderView.empty(R.drawable.pic_loading);
                sliderView.error(R.drawable.pic_loading);
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(this);
            }
            // Each slide carries its method under "extra", which onSliderClick reads back.
            sliderView.getBundle().putSerializable("extra", method);
            viewHolder.slider.addSlider(sliderView);
        }

        viewHolder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        viewHolder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // This runs after getView has set 3000, so the slider ends up with a 4000 ms duration.
        viewHolder.slider.setDuration(4000);
    }

    private void bindView(final int position, ViewHolder holder) {
        // Position 1 is the work-method card; each of its five labels opens the workList entry
        // named by the label's own text.
        if (position == 1) {
            if (headerMethod != null) {
                // The image loads through Glide as a bitmap into ResizingBitmapTarget, with
                // pic_loading shown until it arrives.
                com.bumptech.glide.BitmapTypeRequest<String> builder =
                        Glide.with(context)
                                .load(headerMethod.getImgurl())
                                .asBitmap();
                builder.fitCenter();
                builder.dontAnimate();
                builder.placeholder(R.drawable.pic_loading);
                builder.into(new ResizingBitmapTarget(holder.workMethodImage, context));
            }
            holder.workMethodImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethod(headerMethod);
                }
            });
            holder.signText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethodByName(holder.signText);
                }
            });
            holder.reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethodByName(holder.reportText);
                }
            });
            holder.collectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethodByName(holder.collectText);
                }
            });
            holder.templateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethodByName(holder.templateText);
                }
            });
            holder.archiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMethodByName(holder.archiveText);
                }
            });
        } else {
            // Position 0 reaches this branch only when areaMethods is empty; getItem then returns
            // null and nothing is bound.
            EbranchListBean news = (EbranchListBean) getItem(position);
            if (news == null) return;
            if (getItemViewType(position) == 1) {
                // An empty org name leaves whatever text the recycled row already had.
                if (!TextUtils.isEmpty(news.getOrgname())) {
                    holder.newsTitle.setText(news.getOrgname());
                }
                // Rows without a logo hide the image; the others reload it with Glide, showing
                // pic_loading first.
                if (TextUtils.isEmpty(news.getLogo_attach())) {
                    holder.newsImage.setVisibility(View.GONE);
                } else {
                    holder.newsImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.DrawableRequestBuilder builder = Glide.with(context).load(news.getLogo_attach());
                    builder.centerCrop();
                    builder.fitCenter();
                    builder.placeholder(R.drawable.pic_loading);
                    builder.into(holder.newsImage);
                }
            }
        }
    }

    private void openMethod(ActivityWorkMethod method) {
        // Opentype "1" opens the URL in a web view; any other value goes to the catalogue screen (a
        // null method throws).
        if (method != null && "1".equals(method.getOpentype())) {
            //如果开放方式 是外部 就打开网页
            RouterTBSWebViewShowActivity.launch(title, method.getOpenurl(), null, "btx");
        } else {
            Intent intent = new Intent(context, BTXCatalogueActivity.class);
            // The catalogue screen receives the method's open URL and name as the "url" and
            // "title" extras.
            intent.putExtra("url", method.getOpenurl());
            intent.putExtra("title", method.getName());
            context.startActivity(intent);
        }
    }

    public void setAreaMethods(List<ActivityWorkMethod> areaMethods) {
        // A null list keeps the previous methods.
        if (areaMethods == null) return;
        this.areaMethods = areaMethods;
    }

    @Override
    public int getCount() {
        // All area methods share one slider row. For example, 3 area methods, a header method and
        // 4 news rows give 1 + 1 + 4 = 6 rows.
        int areaSize = areaMethods != null && areaMethods.size() > 0 ? 1 : 0;
        int headerMethodSize = headerMethod == null ? 0 : 1;
        return newsList.size() + areaSize + headerMethodSize;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 yields the first area method or null, position 1 the header method, and
        // position n the news item at n - 2, so position 2 maps to index 0.
        if (position == 0) {
            return areaMethods.size() > 0 ? areaMethods.get(position) : null;
        }
        if (position == 1) {
            return headerMethod;
        }
        return newsList.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the slider, type 2 the work-method card and type 1 a news row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        //头部只有一个
        if (position == 0 && areaMethods.size() > 0) return 0;
        if (position == 1 && headerMethod != null) return 2;
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Slider and card rows are inflated afresh on every call and never reuse convertView. Only
        // news rows are recycled, through the view tag.
        if (areaMethods.size() > 0 && position == 0) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.fragment_news_bar_item_area, parent, false);
            holder.slider = (SliderLayout) view.findViewById(R.id.slider);
            holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            holder.slider.setDuration(3000);
            view.setTag(holder);
            fillSlider(holder);
            return view;
        }
        if (headerMethod != null && position == 1) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.e_branch_fragment_topic_item, parent, false);
            holder.workMethodImage = (ImageView) view.findViewById(R.id.tv_work_method);
            holder.signText = (TextView) view.findViewById(R.id.tv_qd);
            holder.reportText = (TextView) view.findViewById(R.id.tv_tb);
            holder.collectText = (TextView) view.findViewById(R.id.tv_sc);
            holder.templateText = (TextView) view.findViewById(R.id.tv_mb);
            holder.archiveText = (TextView) view.findViewById(R.id.tv_jz);
            view.setTag(holder);
            bindView(position, holder);
            return view;
        }
        holder = new ViewHolder();
        view = convertView;
        if (view == null) {
            if (type == 0) {
                view = inflater.inflate(R.layout.fragment_news_bar_item_area, parent, false);
                holder.slider = (SliderLayout) view.findViewById(R.id.slider);
                view.setTag(holder);
            } else if (type == 1) {
                view = this.inflater.inflate(R.layout.fragment_common_news_item, null);
                holder.newsTitle = (TextView) view.findViewById(R.id.news_title);
                holder.flagIcon = (ImageView) view.findViewById(R.id.zt_flag);
                holder.newsTime = (TextView) view.findViewById(R.id.news_time);
                holder.newsImage = (ImageView) view.findViewById(R.id.news_image);
                holder.newsOrigin = (TextView) view.findViewById(R.id.news_origin);
                view.setTag(holder);
            }
        } else {
            // A recycled row's holder comes from its tag, and bindView refills it for the new
            // position.
            holder = (ViewHolder) view.getTag();
        }
        bindView(position, holder);

        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String s) {

    }

    public void setHeaderMethod(ActivityWorkMethod headerMethod) {
        this.headerMethod = headerMethod;
    }

    /**
     * One holder type serves all three row kinds; each row fills only its own fields and leaves
     * the rest null.
     */
    class ViewHolder {
        //workMethodHeader
        ImageView workMethodImage;
        TextView signText;
        TextView reportText;
        TextView collectText;
        TextView templateText;
        TextView archiveText;


        //News
        TextView newsTitle;
        TextView newsTime;
        TextView newsOrigin;
        ImageView flagIcon;
        ImageView newsImage;
        SliderLayout slider;
    }

    public void setWorkList(List<ActivityWorkMethod> workList) {
        // A null list keeps the previous work list.
        if (workList == null) return;
        this.workList = workList;
    }

    public void openMethodByName(TextView textView) {
        if (workList != null && workList.size() > 0) {
            for (int i = 0; i < workList.size(); i++) {
                ActivityWorkMethod activityWorkMethod = workList.get(i);
                // Every entry whose name equals the label text is opened, so duplicate names open
                // more than one screen. With no match, nothing opens.
                if (textView.getText().equals(activityWorkMethod.getName())) {
                    openMethod(activityWorkMethod);
                }
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle b = slider.getBundle();
        // Reads back the method that fillSlider stored with the slide.
        openMethod((ActivityWorkMethod) b.getSerializable("extra"));
    }
}
