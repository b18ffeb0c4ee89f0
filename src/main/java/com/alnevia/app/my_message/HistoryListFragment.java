/*
 * Shows MYHistoryBean entries in a paged list fetched from a fixed URL by BaseListFragment. The
 * base class parses each response with the TypeToken given here. onDataLoaded then merges the page
 * into items and hands the whole list to a MyHistoryAdapter, which draws the rows. Tapping a row
 * opens that entry through CommonUtils.
 */
package com.alnevia.app.my_message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.ehome.MYHistoryBean;
import com.alnevia.app.ehome.MyHistoryAdapter;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class HistoryListFragment extends BaseListFragment<MYHistoryBean> {
    private List<MYHistoryBean> items = new ArrayList<>();
    private MyHistoryAdapter adapter;

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter is kept in a field so onDataLoaded and onItemClick work on the same instance
        // the list shows.
        return adapter = new MyHistoryAdapter(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index, so list position 1 opens item 0.
        MYHistoryBean item = adapter.getItem(position - 1);
        CommonUtils.openZtxNewsData(getActivity(), item);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<MYHistoryBean>>() {
        };
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, MYHistoryBean item) {

    }

    @Override
    public void onDataLoaded(boolean isPullToRefresh, List<MYHistoryBean> data, String json) {
        super.onDataLoaded(isPullToRefresh, data, json);
        // A pull-to-refresh replaces items with the new page's own list, while any other load
        // appends to the current list. The adapter then gets the whole list and redraws.
        if (isPullToRefresh) {
            items = data;
        } else {
            items.addAll(data);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    // 行由 createAdapter 的适配器自己填充
    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getStartPage() {
        // Paging starts at page 0.
        return 0;
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected void httpError(Throwable t) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/newHistory/list.do";
    }
}
