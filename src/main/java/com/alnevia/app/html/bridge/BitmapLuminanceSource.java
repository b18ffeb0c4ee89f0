/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource by copying its pixels once, at construction,
 * into a flat row-major byte array. getMatrix hands that array back directly and getRow slices one
 * row out of it.
 */
package com.alnevia.app.html.bridge;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Uses the lowest byte of each pixel of the bitmap as its luminance value.
 */
public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] luminances;
    public BitmapLuminanceSource(Bitmap bitmap){
        super(bitmap.getWidth(),bitmap.getHeight());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < pixels.length; i++) {
            luminances[i] = (byte) pixels[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // The caller's row array is filled and returned, never allocated here, so it must be
        // non-null and hold at least getWidth() bytes.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
