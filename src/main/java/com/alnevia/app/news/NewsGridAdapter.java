/*
 * Binds a list of NewsBean items to grid cells, drawing each item's title image as the background
 * of its cell view. Glide loads the image URL as a bitmap, showing the loading drawable first, and
 * the click listener sends the bound bean to openNews. openNews sends one content id to a channel
 * page through AndroidJs and sends every other bean to CommonUtils.openZtxNewsData.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.html.AndroidJs;
import com.alnevia.app.utils.CommonUtils;

import java.util.List;

public class NewsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, so changes made to that list through another reference
     * show up here once the adapter is told to refresh.
     */
    List<NewsBean> items;
    Context context;
    LayoutInflater inflater;

    public NewsGridAdapter(List<NewsBean> itemList, Context vContext) {
        items = itemList;
        context = vContext;

        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items==null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (items!=null && items.size()>0) {

            final NewsBean bean = items.get(position);

            if (holder instanceof GridViewHolder){
                // The bitmap becomes the cell's background rather than the content of an
                // ImageView, and centerCrop fills the cell.
                com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context)
                        .load(bean.getTitle_img())
                        .asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.centerCrop();
                // The load is tied to the item view, so binding a recycled view replaces any
                // earlier load that is still pending for it.
                request.into(new com.bumptech.glide.request.target.ViewTarget<View, Bitmap>(((GridViewHolder)holder).itemView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                // The loading drawable shows as the background while the request
                                // runs.
                                view.setBackground(placeholder);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable bd = new BitmapDrawable(resource);
                                view.setBackground(bd);
                            }
                        });

                ((GridViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is captured once per bind, so a click opens the item that was
                        // bound last to this view.
                        openNews(bean);
                    }
                });
            }
        }


    }

    public void openNews(NewsBean bean){
        // The string comparison is null-safe, so a bean with no content id, or a null bean, falls
        // through to CommonUtils.
        if (bean != null && "3579".equals(bean.getContent_id())) {
            AndroidJs androidJs = new AndroidJs(context);
            androidJs.openDangZhangDangGuiChannel(bean.getContent_id(), bean.getTitle());
            return;
        }else {
            CommonUtils.openZtxNewsData(context,bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.adpter_news_grild_layout, parent, false);

        return new GridViewHolder(layout);
    }

    /**
     * Keeps the inflated cell and the tv_item text view.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;

        public GridViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }


}
