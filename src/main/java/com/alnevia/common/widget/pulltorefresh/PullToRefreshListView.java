/*
 * 带下拉刷新的 ListView。刷新提示放在 ListView 的头部/底部视图里，所以列表
 * 总有一个头部，点击位置比适配器下标多 1（调用处都按 position - 1 取数据）。用户滚动到最后一条
 * 时开始底部加载更多。
 */
package com.alnevia.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner list is built with the same XML attributes, so it takes the layout's list
        // settings.
        ListView listView = new ListView(context, attrs);
        // 外层控件已用布局里的 id，内层换成 android.R.id.list
        listView.setId(android.R.id.list);
        // Both rows are added as not selectable, so taps on the prompts never reach the item click
        // listener.
        listView.addHeaderView(mHeaderContainer, null, false);
        listView.addFooterView(mFooterContainer, null, false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Tracks whether the user is scrolling, checked by onScroll below.
            private int mScrollState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 只在用户滚动时判断，避免刷新数据后自动连续加载
                if (mScrollState == SCROLL_STATE_IDLE) return;
                ListView lv = (ListView) view;
                // Counts only data rows; for example 12 total with one header and one footer gives
                // 10.
                int dataCount = totalItemCount - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
                // The footer counts in the total, so this fires once the footer row is on screen,
                // for example first 5 plus 7 visible reaching 12; an empty list never triggers a
                // load.
                if (dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onReachEnd();
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // Position 0 is the header container, so any higher first position means the list is
        // scrolled.
        if (listView.getFirstVisiblePosition() > 0) return false;
        // An empty list counts as at the top; otherwise the first row must not have moved above
        // the top padding.
        return listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected void onRefreshStarted(boolean isHeader, boolean doScroll) {
        if (isHeader && doScroll) {
            // Selecting position 0, the header row, brings the list back to its top.
            getRefreshableView().setSelection(0);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
