/*
 * RecyclerView view holder for a title row that looks up the web_site_title text view once, when
 * the holder is built.
 */
package com.alnevia.app.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    public TitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.web_site_title);
    }

}
