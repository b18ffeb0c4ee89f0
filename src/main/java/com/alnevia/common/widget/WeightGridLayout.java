/*
 * Lays out adapter cells in a vertical stack of horizontal rows with four equal-width columns.
 * setGridAdapter and notifyDataSetChanged rebuild every row from scratch, asking the adapter for
 * each cell again. Each cell gets a click handler that forwards its position to whatever listener
 * is set at click time.
 */
package com.alnevia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 等宽格子布局：每行 4 格，按权重均分宽度；格子由 GridAdapter 提供
 */
public class WeightGridLayout extends LinearLayout {

    private static final int COLUMNS = 4;

    /**
     * Null means an empty grid, because a rebuild removes all rows and stops.
     */
    private GridAdapter adapter;
    /**
     * Read when a click happens, so setting it after the grid is built still takes effect without
     * a rebuild.
     */
    private OnItemClickListener onItemClickListener;

    public interface GridAdapter {
        View getView(int position);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public WeightGridLayout(Context context) {
        this(context, null);
    }

    public WeightGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGridAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // 重新生成所有格子
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at positions 0, 4, 8 and so on, so 6 items make two rows, the
            // second holding positions 4 and 5.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum stays 4 even in a short last row, so two cells fill only half the
                // width and the rest stays blank.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Copied into a final local so each anonymous listener keeps its own position.
            final int position = i;
            View cell = adapter.getView(i);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 gives each cell exactly a quarter of the row.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
