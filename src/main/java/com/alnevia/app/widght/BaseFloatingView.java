/*
 * Abstract FrameLayout base for a floating bar that is shown through the WindowManager and dragged
 * up and down by touch. addFloatingView lazily creates the window manager and layout parameters
 * and adds the given view. removeFloatingView removes this view and clears the manager, so a later
 * add rebuilds everything. setViewWidth and onScroll resize or move this view through the same
 * shared parameters; onScroll uses them directly, so it expects addFloatingView to have run first.
 * All touches go through a GestureDetector that calls back into this class.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BaseFloatingView extends FrameLayout implements GestureDetector.OnGestureListener {
    private final GestureDetector gestureDetector;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private final Context context;
    private float lastTouchY;


    public BaseFloatingView(Context context){
        this(context,null);
    }

    public BaseFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public BaseFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        gestureDetector = new GestureDetector(context,this);



    }




    //获取屏幕的高度
    private int getScreenHeight() {
        // Reads the default display's metrics on every call; the returned heightPixels is in
        // pixels.
        WindowManager wm=(WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
        return dis.heightPixels;
    }

    //获取屏幕的宽度
    private int getScreenWidth() {
        WindowManager wm=(WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
        return dis.widthPixels;
    }

    //移除悬浮球控件方法
    protected void removeFloatingView() {
        // removeViewImmediate takes the view out synchronously; clearing windowManager afterwards
        // also turns setViewWidth into a no-op.
        if (windowManager != null) {
            windowManager.removeViewImmediate(this);
        }
        windowManager = null;
    }

    //添加悬浮球控件方法
    protected void addFloatingView(View view) {
        // The null check makes repeat calls do nothing until removeFloatingView has reset the
        // manager.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            //设置为Window的属性
            WindowManager.LayoutParams wmParams = layoutParams;
            //不获取焦点
            wmParams.flags = layoutParams.FLAG_NOT_FOCUSABLE;
            // Using |= keeps the not-focusable flag set on the line above.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            //x轴 和y轴的偏移量
            layoutParams.x = 0;
            // With top-left gravity, y counts down from the top edge, so on a screen 1920 pixels
            // high the bar starts at y = 1620, 300 pixels above the bottom; the width of 800 and
            // height of 200 are raw pixels.
            layoutParams.y = getScreenHeight()-300;
            Log.e("wmParams.y",""+layoutParams.y);
            //设置悬浮窗口长宽数据
            layoutParams.width = 800;
            layoutParams.height = 200;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(view, layoutParams);
        }
    }


    public void setViewWidth(int width){
        if (layoutParams != null && windowManager != null) {
            WindowManager.LayoutParams wmParams = layoutParams;
            wmParams.width = width;
            windowManager.updateViewLayout(BaseFloatingView.this, wmParams);
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true marks the down event as handled, so the view keeps receiving the move
        // events that drive onScroll.
        lastTouchY = e.getRawY();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        float y = currentEvent.getRawY();

        // Raw screen coordinates are used because the window itself moves while dragging; going
        // from a last y of 500 to 520 moves the bar down 20 pixels.
        float moveY = y - lastTouchY;

        // The compound += converts the float sum back to int, so fractions are dropped: from y =
        // 1620, a move of 20.7 gives 1640.
        layoutParams.y  += moveY;
        windowManager.updateViewLayout(BaseFloatingView.this, layoutParams);

        // Updating the reference makes each scroll apply only the change since the previous event.
        lastTouchY = y;

        return false;
    }







}
