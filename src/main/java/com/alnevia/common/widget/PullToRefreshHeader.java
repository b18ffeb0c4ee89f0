/* 下拉刷新列表的头部提示视图。 */
package com.alnevia.common.widget;

import android.content.Context;

import com.alnevia.common.widget.pulltorefresh.LoadingLayout;

public class PullToRefreshHeader extends LoadingLayout {

    /**
     * Passes the same three labels that the LoadingLayout default constructor uses.
     */
    public PullToRefreshHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新...");
    }
}
