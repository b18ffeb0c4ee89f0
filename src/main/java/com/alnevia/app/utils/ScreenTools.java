package com.alnevia.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversions of a context's display.
 */
public class ScreenTools {
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidth() {
        return getScreenWidth(context);
    }

    public int dip2px(float dip) {
        return (int) (dip * getDensity() + 0.5f);
    }

    public int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }

    private float getDensity() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }
}
