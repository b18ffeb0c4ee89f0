/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and fixed
 * footer views come after them, all in one position space. Positions below the header count map to
 * headers, and positions at or past the header count plus the inner count map to footers. All
 * other positions are shifted down by the header count and passed to the inner adapter. Header and
 * footer view types are the keys of two sparse arrays, which onCreateViewHolder and the span
 * lookup use to tell them apart from inner types.
 */
package com.alnevia.app.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private androidx.collection.SparseArrayCompat<View> headerViews;
    private androidx.collection.SparseArrayCompat<View> footerViews;
    /**
     * Adapter for the middle block; every position it receives has already been reduced by the
     * header count.
     */
    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.headerViews = new androidx.collection.SparseArrayCompat<>();
        this.footerViews = new androidx.collection.SparseArrayCompat<>();
        innerAdapter = adapter;
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header keys are the header count at insertion time plus the offset, so the entry at
            // index position is the position-th header added; for example, the second header added
            // has key 100001.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // The footer index is the position minus the headers and inner items: with 2 headers
            // and 5 items, position 7 gives index 0, which is key 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    // 头部的类型从 100000 起
    public void addHeaderView(View view) {
        // The key grows with the current size, so headers keep their insertion order.
        headerViews.put(headerViews.size() + 100000, view);
    }

    // Footer view types are keyed from 200000 upwards.
    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + 200000, view);
    }


    public int getFooterCount() {
        return footerViews.size();
    }


    public int getHeaderCount() {
        return headerViews.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Header and footer rows take the whole span count in a grid.
        SpanHelper.attachTo(innerAdapter, recyclerView, new SpanHelper.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Inner item types fall through to the lookup the grid had before, or to a single
                // span if it had none.
                int viewType = HeaderFooterAdapter.this.getItemViewType(position);
                if (HeaderFooterAdapter.this.headerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (HeaderFooterAdapter.this.footerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer views are supplied already built, so they need no binding.
        if (isHeaderPosition(position)) {
            return;
        }

        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return NewsHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return NewsHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanHelper.setFullSpan(holder);
        }
    }
}
