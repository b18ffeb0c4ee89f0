/*
 * Backs a header image strip with a list of HeadItem image paths, inflating a new item view per
 * position and loading each path as a bitmap through Glide into a ResizingBitmapTarget. Items
 * arrive through setItems; until then the adapter reports zero entries and getItem returns null.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnevia.app.R;

import java.util.List;

public class NewsArrayHeadAdpter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference as given to setItems; the adapter keeps no copy.
     */
    List<HeadItem> items;

    public NewsArrayHeadAdpter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HeadItem getItem(int position) {
        // Only a null list is guarded; a position outside the list still throws from List.get.
        return items == null ? null : items.get(position);
    }

    public void setItems(List<HeadItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across a setItems call that
        // reorders items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View view = inflater.inflate(R.layout.adapter_header_image_item, parent, false);
        // Unlike getItem, this reads items directly, so it relies on getCount having returned more
        // than zero.
        NewsArrayHeadAdpter.HeadItem headItem = items.get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.news_image);

        if (headItem != null && imageView != null) {
            com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide
                    .with(context)
                    .load(headItem.getImagePath()).asBitmap();
            request.placeholder(R.drawable.pic_loading);
            request.dontAnimate();
            request.centerCrop();
            request.fitCenter();
            // The bitmap is delivered to ResizingBitmapTarget, wrapping the ImageView, rather than
            // straight into the view.
            request.into(new ResizingBitmapTarget(imageView,context));
        }
        return view;
    }

    public static class HeadItem {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
