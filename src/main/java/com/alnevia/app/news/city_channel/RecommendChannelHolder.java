/*
 * View holder for the offered-channel grid, keeping only the title TextView found by id in its
 * item view.
 */
package com.alnevia.app.news.city_channel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

class RecommendChannelHolder extends RecyclerView.ViewHolder {
    TextView title;

    public RecommendChannelHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_bottom);
    }
}
