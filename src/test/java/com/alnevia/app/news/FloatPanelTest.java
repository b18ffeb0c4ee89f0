/*
 * Puts a 200 by 200 BaseFloatingView on a plain Activity and drives it with touch events sent
 * straight to onTouchEvent. One test drags the panel into each half of the screen and, once the
 * snap animation has run, checks that it rests 20 pixels from the nearer side. The other test
 * drags far past the screen to check that y stays between the status bar height and the screen
 * height less the panel's height. settle keeps idling the main looper long enough for the snap to
 * finish.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnevia.app.AppTestBase;
import com.android.floatview.floatview.BaseFloatingView;
import com.android.floatview.floatview.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The draggable floating panel of com.android.floatview (nothing in the app shows it: the test puts it on an activity). */
public class FloatPanelTest extends AppTestBase {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both set to now, with metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Calls onTouchEvent directly, bypassing dispatch and any touch listener.
        view.onTouchEvent(event);
        event.recycle();
    }

    /** Runs the snap animation's frames (it posts itself for 400 ms). */
    private static void settle() throws InterruptedException {
        // Loops for 600 ms of wall time, past the 400 ms the animation runs, idling every 20 ms. A
        // final idle runs anything still due.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseFloatingView panelOn(Activity activity) {
        BaseFloatingView panel = new BaseFloatingView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel, new FrameLayout.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void releasedPanelSnapsToTheNearestSide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseFloatingView panel = panelOn(activity);
        // maxX is the largest x that keeps the 200-pixel-wide panel on screen.
        int maxX = ScreenUtils.getScreenWidth(activity) - 200;

        // 拖到右半边松手：贴到右边（离边 20）
        touch(panel, MotionEvent.ACTION_DOWN, 10, 300);
        // The panel moves by the finger's delta from its start at 0,0: dx is maxX minus 50 and dy
        // is 100. Worked: on a 1080-pixel screen maxX is 880, so the panel sits at 830 and, being
        // in the right half, snaps to 860.
        touch(panel, MotionEvent.ACTION_MOVE, 10 + maxX - 50, 400);
        assertEquals(maxX - 50, panel.getX(), 0.5f);
        assertEquals(100, panel.getY(), 0.5f);
        touch(panel, MotionEvent.ACTION_UP, 10 + maxX - 50, 400);
        settle();
        assertEquals(maxX - 20, panel.getX(), 0.5f);
        // Snapping changes x only.
        assertEquals(100, panel.getY(), 0.5f);

        // 拖回左半边：贴到左边
        touch(panel, MotionEvent.ACTION_DOWN, 200, 300);
        // dx is 10 minus (maxX minus 20), which takes the panel from maxX minus 20 to x 10. That
        // is in the left half, so the panel then snaps to 20.
        touch(panel, MotionEvent.ACTION_MOVE, 200 - (maxX - 20) + 10, 300);
        assertEquals(10, panel.getX(), 0.5f);
        touch(panel, MotionEvent.ACTION_UP, 200 - (maxX - 20) + 10, 300);
        settle();
        assertEquals(20, panel.getX(), 0.5f);
    }

    @Test
    public void dragStaysBetweenStatusBarAndBottom() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseFloatingView panel = panelOn(activity);
        int top = ScreenUtils.getStatusBarHeight(activity);
        int bottom = ScreenUtils.getScreenHeight(activity) - 200;

        touch(panel, MotionEvent.ACTION_DOWN, 100, 500);
        // A move 5500 pixels up holds y at the status bar height instead of letting it go
        // negative.
        touch(panel, MotionEvent.ACTION_MOVE, 100, -5000);
        assertEquals(top, panel.getY(), 0.5f);
        // A move far down holds y at the screen height less the panel's 200 pixels.
        touch(panel, MotionEvent.ACTION_MOVE, 100, 50000);
        assertEquals(bottom, panel.getY(), 0.5f);
    }
}
