/*
 * Click and long-click callbacks both channel adapters invoke with the tapped view and its bound
 * position.
 */
package com.alnevia.app.news.city_channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnChannelClickListener {
    void onItemClick(View itemView, int position);
    void onItemLongClick(View itemView, int position,RecyclerView.ViewHolder holder);
}
