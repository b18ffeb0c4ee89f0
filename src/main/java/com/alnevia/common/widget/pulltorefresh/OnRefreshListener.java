/* 下拉刷新的回调，isHeader 为 true 是下拉刷新，false 是底部加载更多。 */
package com.alnevia.common.widget.pulltorefresh;

import android.view.View;

public interface OnRefreshListener<V extends View> {

    void onRefresh(PullToRefreshBase<V> refreshView, boolean isHeader);
}
