/*
 * Shows a channel news list with DSListAdapter and the common news item layout. handleData
 * replaces the list on refresh, appends on load-more, and pushes the result to the adapter.
 */
package com.alnevia.app.dbuild;

import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.util.List;

public class DsListActivity extends ChannelNewsListActivity {
    private List<NewsBean> newsList;
    DSListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    public void handleData(boolean isRefresh, List<NewsBean> respBeans, String jsonString) {
        if(isRefresh){
            // The response list is kept as is, so later pages are appended into it.
            newsList=respBeans;
        }else{
            // Appending relies on an earlier refresh having set newsList.
            newsList.addAll(respBeans);
        }
        adapter.setNewsList(newsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable e) {

    }
    @Override
    protected BaseAdapter initAdapter(){
        // The adapter is kept in a field so that handleData can update it.
        adapter=new DSListAdapter(this);
        return adapter;
    }
}
