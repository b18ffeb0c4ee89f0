/*
 * Static device lookups: the Android release string, maker and model come from Build, and the
 * screen width and height in pixels come from the context's display metrics.
 */
package com.alnevia.app.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class CommonUtil {

    /**
     * The context is not read; the release string comes from Build alone.
     */
    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Raw pixels, not dp.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
