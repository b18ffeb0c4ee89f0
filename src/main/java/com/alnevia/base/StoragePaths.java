/*
 * Gives the external storage root path with a trailing slash, and turns a picked image Uri into a
 * file path. File Uris return their path directly; any other scheme is looked up through the
 * content resolver's MediaStore data column.
 */
package com.alnevia.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * 应用文件的存储根目录
 */
public class StoragePaths {

    /**
     * Appends a slash to the storage directory path; for example /sdcard becomes /sdcard/, so
     * callers can add a folder name straight after it.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * 选中图片的文件路径：file:// 直接取路径，content:// 查 MediaStore 的 DATA 列
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file, content included, goes through this query. A null cursor
        // falls back to the raw Uri path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            // An empty cursor returns null here, while a null cursor returned the Uri path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
