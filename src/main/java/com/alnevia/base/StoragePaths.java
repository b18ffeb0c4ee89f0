package com.alnevia.base;

import android.os.Environment;

/**
 * 应用文件的存储根目录
 */
public class StoragePaths {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }
}
