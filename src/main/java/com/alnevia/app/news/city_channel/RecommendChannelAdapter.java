/*
 * Shows the channels that can still be added as a grid of titles, binding each item from a list it
 * shares with the caller rather than copying it. Taps and long taps on a title go to the
 * OnChannelClickListener with the position captured at bind time. setItems only swaps the list
 * reference, so callers must call notifyDataSetChanged afterwards, as the activity does.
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

import java.util.List;

public class RecommendChannelAdapter extends RecyclerView.Adapter<RecommendChannelHolder>{
	LayoutInflater inflater;
	List<NewsBean> channels;
	public OnChannelClickListener listener;

	public RecommendChannelAdapter(Context context, List<NewsBean> list) {
		inflater = LayoutInflater.from(context);
		channels = list;
	}

	public void setOnItemClickListener(OnChannelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	@Override
	public void onBindViewHolder(final RecommendChannelHolder holder, @SuppressLint("RecyclerView") final int position) {
		holder.title.setText(channels.get(position).getTitle());
		// Without a listener set, titles get no click handlers at all.
		if (listener != null) {
			holder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position);
				}
			});
			holder.title.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					listener.onItemLongClick(v, position,holder);
					return true;
				}
			});
		}
	}

	@Override
	public RecommendChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_nouseview, parent, false);
		return new RecommendChannelHolder(view);
	}

	public void setItems(List<NewsBean> channels) {
		this.channels = channels;
	}

}
