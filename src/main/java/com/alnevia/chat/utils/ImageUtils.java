/*
 * Shrinks a chat picture to fit within 600 by 600 and saves it as a new jpg. It returns the new
 * path and leaves the source file untouched.
 */
package com.alnevia.chat.utils;

import android.graphics.Bitmap;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.BitmapUtils;

/**
 * 聊天图片处理
 */
public class ImageUtils {

    /**
     * 把图片缩到 600×600 以内另存为新的 jpg，返回新文件路径
     */
    public static String compressImage(String filePath) {
        // The name comes from a fresh UUID, so each call writes a separate file.
        String path = CommonUtils.getPicturePath(ActivityUtils.getUuid(), "jpg");
        Bitmap bitmap = BitmapUtils.decodeBitmap(filePath, 600, 600);
        BitmapUtils.saveBitmap(path, bitmap, "");
        return path;
    }
}
