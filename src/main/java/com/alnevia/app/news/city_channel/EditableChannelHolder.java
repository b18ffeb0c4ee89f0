/*
 * View holder that finds the title text and delete icon in its item view; subclasses must supply
 * afterBind, which SelectedChannelAdapter calls at the end of each bind.
 */
package com.alnevia.app.news.city_channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

public abstract class EditableChannelHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView deleteButton;
    public EditableChannelHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_single);
        deleteButton = (ImageView) itemView.findViewById(R.id.img_toprecycle_delete);
    }
    public abstract void afterBind();
}
