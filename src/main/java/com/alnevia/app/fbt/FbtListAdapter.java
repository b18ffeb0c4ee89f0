/*
 * List adapter for notices. It draws the first row with a large layout that has a description and
 * a "more" area, and every later row with a compact layout. setItems swaps in the list. getView
 * inflates a new row and its holder, then bindItem fills in the title, date and origin. For the
 * first row it also fills in the description and adds a click that opens NoticeListActivity.
 */
package com.alnevia.app.fbt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FbtListAdapter extends BaseAdapter implements
        BaseSliderView.OnSliderClickListener {


    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setItems is called. setItems stores the caller's
     * list, and a null list would make getCount throw.
     */
    private List<NoticeBean> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Only assigned here; nothing in this class changes it, so the first row's more_ly area stays
     * hidden.
     */
    private boolean showMore = false;

    public FbtListAdapter(Context context) {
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Position 0 is type 0 (the big layout) and every other position is type 1. These values must
     * stay within the two types that getViewTypeCount declares.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a fresh row and holder, so no state
        // carries over between rows.
        View view = null;
        int type = getItemViewType(position);
        ItemHolder holder = new ItemHolder();

        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.activity_fbt_big_item, null);
                holder.moreLayout = view.findViewById(R.id.more_ly);
                holder.moreLayout.setVisibility(showMore ? View.VISIBLE : View.GONE);
                holder.titleView = view.findViewById(R.id.news_title);
                holder.descView = view.findViewById(R.id.news_des);
                holder.originView = view.findViewById(R.id.news_origin);
                holder.timeView = view.findViewById(R.id.news_time);
                break;
            case 1:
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


    class ItemHolder {
        TextView titleView, descView, originView, timeView;
        LinearLayout moreLayout;
    }

    /**
     * Skips a null item, leaving the row's default texts. A non-empty start time keeps only the
     * text before its first space, so "A B" shows as "A". An empty origin hides its view.
     */
    private void bindItem(final int position, ItemHolder holder) {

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


        // Only type 0 rows have moreLayout and descView, so these are touched only for the first
        // row; in a type 1 row they are null.
        switch (getItemViewType(position)) {
            case 0:

                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts NoticeListActivity with no extras bundle.
                        ActivityUtils.startActivity(context, NoticeListActivity.class);
                    }
                });

                if (TextUtils.isEmpty(item.getDescription())) {
                    holder.descView.setVisibility(View.GONE);
                } else {
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView.setText(item.getDescription());
                }

                break;
            case 1:

                break;
        }


    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean news = (NewsBean) slider.getBundle().getSerializable("extra");
    }
}
