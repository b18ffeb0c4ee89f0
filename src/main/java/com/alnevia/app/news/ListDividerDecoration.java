/*
 * Draws the theme's listDivider after every visible child and reserves matching space for it.
 * getItemOffsets adds the drawable's intrinsic height below each row when orientation is 0, or its
 * width to the right for any other value. onDraw then paints the divider into that gap. If the
 * theme has no listDivider, both methods do nothing.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线：每行下面画系统的 listDivider；orientation 0 为竖排列表（横线），否则为横排（竖线）
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    public ListDividerDecoration(Context context, int orientation) {
        // Read once from the context's theme; recycle must come after getDrawable, since the array
        // is invalid once recycled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        // Only attached children are visited, so rows get their divider drawn as they come on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 0) {
                // Starts past the child's bottom margin, so the line falls in the offset reserved
                // by getItemOffsets and spans the width inside the padding. For example, bottom
                // 200, margin 0 and intrinsic height 2 give bounds from 200 to 202.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // The same for a horizontal list: the line starts past the right margin and spans
                // the height inside the padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable no space is reserved, so rows sit flush.
        if (mDivider == null) return;
        if (mOrientation == 0) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
