/*
 * Renders news rows from a list of EbListBean for the news list activity. getView asks
 * getItemViewType for the row type, inflates the matching layout and fills a ViewHolder with that
 * layout's views. bindView then writes the title, date and origin, and for type 2 the title image.
 * The list is supplied by setData and may be shared with the caller, so removals and appends by
 * either side are seen by the other after notifyDataSetChanged.
 */
package com.alnevia.app.ehome.xxwh;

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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class WBranchNewsListAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    LayoutInflater inflater;
    private Context context;

    /**
     * Starts empty so that getCount returns 0 before setData is called.
     */
    private List<EbListBean> data = new ArrayList<>();

    /**
     * Holds the views of one row. Each layout fills only the fields it has, and the rest stay
     * null.
     */
    class ViewHolder {
        ImageView tuwenImage;
        ImageView titleImage;
        TextView titleView;
        TextView timeView;
        TextView originView;
        ImageView image1;
        ImageView image2;
        ImageView image3;
    }

    public WBranchNewsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindView(int position, ViewHolder holder) {
        EbListBean item = data.get(position);

        // A null entry leaves the row with the layout's default contents.
        if (item == null) {
            return;
        }

        holder.titleView.setText(item.getTitle());

        // Only the text before the first space is kept, so a value of the form date, space, time
        // shows just the date. A string with no space is shown whole.
        if (!TextUtils.isEmpty(item.getRelease_date())) {
            holder.timeView.setText(item.getRelease_date().split(" ")[0]);
        } else {
            holder.timeView.setText(item.getRelease_date());
        }

        // Rows are never reused, since getView inflates a fresh view each time, so hiding the
        // origin view here never has to be undone for another item.
        if (TextUtils.isEmpty(item.getOrigin())) {
            holder.originView.setVisibility(View.GONE);
        } else {
            holder.originView.setText(item.getOrigin());
        }

        int type = getItemViewType(position);

        // The title image is handled only for type 2, whose holder is the only one with titleImage
        // set.
        if (type == 2) {
            if (TextUtils.isEmpty(item.getTitle_img())) {
                holder.titleImage.setVisibility(View.GONE);
            } else {
                holder.titleImage.setVisibility(View.VISIBLE);
                // The image is requested only when a title image string is present, with the
                // pic_loading drawable passed to placeholder(). An empty string hides the view
                // instead.
                DrawableRequestBuilder builder = Glide.with(context).load(item.getTitle_img());
                builder.dontAnimate();
                builder.fitCenter();
                builder.placeholder(R.drawable.pic_loading);
                builder.into(holder.titleImage);
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        Bundle bundle = baseSliderView.getBundle();
        NewsBean newsBean = (NewsBean) bundle.getSerializable("extra");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A new holder and a newly inflated view are made on every call. convertView is not
        // reused, so each row's views start from the layout defaults.
        ViewHolder holder = new ViewHolder();

        switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
                holder.tuwenImage = (ImageView) convertView.findViewById(R.id.news_image);
                holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
                holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
                holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
                break;
            case 1:
                Log.e("wjl", "type===========TYPE_TWJ");
                convertView = inflater.inflate(R.layout.news_twjl_layout, null);
                holder.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
                holder.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
                holder.image3 = (ImageView) convertView.findViewById(R.id.news_image3);
                holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
                holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
                holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
                break;
            case 2:
                convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
                holder.titleImage = (ImageView) convertView.findViewById(R.id.news_image);
                holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
                break;
        }

        // The tag is stored so the holder travels with the view, though getView never reads it
        // back.
        convertView.setTag(holder);
        bindView(position, holder);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType returns, and the types here range from
        // 0 to 2.
        return 3;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public EbListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so rows always use fragment_common_news_item.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes by equals on EbListBean. Because the list is shared with the activity, the caller
     * must still call notifyDataSetChanged.
     */
    public void removeItem(EbListBean bean) {
        data.remove(bean);
    }

    /**
     * Stores the reference rather than a copy, so later changes to the same list show up on the
     * next notifyDataSetChanged.
     */
    public void setData(List<EbListBean> data) {
        this.data = data;
    }
}
