/*
 * 下拉刷新控件基类。竖直 LinearLayout 包住一个可刷新的 View（子类创建），
 * 头部/底部各有一个容器放 LoadingLayout（由子类放进列表）。在顶部下拉超过阈值松手、或调用
 * setRefreshing 时开始头部刷新；子类在滚到底部时开始底部加载。两者都回调 OnRefreshListener，
 * 调用方取完数据后用 onRefreshComplete 结束。
 */
package com.alnevia.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The header and footer cases share one mRefreshing flag, so at most one refresh runs at a time
 * until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    /** 列表只支持竖直方向。 */
    public enum Orientation {
        VERTICAL
    }

    /** 自定义头部/底部的提示视图。 */
    public interface LoadingLayoutCreator {
        LoadingLayout createLoadingLayout(Context context, boolean isHeader, Orientation orientation);
    }

    /** 下拉超过这个距离（dp）松手才刷新 */
    private static final int PULL_THRESHOLD_DP = 64;

    /**
     * An instance field, so it is set before the constructor body calls
     * setLoadingLayoutCreator(null).
     */
    private final LoadingLayoutCreator mDefaultCreator = new LoadingLayoutCreator() {
        @Override
        public LoadingLayout createLoadingLayout(Context context, boolean isHeader, Orientation orientation) {
            if (isHeader) {
                return new LoadingLayout(context);
            }
            return new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        }
    };

    /**
     * Created before createRefreshableView runs, so a subclass can attach them to its view there;
     * the base class only fills them.
     */
    protected final FrameLayout mHeaderContainer;
    protected final FrameLayout mFooterContainer;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    private T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete, so the caller must finish every
     * refresh.
     */
    private boolean mRefreshing;

    /**
     * In pixels, for example 64 dp at density 3 gives 192 px.
     */
    private final float mPullThreshold;
    private float mTouchStartY;
    /**
     * True only while a drag that began with the content at its top is still being followed.
     */
    private boolean mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
        mHeaderContainer = new FrameLayout(context);
        mFooterContainer = new FrameLayout(context);
        // Runs from this constructor, before subclass field initializers, so a subclass must not
        // rely on its own fields here.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills both containers with default layouts; setMode and onRefreshComplete need these
        // layouts to be non-null.
        setLoadingLayoutCreator(null);
    }

    /** 创建被包住的 View，并把 mHeaderContainer/mFooterContainer 放到它的头部和底部。 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已在顶部，可以下拉刷新。 */
    protected abstract boolean isReadyForPullStart();

    /** 刷新开始时调用，子类可把列表滚回顶部等。 */
    protected void onRefreshStarted(boolean isHeader, boolean doScroll) {
    }

    @Override
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public void setMode(Mode mode) {
        // Null is stored as DISABLED.
        mMode = mode == null ? Mode.DISABLED : mode;
        // During a refresh the visible progress prompt is left as it is.
        if (!mRefreshing) {
            mHeaderLayout.reset();
            mFooterLayout.reset();
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        if (creator == null) {
            creator = mDefaultCreator;
        }
        // Old layouts are removed first so each container holds exactly one LoadingLayout.
        mHeaderContainer.removeAllViews();
        mFooterContainer.removeAllViews();
        mHeaderLayout = creator.createLoadingLayout(getContext(), true, Orientation.VERTICAL);
        mFooterLayout = creator.createLoadingLayout(getContext(), false, Orientation.VERTICAL);
        mHeaderContainer.addView(mHeaderLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterContainer.addView(mFooterLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the spinner visible if the layouts are swapped in the middle of a refresh.
        if (mRefreshing) {
            mHeaderLayout.refreshing();
        }
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** 开始头部刷新（不论 Mode），回调监听器。 */
    @Override
    public void setRefreshing(boolean doScroll) {
        startRefresh(true, doScroll);
    }

    /** 重新加载：同 setRefreshing(true)。 */
    public void refresh() {
        setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        // Resets both prompts, whichever one was active, and drops any pull in progress.
        mRefreshing = false;
        mPulling = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    /** 子类在内容滚到底部时调用：按 Mode 开始底部加载。 */
    protected void onReachEnd() {
        // In DISABLED or PULL_FROM_START this does nothing, and startRefresh also ignores it while
        // a refresh is running.
        if (mMode.showFooter()) {
            startRefresh(false, false);
        }
    }

    private void startRefresh(boolean isHeader, boolean doScroll) {
        // Repeated triggers, such as many scroll callbacks at the list end, start only one
        // refresh.
        if (mRefreshing) return;
        mRefreshing = true;
        mPulling = false;
        if (isHeader) {
            mHeaderLayout.refreshing();
        } else {
            mFooterLayout.refreshing();
        }
        // The prompt updates and the subclass hook run before the listener, and the listener is
        // called on the same thread.
        onRefreshStarted(isHeader, doScroll);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this, isHeader);
        }
    }

    /** 只观察手势（不拦截）：在顶部往下拉超过阈值后松手即开始头部刷新。 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gesture tracking is skipped while refreshing or when the mode has no header.
        if (mMode.showHeader() && !mRefreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartY = ev.getY();
                    // A pull can start only if the content is at its top when the finger goes
                    // down.
                    mPulling = isReadyForPullStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPulling) {
                        float dy = ev.getY() - mTouchStartY;
                        // Moving back up or scrolling away from the top ends the pull for the rest
                        // of the gesture.
                        if (dy <= 0 || !isReadyForPullStart()) {
                            mPulling = false;
                            mHeaderLayout.reset();
                        } else {
                            // For example, with a 128 px threshold, a 150 px drag shows the
                            // release label.
                            mHeaderLayout.pullToRefresh(dy >= mPullThreshold);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mPulling) {
                        mPulling = false;
                        // The release position decides: 150 px past the start with a 128 px
                        // threshold refreshes, 100 px only collapses the prompt.
                        if (ev.getY() - mTouchStartY >= mPullThreshold) {
                            startRefresh(true, false);
                        } else {
                            mHeaderLayout.reset();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mPulling) {
                        mPulling = false;
                        mHeaderLayout.reset();
                    }
                    break;
            }
        }
        // Always passes the event on, so the wrapped view still scrolls and handles taps normally.
        return super.dispatchTouchEvent(ev);
    }
}
