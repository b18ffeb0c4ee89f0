/*
 * Feeds a list with one slider header row followed by one row per organisation in orgList, so the
 * row count is orgList size plus one and any position p above 0 maps to orgList index p-1. The
 * header holds a single slide built from the first bean of topList, or from orgList's first bean
 * when topList is null or empty. getView picks a layout by view type, keeps the found views in a
 * ViewHolder stored as the view's tag, and bindItem fills the row. Tapping the slide reads the
 * bean back from the slide's bundle and opens EbranchHomeActivity. The setters only swap list
 * references and never notify, so callers call notifyDataSetChanged afterwards.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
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
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EbranchListAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener{
    /**
     * Rows shown after the header; setOrgList stores the caller's list itself, so later changes to
     * that list show up here.
     */
    private List<EbranchListBean> orgList = new ArrayList<>();
    /**
     * Preferred source for the header slide; setTopList can make it null, which is why the header
     * code tests for null before size.
     */
    private List<EbranchListBean> topList = new ArrayList<>();
    /**
     * Bean behind the slide being built; overwritten on every bindHeader pass.
     */
    EbranchListBean headerBean;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Passed to EbranchHomeActivity on slide click; stays null until setBusinessCode is called.
     */
    private String businessCode;

    public EbranchListAdapter(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /** 绑定头部轮播 */
    private void bindHeader(ViewHolder holder) {

        // With both lists empty this returns before touching the slider, leaving any earlier
        // slides and title in place; otherwise the title is the title_mrrd text followed directly
        // by the chosen organisation name.
        if(topList!=null&&!topList.isEmpty()&&topList.size()!=0){
            //清除轮播图
            holder.slider.removeAllSliders();
            EbranchListBean topBean=topList.get(0);
            holder.sliderTitle.setText(context.getString(R.string.title_mrrd)+topBean.getOrgname());
        }else {
            if(orgList.size()==0)return;
            //清除轮播图
            holder.slider.removeAllSliders();
            EbranchListBean orgBean=orgList.get(0);
            holder.sliderTitle.setText(context.getString(R.string.title_mrrd)+orgBean.getOrgname());
        }

        // Runs exactly once (i = 0), so the slider ends up with one slide, and the branch below
        // makes the same source choice as above.
        for (int i = 0; i < 1; i++) {
            // 判断头部是否为空
            if(topList!=null&&!topList.isEmpty()&&topList.size()!=0){
                headerBean = topList.get(0);
            }else {
                headerBean = orgList.get(0);
            }

            CustomSliderView sliderView = new CustomSliderView(context);
            sliderView.setPicasso(Picasso.get());
            sliderView.bundle(new Bundle());
            // Image, description, placeholders and the click listener are set only when the bean
            // has a logo URL; a slide without one is still added and carries the bean, but this
            // method attaches no click handler to it.
            if(!TextUtils.isEmpty(headerBean.getLogo_attach()))
            {
                sliderView.image(headerBean.getLogo_attach());
                sliderView.description(headerBean.getOrgname());
                sliderView.empty(R.drawable.pic_loading);
                sliderView.error(R.drawable.pic_loading);
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(this);
            }
            // onSliderClick reads the bean back under this same "extra" key.
            sliderView.getBundle().putSerializable("extra", headerBean);
            holder.slider.addSlider(sliderView);
        }

        holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // These settings replace the 3000 ms duration and animation that getView applies just
        // before calling this method.
        holder.slider.setDuration(4000);
    }


    /**
     * Position 0 goes to bindHeader; any other position p shows orgList[p-1], e.g. position 3
     * shows the bean at index 2.
     */
    private void bindItem(int position, ViewHolder holder) {
        if (position == 0) {
            bindHeader(holder);
            return;
        }

        final EbranchListBean bean =  orgList.get(position - 1);
        holder.titleText.setText(bean.getOrgname());
        // Resets a recycled row's image to the loading drawable before any new load, so the
        // previous row's logo is not left showing.
        holder.logoImage.setImageResource(R.drawable.pic_loading);
        if(!TextUtils.isEmpty(bean.getLogo_attach()))
        {
            com.bumptech.glide.DrawableRequestBuilder glideBuilder = Glide.with(context)
                    .load(bean.getLogo_attach());
            glideBuilder.placeholder(R.drawable.pic_loading);
            glideBuilder.centerCrop();
            glideBuilder.into(holder.logoImage);
        }

        // Every position above 0 has type 1, so this runs for each list row: with no logo URL the
        // image is hidden, otherwise it is shown and the URL is requested again with centre crop.
        final int type = getItemViewType(position);

        switch (type) {

            case 1:
                if(TextUtils.isEmpty(bean.getLogo_attach())){
                    holder.logoImage.setVisibility(View.GONE);
                }
                else {
                    holder.logoImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.DrawableRequestBuilder glideBuilder = Glide.with(context)
                            .load(bean.getLogo_attach());
                    glideBuilder.centerCrop();
                    glideBuilder.placeholder(R.drawable.pic_loading);
                    glideBuilder.into(holder.logoImage);
                }
        }

    }


    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setOrgList(List<EbranchListBean> orgList) {
        this.orgList = orgList;
    }

    public void setTopList(List<EbranchListBean> topList) {
        this.topList = topList;
    }

    /**
     * Header rows fill slider, sliderTitle and rankText; list rows fill titleText, timeText,
     * logoImage and originText, so the other fields stay null for that kind of row.
     */
    class ViewHolder {
        TextView titleText;
        TextView timeText;
        TextView originText;
        ImageView logoImage;
        SliderLayout slider;
        TextView sliderTitle;
        TextView rankText;
    }

    @Override
    public int getCount() {
        // The extra 1 is the header, so a header row exists even when orgList is empty.
        return orgList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // Position is 0 here, so this is topList's first bean, else orgList's first, else null
            // when both are empty.
            return topList.size() > 0 ? topList.get(position) : (orgList.size() > 0 ? orgList.get(position) : null);
        }

        return orgList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Header
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so header and list-row views are
        // recycled separately.
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final int type = this.getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // While orgList has entries, the header row reuses the convert view when one is given
        // and is inflated only otherwise; its slider is set up again each time.
        if (orgList.size() > 0) {
            if ( position == 0) {
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder();
                    view = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
                    holder.slider = (SliderLayout) view.findViewById(R.id.slider);
                    holder.sliderTitle = (TextView) view.findViewById(R.id.slider_tv);
                    holder.rankText = (TextView) view.findViewById(R.id.rdphb_tv);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // 排版设置
                holder.rankText.setVisibility(View.VISIBLE);
                holder.sliderTitle.setVisibility(View.VISIBLE);

                holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
                holder.slider.startAutoCycle();
                holder.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
                holder.slider.setDuration(3000);
                // The tag is set again even on a reused view so a freshly inflated header keeps
                // its holder for the next recycle.
                view.setTag(holder);
                bindHeader(holder);
                return view;
            }
        }

        // Reached by list rows, and by the header when orgList is empty; the new holder is dropped
        // when a recycled view already carries one.
        ViewHolder holder = new ViewHolder();

        if (view == null) {
            switch (type) {
                case 0:
                    // The header is inflated here only while orgList is empty, and bindHeader then
                    // draws a slide only if topList has entries.
                    view = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
                    holder.slider = (SliderLayout) view.findViewById(R.id.slider);
                    holder.sliderTitle = (TextView) view.findViewById(R.id.slider_tv);
                    holder.rankText = (TextView) view.findViewById(R.id.rdphb_tv);
                    view.setTag(holder);

                    break;
                case 1:
                    // Inflated without a parent, so the root's layout parameters from XML are not
                    // applied.
                    view = this.inflater.inflate(R.layout.fragment_common_news_item, null);
                    holder.titleText = (TextView) view.findViewById(R.id.news_title);
                    holder.timeText = (TextView) view.findViewById(R.id.news_time);
                    holder.logoImage = (ImageView) view.findViewById(R.id.news_image);
                    holder.originText = (TextView) view.findViewById(R.id.news_origin);
                    break;
            }

            // Both view types get a tag, so the else branch can cast getTag back to a ViewHolder.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindItem(position, holder);

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // BaseAdapter's default enables every row, the header included.
        return super.isEnabled(position);
    }

    /**
     * 轮播图点击事件
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        // Sends the same title, orgId and key_business_code extras as EbranchListNewActivity's
        // item click, so both routes open EbranchHomeActivity the same way.
        EbranchListBean bean = (EbranchListBean) slider.getBundle()
                .getSerializable("extra");
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getOrgname());
        bundle.putString("orgId", bean.getOrgid());
        bundle.putString("key_business_code", businessCode);
        //进入支部列表界面
        ActivityUtils.startActivity(context, EbranchHomeActivity.class,
                bundle);
    }
}
