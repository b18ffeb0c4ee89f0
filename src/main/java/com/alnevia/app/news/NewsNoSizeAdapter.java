/*
 * Shows news items as narrow cells with a title and an optional icon, about four across the
 * screen. An empty title image hides the icon. A title image equal to the "seen more" string loads
 * the bundled more icon, and any other value is loaded as an image URL into the ImageView. Clicks
 * report only the bound position to an OnItemClickListener, which the caller must set with
 * setListener.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

import java.util.List;

public class NewsNoSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NewsBean> items;
    Context context;
    LayoutInflater inflater;
    /**
     * Screen width in pixels, used only to size each cell.
     */
    int screenWidth;
    /**
     * No default is set; it stays null until setListener is called.
     */
    public OnItemClickListener listener;

    public NewsNoSizeAdapter(List<NewsBean> itemList, Context vContext, int screenWidth, String vOrigin, String vTitle) {
        items = itemList;
        context = vContext;
        inflater = LayoutInflater.from(context);
        this.screenWidth = screenWidth;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items==null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        if (items!=null && items.size()>0) {
            NewsBean bean = items.get(position);
            // TextUtils.isEmpty treats both null and "" as empty, and the icon is then hidden, not
            // just left blank.
            if (TextUtils.isEmpty(bean.getTitle_img())) {
                ((ItemViewHolder) holder).imageView.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                // A title image equal to the "seen more" text marks the "more" entry
                if (!context.getString(R.string.seen_more).equals(bean.getTitle_img())) {
                    if (holder instanceof ItemViewHolder) {
                        // The bitmap goes straight into the ImageView; Glide cancels any earlier
                        // load on that same view, so a recycled cell does not show a stale image.
                        com.bumptech.glide.BitmapRequestBuilder request = com.bumptech.glide.Glide.with(context)
                                .load(bean.getTitle_img())
                                .asBitmap();
                        request.dontAnimate();
                        request.placeholder(R.drawable.pic_loading);
                        request.centerCrop();
                        request.into(((ItemViewHolder) holder).imageView);
                    }
                } else {
                    if (holder instanceof ItemViewHolder) {
                        // The "more" entry loads the bundled icon instead of treating the marker
                        // text as a URL.
                        com.bumptech.glide.BitmapRequestBuilder request = com.bumptech.glide.Glide.with(context)
                                .load(R.drawable.icon_more)
                                .asBitmap();
                        request.dontAnimate();
                        request.placeholder(R.drawable.pic_loading);
                        request.centerCrop();
                        request.into(((ItemViewHolder) holder).imageView);
                    }
                }

            }

            ((ItemViewHolder) holder).titleView.setText(bean.getTitle());

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as of this bind, and setListener must have been called
                    // first, because listener is used here without a check.
                    listener.onItemClick(position);
                }
            });

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adpter_news_horizontal_nosize_layout, parent, false);
        // With a 1080-pixel screen: 1080*1/4 is 270, minus 24 gives 246 pixels wide. With 8-pixel
        // margins on each side each cell takes 262, so four cells use 1048 pixels. The height
        // follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth*1/4 - 24, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8,8,8,8);
        layout.setLayoutParams(layoutParams);

        return new ItemViewHolder(layout);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_item);
            imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Callers receive the adapter position and look the item up in their own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
