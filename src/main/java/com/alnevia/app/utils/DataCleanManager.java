package com.alnevia.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除内部缓存、外部缓存和图片目录，全部删掉时返回true
     */
    public static boolean cleanAppCache(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        ok &= deleteContents(context.getExternalCacheDir());
        ok &= deleteContents(new File(CommonUtils.getPictureRootPath()));
        return ok;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
