/* 下拉刷新控件的接口与刷新模式。 */
package com.alnevia.common.widget.pulltorefresh;

import android.view.View;

/**
 * Contract for a pull-to-refresh container wrapping a view of type T, with mode, refresh state,
 * start and finish calls and a listener.
 */
public interface IPullToRefresh<T extends View> {

    /**
     * 刷新模式：DISABLED 不能拉动刷新（setRefreshing 仍可触发），PULL_FROM_START 只能下拉刷新，
     * BOTH 下拉刷新 + 滚到底部加载更多。
     */
    enum Mode {
        DISABLED,
        PULL_FROM_START,
        BOTH;

        /**
         * PullToRefreshBase uses this to decide whether to track the pull-down gesture.
         */
        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * Only BOTH lets reaching the list end start a footer load.
         */
        boolean showFooter() {
            return this == BOTH;
        }
    }

    T getRefreshableView();

    Mode getMode();

    void setMode(Mode mode);

    boolean isRefreshing();

    /**
     * doScroll is passed on to onRefreshStarted, where a subclass may scroll its content to the
     * top.
     */
    void setRefreshing(boolean doScroll);

    void onRefreshComplete();

    void setOnRefreshListener(OnRefreshListener<T> listener);
}
