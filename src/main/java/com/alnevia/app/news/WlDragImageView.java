/*
 * Moves and scales itself in response to touch. One finger drags it by adding raw-coordinate
 * deltas to the translation. Two fingers scale both axes by the ratio of the current finger
 * distance to the starting one, clamped to 0.5–3. ACTION_POINTER_DOWN records that starting
 * distance and scale. ACTION_POINTER_UP sets lastX to NaN, so the next single-finger move
 * re-anchors instead of jumping.
 */
package com.alnevia.app.news;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动、双指缩放的大图：单指拖动图片，双指按两指距离缩放（0.5 到 3 倍）
 */
public class WlDragImageView extends AppCompatImageView {

    private Activity mActivity;
    private int screen_W, screen_H;

    private float lastX, lastY;
    /**
     * startScale begins at 1 and takes the current scale at each second-finger down, so a new
     * pinch builds on the earlier zoom.
     */
    private float startDistance, startScale = 1f;

    public WlDragImageView(Context context) {
        super(context);
    }

    public WlDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setScreen_W(int screenW) {
        screen_W = screenW;
    }

    public void setScreen_H(int screenH) {
        screen_H = screenH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because translating the view would shift view-local
                // coordinates under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance > 0 avoids dividing by zero when both fingers land on the same
                // point.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // For example, a start distance of 100 at start scale 1 and a current distance
                    // of 250 give 2.5; a distance of 400 gives 4, which is clamped to 3.
                    float scale = Math.max(0.5f, Math.min(3f, startScale * distance(event) / startDistance));
                    setScaleX(scale);
                    setScaleY(scale);
                } else {
                    // The first move after a finger lifts only records the new anchor, so the
                    // remaining finger causes no jump.
                    if (Float.isNaN(lastX)) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    }
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private float distance(MotionEvent event) {
        // Uses the first two pointers; both callers reach this only when at least two fingers are
        // down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
