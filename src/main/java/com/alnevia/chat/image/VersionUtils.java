package com.alnevia.chat.image;

import android.os.Build;

/**
 * 按系统版本判断可用的图片接口
 */
public class VersionUtils {

    /** Bitmap.getByteCount 自 API 12 起可用 */
    public static boolean supportsByteCount() {
        return Build.VERSION.SDK_INT >= 12;
    }

    /** inBitmap 复用自 API 11 起可用 */
    public static boolean supportsBitmapReuse() {
        return Build.VERSION.SDK_INT >= 11;
    }
}
