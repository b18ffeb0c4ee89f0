/*
 * Reports whether external storage is mounted, by comparing its state with MEDIA_MOUNTED.
 */
package com.alnevia.chat.utils;

import android.os.Environment;

/**
 * 存储卡状态
 */
public class StorageUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
