/*
 * Formats the message with String.format and writes it to Android's debug log.
 */
package com.alnevia.app.my;

import android.util.Log;

public class DebugLog {
    public static void log(String format, Object... args) {

        String log = String.format(format, args);
        Log.d("www", log);
    }
}
