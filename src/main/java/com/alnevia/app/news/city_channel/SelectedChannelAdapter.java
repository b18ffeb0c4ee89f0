/*
 * Backs the editable grid of chosen channels: it binds each title with a delete icon and forwards
 * taps, long taps and delete taps to one OnChannelClickListener. It also implements the move and
 * dismiss hooks ChannelTouchCallback calls during drags and swipes, editing the list in place and
 * sending the matching fine-grained notifications. The list is held by reference, so edits here
 * show in the activity's selectedChannels while both point at the same list.
 */
package com.alnevia.app.news.city_channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.util.Collections;
import java.util.List;

public class SelectedChannelAdapter extends RecyclerView.Adapter<EditableChannelHolder> implements ChannelTouchCallback.ItemTouchListener{
	public OnChannelClickListener listener;
	LayoutInflater inflater;
	List<NewsBean> items;
	Boolean editable;
	public SelectedChannelAdapter(List<NewsBean> list,Context context) {
		items = list;
		inflater = LayoutInflater.from(context);
		editable=true;
	}

	@Override
	public void onItemDismiss(int position) {
		items.remove(position);
		notifyItemRemoved(position);

	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Moves by adjacent swaps so the items in between shift by one: moving 1 to 3 on [w,x,y,z]
		// swaps (1,2) then (2,3), giving [w,y,z,x].
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(items, i, i+1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(items, i, i-1);
			}
		}
		notifyItemMoved(fromPosition, toPosition);

	}
	
	public void setOnItemClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final EditableChannelHolder holder, @SuppressLint("RecyclerView") final int position) {

		holder.title
				.setText(items.get(position).getTitle());

		if (listener != null) {
			holder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener gets the holder's current adapter position.
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			});
			holder.title.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					listener.onItemLongClick(v, holder.getAdapterPosition(),holder);
					return true;
				}
			});
			// The delete icon also reports through onItemClick; the activity tells it apart from a
			// title tap by the view id.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			});
		}

		// editable is set true in the constructor and nothing here changes it, so the icon shows
		// except on the first two positions.
		if(!editable){
			holder.deleteButton.setVisibility(View.GONE);
		}else{
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		// the first two channels cannot be removed
		if (position < 2) {
			holder.deleteButton.setVisibility(View.GONE);
		}
		holder.afterBind();

	}

	@Override
	public EditableChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view=inflater.inflate(R.layout.item_useview,parent,false);

		// The anonymous holder leaves afterBind empty, so the call at the end of binding does
		// nothing extra.
		return new EditableChannelHolder(view){
			@Override
			public void afterBind() {

			}
		};
	}

	public void setItems(List<NewsBean> channels) {
		this.items = channels;
	}
}
