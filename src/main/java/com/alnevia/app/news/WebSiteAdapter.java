/*
 * Shows the titles of a list of NewsBean items in a RecyclerView, one web_site_item row each. Row
 * taps go to an OnItemClickListener with the tapped view, holder and position. The list is
 * replaced whole through setItems, and getItems returns that same list object.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class WebSiteAdapter extends RecyclerView.Adapter<TitleHolder> {
    private Context context;
    private List<NewsBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public WebSiteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.web_site_item, parent, false);
        return new TitleHolder(item);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, final int position) {
        // The listener keeps the position from bind time, and it is read when the row is tapped.
        // setOnItemClickListener must have been called before any tap, since listener is not
        // checked for null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder, position);
            }
        });
        NewsBean item = items.get(position);
        holder.titleView.setText(item.getTitle());

    }

    @Override
    public int getItemCount() {
        // Throws if setItems was given null; the list starts empty, not null.
        return items.size();
    }

    public List<NewsBean> getItems() {
        return items;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the rows to refresh.
     */
    public void setItems(List<NewsBean> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
