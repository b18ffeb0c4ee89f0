/*
 * Turns a file or content Uri into a file path. It queries the MediaStore data column and falls
 * back to the Uri's own path whenever the lookup yields nothing.
 */
package com.alnevia.chat.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把 content:// 或 file:// 的 Uri 转成文件路径
 */
public class UriPathUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        // The scheme check ignores case. A null uri throws here, because there is no null check
        // first.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            // An empty cursor also falls back to the Uri path rather than returning null.
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
