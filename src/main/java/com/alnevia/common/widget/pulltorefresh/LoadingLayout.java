/* 下拉刷新列表头部/底部的提示视图（进度圈 + 文字），空闲时收起不占高度。 */
package com.alnevia.common.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the progress spinner and label in an inner row, so hiding that row collapses this view to
 * zero height while it stays in its container.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Wrapped in this FrameLayout so that GONE on the inner row, not on this view, controls the
     * shown height.
     */
    private final LinearLayout mInner;
    private final ProgressBar mProgress;
    private final TextView mText;

    private final String mPullLabel;
    private final String mReleaseLabel;
    private final String mRefreshingLabel;

    public LoadingLayout(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    protected LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
        super(context);
        mPullLabel = pullLabel;
        mReleaseLabel = releaseLabel;
        mRefreshingLabel = refreshingLabel;

        // Twelve dp in pixels, for example 24 px at density 2; the label gets half of it, 12 px,
        // as left spacing.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mInner = new LinearLayout(context);
        mInner.setOrientation(LinearLayout.HORIZONTAL);
        mInner.setGravity(Gravity.CENTER);
        mInner.setPadding(padding, padding, padding, padding);

        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setIndeterminate(true);
        mInner.addView(mProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setPadding(padding / 2, 0, 0, 0);
        mInner.addView(mText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(mInner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts collapsed, so nothing shows until a pull or refresh begins.
        reset();
    }

    /** 空闲：收起。 */
    public void reset() {
        mInner.setVisibility(GONE);
    }

    /** 正在拉动：releaseToRefresh 表示已拉过阈值，松手即刷新。 */
    public void pullToRefresh(boolean releaseToRefresh) {
        mInner.setVisibility(VISIBLE);
        // The spinner stays hidden while pulling and appears only in refreshing.
        mProgress.setVisibility(GONE);
        // Shows the release label once the pull passes the threshold and the pull label before
        // that.
        mText.setText(releaseToRefresh ? mReleaseLabel : mPullLabel);
    }

    /** 正在刷新/加载。 */
    public void refreshing() {
        mInner.setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mText.setText(mRefreshingLabel);
    }
}
