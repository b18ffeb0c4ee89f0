/*
 * Shows a flat list of news items two per row in a list view. getCount gives the row count, and
 * getView binds the left cell from entry 2·row and the right cell from entry 2·row+1. When the
 * count is odd, the right cell of the last row is hidden. Tapping a cell opens its item through
 * CommonUtils.openZtxNewsData. setItems only swaps the list reference, so callers must notify the
 * adapter afterwards.
 */
package com.alnevia.app.dbuild;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DjMoreListAdapter extends BaseAdapter {
    /**
     * Caches the six views of one row so findViewById runs only when a row is first inflated; the
     * holder travels with the row view as its tag.
     */
    class ItemHolder {
        public ImageView leftImage;
        public TextView leftDes;
        public ImageView rightImage;
        public TextView rightDes;

        public LinearLayout leftArea;
        public LinearLayout rightArea;
    }

    private LayoutInflater inflater;
    private Context context;
    /**
     * Entries in display order: index 2r fills the left cell of row r and index 2r+1 fills its
     * right cell.
     */
    private List<NewsBean> items = new ArrayList<>();

    public DjMoreListAdapter( Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NewsBean> items) {
        // The caller's list is kept as is, not copied, and nothing is notified here; the caller
        // must call notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is the item count halved and rounded up: 4 items give 2 rows, 5 give 2 + 1
        // = 3 rows, and 0 give 0.
        if (items.size() % 2 == 0) {
            return items.size() / 2;
        } else {
            return (items.size() / 2) + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // The bound is checked against the row count, and the row index is mapped to the row's
        // first entry in items, the one shown in the left cell.
        if (position >= getCount()) return null;

        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ItemHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses the holder
        // saved when it was inflated.
        if (convertView == null) {
            holder = new ItemHolder();
            itemView = inflater.inflate(R.layout.dj_more_list_item, null);
            holder.leftArea = (LinearLayout) itemView.findViewById(R.id.left_area);
            holder.leftImage = (ImageView) itemView.findViewById(R.id.im_item_one);
            holder.leftDes = (TextView) itemView.findViewById(R.id.tv_one_des);
            holder.rightArea = (LinearLayout) itemView.findViewById(R.id.right_area);
            holder.rightImage = (ImageView) itemView.findViewById(R.id.im_item_two);
            holder.rightDes = (TextView) itemView.findViewById(R.id.tv_two_des);
            itemView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();

            itemView = convertView;
        }
        // 每行显示两条
        int pos = position * 2;
        int posRight = pos + 1;

        final NewsBean bean = items.get(pos);
        if (items != null) {
            // The listener is attached again on every bind so that a recycled row opens the bean
            // it now shows, not the one it showed before.
            holder.leftArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openZtxNewsData(context,bean);
                }

            });
            holder.leftImage.setVisibility(View.VISIBLE);

            // Glide loads the title image into the left cell and shows pic_loading until it
            // arrives.
            com.bumptech.glide.DrawableRequestBuilder speRequest = com.bumptech.glide.Glide.with(context).load(bean.getTitle_img());
            speRequest.dontAnimate();
            speRequest.fitCenter();
            speRequest.placeholder(R.drawable.pic_loading);
            speRequest.into(holder.leftImage);
            holder.leftDes.setText(bean.getRelease_date());
            // Channel entries show no date. Others show only the text before the first space, so
            // "A B" becomes "A". An empty date is shown as it is.
            if (!TextUtils.isEmpty(bean.getRelease_date())) {

                if (bean.isChannel()) {
                    holder.leftDes.setText("");
                } else {
                    holder.leftDes.setText(bean.getRelease_date().split(" ")[0]);
                }
            } else {
                holder.leftDes.setText(bean.getRelease_date());
            }

        }

        // On the last row of an odd list, for example 5 items at row 2, posRight is 5 and 5 >= 5,
        // so the right cell is hidden; INVISIBLE still keeps its space in the layout.
        if (posRight >= items.size()) {
            holder.rightArea.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back explicitly because a recycled row may have been hidden on an
            // earlier bind.
            holder.rightArea.setVisibility(View.VISIBLE);

            final NewsBean bean2 = items.get(posRight);
            if (bean2 != null) {
                holder.rightArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openZtxNewsData(context,bean2);
                    }
                });
                holder.rightImage.setVisibility(View.VISIBLE);

                com.bumptech.glide.DrawableRequestBuilder speRequest = com.bumptech.glide.Glide.with(context).load(bean2.getTitle_img());
                speRequest.placeholder(R.drawable.pic_loading);
                speRequest.fitCenter();
                speRequest.into(holder.rightImage);

                if (!TextUtils.isEmpty(bean2.getRelease_date())) {
                    if (bean2.isChannel()) {
                        holder.rightDes.setText("");
                    } else {
                        holder.rightDes.setText(bean2.getRelease_date().split(" ")[0]);
                    }
                } else {
                    holder.rightDes.setText(bean2.getRelease_date());
                }

            }
        }
        return itemView;
    }
}
