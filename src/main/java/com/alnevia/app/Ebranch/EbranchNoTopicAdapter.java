/*
 * Renders a list of EbranchListBean organizations as plain news-style rows that show the name and,
 * when present, a logo, and routes a tapped row to RouterEbranchHomeListActivity. getView inflates
 * a fresh row each time, hides the origin/time and channel sections, and hands the holder to
 * bindView. bindView reads the item by position and fills the row. The list comes in through
 * setData.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class EbranchNoTopicAdapter extends BaseAdapter {
    private List<EbranchListBean> items = new ArrayList<EbranchListBean>();
    private final LayoutInflater inflater;
    private Context context;

    public EbranchNoTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the previous rows remain; there is no change notification, so the
     * caller must call notifyDataSetChanged.
     */
    public void setData(List<EbranchListBean> items) {
        if (null == items) {
            return;
        }
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns Object, so bindView casts the result back to EbranchListBean.
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class NoTopicViewHolder {
        TextView titleText;
        ImageView ztFlagImage;
        LinearLayout rootLayout;
        TextView timeText;
        ImageView logoImage;
        TextView originText;
        LinearLayout originTimeLayout;
        LinearLayout channelBlockLayout;
    }

    @Override
    public View getView(final int position, View old, ViewGroup arg2) {
        // No view is ever reused: the old view is ignored, and every call inflates the layout and
        // looks up its views again.
        NoTopicViewHolder holder = new NoTopicViewHolder();
        View view = inflater.inflate(R.layout.fragment_common_news_item_area, null);
        holder.titleText = (TextView) view.findViewById(R.id.news_title);
        holder.ztFlagImage = (ImageView) view.findViewById(R.id.zt_flag);
        holder.rootLayout = (LinearLayout) view.findViewById(R.id.root_ly);
        holder.timeText = (TextView) view.findViewById(R.id.news_time);
        holder.logoImage = (ImageView) view.findViewById(R.id.news_image);
        holder.originText = (TextView) view.findViewById(R.id.news_origin);
        holder.originTimeLayout = (LinearLayout) view.findViewById(R.id.ll_origin_time);
        // Organization rows show no origin or time, so that strip and the channel block are
        // hidden.
        holder.originTimeLayout.setVisibility(View.GONE);
        holder.channelBlockLayout = (LinearLayout) view.findViewById(R.id.ll_block_channel);
        holder.channelBlockLayout.setVisibility(View.GONE);
        bindView(position, holder);
        return view;
    }

    private void bindView(int position, NoTopicViewHolder holder) {
        final EbranchListBean bean = (EbranchListBean) getItem(position);
        Log.e("www", "EbranchListBean.getOrgname()==?>>" + bean.getOrgname());
        // An empty name leaves whatever text the freshly inflated layout already shows.
        if (!TextUtils.isEmpty(bean.getOrgname())) {
            holder.titleText.setText(bean.getOrgname());
        }
        // The logo is shown only for a non-empty URL, cropped to fill, with no animation and
        // pic_loading as the placeholder.
        if (TextUtils.isEmpty(bean.getLogo_attach())) {
            holder.logoImage.setVisibility(View.GONE);
        } else {
            holder.logoImage.setVisibility(View.VISIBLE);
            com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(context).load(bean.getLogo_attach());
            requestBuilder.centerCrop();
            requestBuilder.dontAnimate();
            requestBuilder.placeholder(R.drawable.pic_loading);
            requestBuilder.into(holder.logoImage);
        }
        // The click listener sits on the root layout and captures this row's bean, passing its org
        // id, name and business type code to the router.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterEbranchHomeListActivity.launch(bean.getOrgid(), bean.getOrgname(), bean.getBusinessTypeCode());
            }
        });
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
