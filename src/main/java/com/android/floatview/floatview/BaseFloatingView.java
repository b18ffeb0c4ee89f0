/*
 * Lets the user drag a view across the screen and, on release, animates it to an inset next to the
 * left or right screen edge. onTouchEvent records start positions on touch down, drag moves the
 * view with the finger while keeping Y between the status bar and the screen bottom, and touch up
 * calls snapToEdge. PositionAnimator then steps the view toward the target on the main looper. A
 * configuration change recomputes the bounds and snaps again to the last chosen side.
 */
package com.android.floatview.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Draggable floating view that snaps to the nearest horizontal edge when released.
 */
public class BaseFloatingView extends FrameLayout {

    /**
     * Handles every move toward an edge; it is cancelled on each touch down so a running snap does
     * not fight a new drag.
     */
    protected PositionAnimator animator;
    /**
     * Last side chosen by isNearestLeft, reused after a configuration change.
     */
    private boolean nearestLeft = false;


    /**
     * View position and finger raw screen position at touch down; a drag adds the finger's raw
     * offset to the saved view position.
     */
    private float downRawX;

    private float downRawY;
    private float downX;
    private float downY;
    /**
     * Largest left X that keeps the view on screen: screen width minus view width, so 1080 and 200
     * give 880. Before layout the width is 0, so the value is refreshed on each touch down.
     */
    protected int maxX;
    private int maxY;
    /**
     * Top limit for dragging, set to the status bar height.
     */
    private int minY;

    public BaseFloatingView(Context context) {
        this(context, null);
    }

    public BaseFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void saveTouchDown(MotionEvent event) {
        this.downX = getX();
        this.downY = getY();
        this.downRawX = event.getRawX();
        this.downRawY = event.getRawY();
    }


    private void init() {
        this.animator = new PositionAnimator();
        this.minY = ScreenUtils.getStatusBarHeight(getContext());
        setClickable(true);
        updateBounds();
    }



    private void moveBy(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    private void drag(MotionEvent event) {
        // X is not clamped, only Y.
        float newX = this.downX + event.getRawX() - this.downRawX;
        setX(newX);
        float newY = this.downY + event.getRawY() - this.downRawY;
        if (newY < this.minY) {
            newY = this.minY;
        }
        // Keeps the bottom edge on screen: with maxY 1920 and height 200, Y stops at 1720.
        if (newY > this.maxY - getHeight()) {
            newY = this.maxY - getHeight();
        }
        setY(newY);
    }

    protected boolean isNearestLeft() {
        // Compares the left X with half of maxX, not with half of the screen width.
        int middle = this.maxX / 2;
        if (getX() < middle) {
            this.nearestLeft = true;
        } else {
            this.nearestLeft = false;
        }
        return this.nearestLeft;
    }

    public void snapToEdge() {
        animateToEdge(isNearestLeft());
    }

    public void animateToEdge(boolean isLeft) {
        // Targets sit 20 px inside the edge, so with maxX 880 a right snap goes to 860; Y is left
        // unchanged.
        int targetX = 20;
        if (isLeft) {
            targetX = 20;
        } else {
            targetX = this.maxX - 20;
        }
        this.animator.moveTo(targetX, getY());
    }

    protected void updateBounds() {
        this.maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
        this.maxY = ScreenUtils.getScreenHeight(getContext());
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBounds();
        animateToEdge(this.nearestLeft);
    }



    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                saveTouchDown(event);
                // Refreshes maxX because the view width may have changed since construction.
                updateBounds();
                this.animator.cancel();
                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event);
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }


    protected class PositionAnimator implements Runnable {
        private Handler handler;
        private long startTime;
        private float targetX;
        private float targetY;

        protected PositionAnimator() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        private void cancel() {
            this.handler.removeCallbacks(this);
        }

        void moveTo(float x, float y) {
            this.targetX = x;
            this.targetY = y;
            this.startTime = System.currentTimeMillis();
            this.handler.post(this);
        }

        public void run() {
            // Steps only while the root view has a parent; otherwise the animation stops without
            // posting again.
            if (getRootView() != null) {
                if (getRootView().getParent() != null) {
                    // Each frame moves by ratio of the remaining distance, with ratio growing to 1
                    // over 400 ms: at 100 ms ratio is 0.25, so a view 400 px away moves 100 px.
                    // Once ratio reaches 1 the view lands on the target and no further frame is
                    // posted.
                    float ratio = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / 400.0f);
                    moveBy((this.targetX - getX()) * ratio, (this.targetY - getY()) * ratio);
                    if (ratio < 1.0f) {
                        this.handler.post(this);
                    }
                }
            }
        }
    }

    public void setNearestLeft(boolean nearestLeft) {
        this.nearestLeft = nearestLeft;
    }
}
