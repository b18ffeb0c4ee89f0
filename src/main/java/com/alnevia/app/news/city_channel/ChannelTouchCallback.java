/*
 * ItemTouchHelper callback tied to one SelectedChannelAdapter: it allows dragging in all four
 * directions, turns moves into adapter.onItemMove calls and swipe results into
 * adapter.onItemDismiss, and fades swiped items out. It also declares the ItemTouchListener
 * interface the adapter implements.
 */
package com.alnevia.app.news.city_channel;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChannelTouchCallback extends ItemTouchHelper.Callback {

	private final SelectedChannelAdapter adapter;

    public ChannelTouchCallback(SelectedChannelAdapter channelAdapter) {
        this.adapter = channelAdapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                | ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
          // the first two positions are fixed
          if(source.getAdapterPosition() > 1 && target.getAdapterPosition() > 1)
               adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returns true even when the move was skipped because the source or target position was 0 or 1.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // In the swipe state the view fades with its horizontal offset: dX of 270 on a 1080-wide
        // item gives alpha 1 - 0.25 = 0.75, reaching 0 at a full width; other states go to
        // super.onChildDraw.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Hooks the callback needs from its adapter: dismiss removes the item at a position, move
     * relocates one.
     */
    public interface ItemTouchListener {
        void onItemDismiss(int position);
        void onItemMove(int fromPosition, int toPosition);
    }
}
