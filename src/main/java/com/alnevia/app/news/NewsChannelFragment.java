/*
 * Shows one news channel as a two-column grid, with the channel id taken from the fragment
 * arguments. onCreate reads the id, onCreateView inflates the layout and finds the RecyclerView,
 * and onViewCreated starts the load, so the view exists before the reply arrives. A successful
 * reply's data array is converted into NewsBean objects, and a new NewsGridAdapter and
 * GridLayoutManager are installed. The span rule lets an odd last item fill both columns.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelFragment extends Fragment {

    /**
     * Falls back to an empty string when the arguments bundle has no key_channel_id.
     */
    private String channelId;
    RecyclerView recyclerView;
    NewsGridAdapter adapter;
    /**
     * Replaced with a fresh list on each successful load; the span lookup reads this field, so it
     * always sees the list the current adapter shows.
     */
    List<NewsBean> newsList = new ArrayList<NewsBean>();

    private void loadChannels() {

        // Only the success branch does anything; on failure the grid is left as it was.
        NewsApi.loadChannelNews(this.channelId, new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData data, boolean isSuccess) {

                if (isSuccess) {
                    // A null data field shows nothing, and the grid stays empty.
                    if (data.getData() != null) {
                        // The response's data must already be a Gson JsonArray, or this cast
                        // throws; kGson then maps each element to a NewsBean.
                        JsonArray array = (JsonArray) data.getData();
                        newsList = ActivityUtils.kGson.fromJson(array, new TypeToken<List<NewsBean>>() {
                        }.getType());
                        adapter = new NewsGridAdapter(newsList, getContext());
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                        recyclerView.setLayoutManager(gridLayoutManager);

                        // An odd last item spans both columns
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int pos) {
                                // With 5 items the last position is 4 and 5 % 2 is 1, so position
                                // 4 spans 2 columns; with 4 items position 3 keeps span 1.
                                int spanSize = 1;
                                if (newsList != null) {
                                    if (pos == newsList.size() - 1) {
                                        if (newsList.size() %2 != 0) {
                                            spanSize = 2;
                                        }
                                    } else {
                                        spanSize = 1;
                                    }
                                }
                                return spanSize;
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; without one, getArguments returns
        // null and getString throws.
        this.channelId = bundle.getString("key_channel_id", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news_recycler_view_layout, container, false);
        recyclerView = root.findViewById(R.id.rv);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until onViewCreated, because the callback needs recyclerView, which
        // onCreateView assigns.
        loadChannels();
    }
}
