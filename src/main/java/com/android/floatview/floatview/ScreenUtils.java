/*
 * Static helpers that read screen and status bar sizes in pixels from the context's resources.
 */
package com.android.floatview.floatview;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（px）
 */
public class ScreenUtils {

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; an identifier of 0 means it was not found, and
        // then 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    //获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        return dis.widthPixels;
    }

    //获取屏幕的高度
    public static int getScreenHeight(Context context) {
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        return dis.heightPixels;
    }
}
