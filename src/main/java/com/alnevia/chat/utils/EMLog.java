/*
 * Sends chat module log messages to Android's debug log under the given tag.
 */
package com.alnevia.chat.utils;

import android.util.Log;

/**
 * 聊天模块日志
 */
public class EMLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
