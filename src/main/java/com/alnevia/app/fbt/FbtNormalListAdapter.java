/*
 * Single-layout adapter for notice lists. Every row uses the compact item layout and shows the
 * title, the date part of the start time and, when present, the origin. getView builds a new row
 * and holder on each call, and bindItem fills them from the current list, which setItems replaces.
 */
package com.alnevia.app.fbt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class FbtNormalListAdapter extends BaseAdapter implements
        BaseSliderView.OnSliderClickListener {


    private Context context;
    /**
     * Empty by default, so getCount is 0 until setItems is called. The reference passed to
     * setItems is kept, so later changes to that list show after notifyDataSetChanged.
     */
    private List<NoticeBean> items = new ArrayList<>();
    LayoutInflater inflater;

    public FbtNormalListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NoticeBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public void setItems(List<NoticeBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    /**
     * There is one view type, so every position maps to type 0 and the switch in getView has a
     * single case.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for each position instead of recycling convertView, so visibility
        // set on an earlier row never leaks into this one.
        View view = null;
        int type = getItemViewType(position);
        NormalItemHolder holder = new NormalItemHolder();

        switch (type) {

            case 0:
                view = inflater.inflate(R.layout.activity_fbt_normal_item, null);
                holder.titleView = view.findViewById(R.id.news_title);
                holder.originView = view.findViewById(R.id.news_origin);
                holder.timeView = view.findViewById(R.id.news_time);
                break;
        }
        view.setTag(holder);
        bindItem(position, holder);

        return view;
    }


    class NormalItemHolder {
        TextView titleView, originView, timeView;
    }

    /**
     * Null entries return early. For a start time "A B" the view shows "A", the text before the
     * first space; an empty or null start time is passed through unchanged.
     */
    private void bindItem(final int position, NormalItemHolder holder) {

        final NoticeBean item = items.get(position);

        if (item == null) {
            return;
        }

        holder.titleView.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getStart_time())) {
            holder.timeView.setText(item.getStart_time().split(" ")[0]);
        } else {
            holder.timeView.setText(item.getStart_time());
        }

        if (TextUtils.isEmpty(item.getOrigin())) {
            holder.originView.setVisibility(View.GONE);
        } else {
            holder.originView.setText(item.getOrigin());
        }


        switch (getItemViewType(position)) {
            case 0:

                break;

        }


    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean news = (NewsBean) slider.getBundle().getSerializable("extra");
    }

    public void setShowMore(boolean showMore) {

    }
}
