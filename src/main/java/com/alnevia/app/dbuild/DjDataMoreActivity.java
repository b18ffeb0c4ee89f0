/*
 * Shows a grid of channel tiles built from a list of NewsBean passed in the intent, and opens
 * ChannelNewsListActivity for the tapped tile. onCreate reads the title and the list, binds the
 * WeightGridLayout through ButterKnife, and passes the list to initView. initView wraps each item
 * in a ChannelEntry with a callback and installs a grid adapter and click listener over those
 * entries.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class DjDataMoreActivity extends BaseActionBarActivity {
    @Bind(R.id.weightViewLayout)
    WeightGridLayout weightViewLayout;
    private   String         channelName;
    private   List<NewsBean> newsList = new ArrayList<>();
    List<NewsBean> displayList = new ArrayList<>();

    /**
     * Builds one ChannelEntry per item; each callback reads the activity's newsList field at its
     * index rather than the parameter, so both must hold the same items, which onCreate ensures by
     * passing displayList right after setting it to newsList.
     */
    public void initView(WeightGridLayout gridLayout, List<NewsBean> newsList) {
        final List<DjNewsFragmentAdapter.ChannelEntry> items = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            // Copies the loop counter into a final local so each anonymous callback keeps the
            // index of its own tile.
            final int index = i;
            items.add(new DjNewsFragmentAdapter.ChannelEntry(newsList.get(i).getTitle(), newsList.get(i).getTitle_img(), new ActionCallback() {
                @Override
                public void call() {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_channel_id", DjDataMoreActivity.this.newsList.get(index).getContent_id());
                    bundle.putString("key_channel_name", DjDataMoreActivity.this.newsList.get(index).getTitle());
                    ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class, bundle);
                }
            }));
        }
        gridLayout.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int idx) {
                DjNewsFragmentAdapter.ChannelEntry entry = items.get(idx);
                // Each tile is a NewsMenuItem whose icon is loaded from the entry's image URL, so
                // tile idx matches entry idx.
                NewsMenuItem menuItem = new NewsMenuItem(mContext);
                menuItem.setBranchMenuIcon(entry.getImageUrl());
                return menuItem;
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });

        gridLayout.setOnItemClickListener(new WeightGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int idx) {
                DjNewsFragmentAdapter.ChannelEntry entry = items.get(idx);
                ActionCallback callback = entry.getAction();
                // An entry without a callback disables the tapped view instead of opening
                // anything; entries built in initView always have one.
                if (callback != null) {
                    callback.call();
                } else {
                    view.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        // the channel list is passed under the channel id key
        newsList = ActivityUtils.getObjectFromIntentBundle("key_channel_id", ArrayList.class, getIntent());
        setContentView(R.layout.activity_weight_layout);
        // Binding comes after setContentView because ButterKnife finds weightViewLayout in the
        // layout that has just been set.
        ButterKnife.bind(this);
        setCustomTitle(channelName);
        displayList = newsList;
        initView(weightViewLayout, displayList);
    }

}
