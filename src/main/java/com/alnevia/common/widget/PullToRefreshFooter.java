/* 下拉刷新列表的底部提示视图，MORE 样式为"加载更多"。 */
package com.alnevia.common.widget;

import android.content.Context;

import com.alnevia.common.widget.pulltorefresh.LoadingLayout;

/**
 * Footer prompt that passes load-more labels for the pull, release and loading states to
 * LoadingLayout.
 */
public class PullToRefreshFooter extends LoadingLayout {

    public enum Style {
        MORE
    }

    public PullToRefreshFooter(Context context, Style style) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载更多...");
    }
}
