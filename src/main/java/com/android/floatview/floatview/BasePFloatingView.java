/*
 * Window-level floating view that moves vertically by changing its WindowManager layout params as
 * the user scrolls. Touch events go to a GestureDetector that calls onDown and onScroll here:
 * onDown records the raw finger Y, and each onScroll adds the raw Y change since the last event to
 * layoutParams.y. Subclasses supply the remaining gesture callbacks.
 */
package com.android.floatview.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePFloatingView extends FrameLayout implements GestureDetector.OnGestureListener {
    private final Context context;
    private float lastTouchY;
    private WindowManager.LayoutParams layoutParams;
    private final GestureDetector gestureDetector;
    private WindowManager windowManager;

    public BasePFloatingView(Context context) {
        this(context, null);
    }

    public BasePFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePFloatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.gestureDetector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Does nothing until both the layout params and the window manager are set; otherwise it
     * applies the new width to the window at once.
     */
    public void setWidth(int width) {
        if (this.layoutParams != null && windowManager != null) {
            this.layoutParams.width = width;
            windowManager.updateViewLayout(this, this.layoutParams);
        }
    }

    /**
     * Reads the default display's metrics through the window service, in pixels.
     */
    private int getScreenHeight() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        return localDisplayMetrics.heightPixels;
    }

    private int getScreenWidth() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

    public boolean onDown(MotionEvent event) {
        float rawY = event.getRawY();
        this.lastTouchY = rawY;
        return false;
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        float rawY = moveEvent.getRawY();
        // Uses the raw Y change since the previous event rather than distanceY: from 500 to 530, y
        // grows by 30. Horizontal movement is ignored.
        float moveY = rawY - this.lastTouchY;
        if (layoutParams != null && windowManager != null) {
            layoutParams.y += moveY;
            windowManager.updateViewLayout(this, layoutParams);
        }
        // Updated even when no window is set, so the next delta stays relative to the last event.
        this.lastTouchY = rawY;
        return false;
    }
}
