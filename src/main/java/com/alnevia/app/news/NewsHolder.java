/*
 * Wraps a row view in a RecyclerView view holder and keeps its own reference to it; the static
 * create method only calls the constructor.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NewsHolder extends RecyclerView.ViewHolder {

    private View itemView;

    public NewsHolder(Context context, View view) {
        super(view);
        itemView = view;
        new SparseArray<>();
    }

    public static NewsHolder create(Context context, View view) {
        return new NewsHolder(context, view);
    }

}
