/*
 * Lets a wrapping adapter control span sizes. attachTo forwards the attach to the inner adapter.
 * Then, only for a GridLayoutManager, it replaces the span lookup with one that sends every
 * position to the callback, together with the previous lookup. setFullSpan marks a holder
 * full-width when it has staggered-grid params, and does nothing otherwise.
 */
package com.alnevia.app.news;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 包装适配器的跨列工具：宫格里由回调决定每行占几列，瀑布流里整行占满
 */
public class SpanHelper {

    public interface SpanSizeCallback {
        /**
         * Returns the number of spans for position; oldLookup lets it fall back to the sizes in
         * use before the wrap.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    public static void attachTo(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        // Called first, so any lookup the inner adapter installs on attach is the one captured as
        // oldLookup below.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // 保留原来的 lookup，回调可按它算内层行
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid params have a full-span flag; holders with other params are left as
        // they are.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
