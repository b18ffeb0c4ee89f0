/*
 * Writes debug-level messages to logcat under the given tag.
 */
package com.alnevia.common.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
