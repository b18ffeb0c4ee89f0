/*
 * Decodes image files at a power-of-two sample size to keep memory down. Also writes bitmaps to
 * files as JPEG or PNG at quality 90, creating missing parent folders first.
 */
package com.alnevia.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与保存
 */
public class BitmapUtils {

    /**
     * 按不超过 reqWidth x reqHeight 的比例采样解码图片
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The sample size doubles while the reduced image still covers both requested sides. For a
        // 4000x3000 file and 1000x1000, size 1 passes (2000x1500), then size 2 stops because
        // 3000/4 is 750, so the result is about 2000x1500. An unreadable file leaves the size at
        // 1, and the second decode returns null.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    /**
     * 保存为JPEG
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        write(path, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存图片，format 为 "png" 时存PNG，否则存JPEG
     */
    public static void saveBitmap(String path, Bitmap bitmap, String format) {
        // This overload prints and swallows write errors, while the two-argument one throws them.
        try {
            write(path, bitmap, "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(String path, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false instead of throwing when encoding fails, so that case is
            // turned into an IOException. The quality of 90 is ignored for PNG.
            if (!bitmap.compress(format, 90, out)) {
                throw new IOException("Failed to write bitmap to " + path);
            }
            out.flush();
        }
    }
}
