/*
 * Shows search history strings as a RecyclerView of text tags, one layout for every row; tapping a
 * tag hands its text to the HistoryClickListener given at construction.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

import java.util.List;

/**
 * 搜索历史适配器
 *
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    List<String> items;
    HistoryClickListener historyClickListener;


    public SearchHistoryAdapter(List<String> datas, Context context, HistoryClickListener historyClickListener) {
        this.items = datas;
        inflater = LayoutInflater.from(context);
        this.historyClickListener = historyClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The emptiness check keeps get from running when bind is called with no items.
        if (items != null && items.size() > 0) {
            final String historyText = items.get(position);
            if (holder instanceof HistoryViewHolder) {
                HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                viewHolder.tagView.setText(historyText);
                // The listener is set again on each bind, capturing this position's text, so a
                // recycled row reports its new text.
                viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyClickListener.onHistoryClick(historyText);
                    }
                });
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.adpter_search_history_grild_layout, parent, false);
        return new HistoryViewHolder(item);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView tagView;
        View itemRoot;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            // tv_item holds the history text; itemRoot is the whole row, which takes the clicks.
            tagView = (TextView) itemView.findViewById(R.id.tv_item);

        }
    }

    /**
     * Receives the text of the tapped tag.
     */
    public interface HistoryClickListener {
        void onHistoryClick(String tag);
    }
}
