/*
 * Fills a horizontal strip of fixed-size news cells, each with a title image drawn as its
 * background, and may add a seventh "more" cell. Cells are sized in onCreateViewHolder from the
 * screen width passed in, three to a screen. Positions below 6 bind real NewsBean items. Position
 * 6 builds a bean holding only the adapter's origin and title and shows a local "more" image.
 * Clicks on both kinds go through openNews, which sends one content id to AndroidJs and every
 * other bean to CommonUtils.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.html.AndroidJs;
import com.alnevia.app.utils.CommonUtils;

import java.util.List;

public class NewsHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NewsBean> items;
    Context context;
    LayoutInflater inflater;
    /**
     * Screen width in pixels, used only to work out the cell width.
     */
    int width;
    /**
     * title and origin are used only for the bean behind the "more" cell.
     */
    String title;
    String origin;

    public NewsHorizontalAdapter(List<NewsBean> itemList, Context vContext, int screenWidth, String vOrigin, String vTitle) {
        items = itemList;
        context = vContext;
        width = screenWidth;
        title = vTitle;
        origin = vOrigin;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A null or empty list binds nothing; positions above 6 also bind nothing.
        if (items!=null && items.size()>0) {
            // Positions 0 to 5 show real items. Callers ask for at most seven items, so a full
            // strip ends with the "more" cell at position 6.
            if (position < 6) {
                final NewsBean bean = items.get(position);

                if (holder instanceof HorizontalViewHolder) {
                    com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context)
                            .load(bean.getTitle_img())
                            .asBitmap();
                    request.dontAnimate();
                    request.placeholder(R.drawable.pic_loading);
                    request.centerCrop();
                    // Only onResourceReady is overridden, so the decoded bitmap replaces the cell
                    // background once it arrives.
                    request.into(new com.bumptech.glide.request.target.ViewTarget<View, Bitmap>(((HorizontalViewHolder) holder).itemView) {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    BitmapDrawable bd = new BitmapDrawable(resource);
                                    ((HorizontalViewHolder) holder).itemView.setBackground(bd);
                                }
                            });
                }

                ((HorizontalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(bean);
                    }
                });
            }else if (position == 6) {
                // The seventh cell is a "more" entry for the whole channel
                final NewsBean bean = new NewsBean();
                bean.setOrigin(origin);
                bean.setTitle(title);

                // Loads a bundled drawable by resource id, so no network request is made for this
                // cell.
                com.bumptech.glide.BitmapTypeRequest<Integer> request = com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.more)
                        .asBitmap();
                request.dontAnimate();
                request.placeholder(R.drawable.pic_loading);
                request.centerCrop();
                request.into(new com.bumptech.glide.request.target.ViewTarget<View, Bitmap>(((HorizontalViewHolder) holder).itemView) {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable bd = new BitmapDrawable(resource);
                                ((HorizontalViewHolder) holder).itemView.setBackground(bd);
                            }
                        });

                ((HorizontalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(bean);
                    }
                });
            }
        }


    }

    public void openNews(NewsBean bean){
        // Beans with this content id open through AndroidJs with their id and title; everything
        // else, including the "more" bean, goes to CommonUtils.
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
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adpter_news_horizontal_layout, parent, false);
        // Integer arithmetic: with a 1080-pixel screen, 1080*1/3 is 360, minus 16 gives 344 pixels
        // wide; adding 8-pixel margins on each side brings each cell back to 360, so three cells
        // fill the width. The height is fixed at 250 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width*1/3 - 16, 250);
        layoutParams.setMargins(8,8,8,8);
        layout.setLayoutParams(layoutParams);

        return new HorizontalViewHolder(layout);
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;

        /**
         * Keeps the inflated cell and the tv_item text view.
         */
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }


}
