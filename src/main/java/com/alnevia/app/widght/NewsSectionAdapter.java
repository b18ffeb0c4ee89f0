/*
 * Builds a header row for each section name. It returns a blank row for names that the
 * MoreListener hides and a custom view when the ViewProvider offers one. Otherwise it returns a
 * title row with a "more" link, which reports clicks back to the listener.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnevia.app.R;

public class NewsSectionAdapter extends ArrayAdapter<String> {
  
    private LayoutInflater inflater;
    private Context context;

    private MoreListener moreListener;
    private ViewProvider viewProvider;

    public NewsSectionAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setViewProvider(ViewProvider provider) {
        this.viewProvider = provider;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // moreListener must be set before the list draws, since every row asks it first. Each path
        // inflates a new view or returns the provider's view, so convertView is not reused.
        if (!moreListener.hasMoreView(getItem(position))) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
            return convertView;
        }

        // The provider is asked twice for a custom row: once to test for null, then again for the
        // view that is returned.
        if (viewProvider != null && viewProvider.getView(getItem(position)) != null) {
            return viewProvider.getView(getItem(position));
        }

        convertView = inflater.inflate(R.layout.news_list_header, parent, false);
          TextView headerName = (TextView) convertView.findViewById(R.id.list_header_title);
          headerName.setText(getItem(position));
        final TextView tvMore = (TextView) convertView.findViewById(R.id.more);

          // hasMoreFlag only decides whether the link is visible; the click handler is attached
          // either way.
          if (!moreListener.hasMoreFlag(getItem(position))) {
            tvMore.setVisibility(View.GONE);
          } else {
              tvMore.setVisibility(View.VISIBLE);
          }

          // The handler captures position, so it reports the name of the row it was built for.
          tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreListener.onMoreClick(getItem(position));
            }
        });

        return convertView;
    }
}
