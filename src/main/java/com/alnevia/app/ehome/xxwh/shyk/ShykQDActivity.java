/*
 * Draws the QR code with ZXing straight into a Bitmap sized from the screen, shown in a single
 * ImageView that is the whole layout. When there is no activity id, or encoding throws, the view
 * stays empty and the same failure toast appears.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the sign-in QR code of one activity. Its text is "<activityId>,type=sing_in", the form
 * ScanActivity reads before it signs the scanning member in.
 */
public class ShykQDActivity extends BaseActionBarActivity {

    public static String ACTIVITY_ID = "ACTIVITY_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView qrView = new ImageView(this);
        qrView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(qrView);
        setCustomTitle("获取签到");
        String activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.showToast(this, "二维码生成失败");
            return;
        }
        // Three quarters of the screen width in pixels, used for both sides: a screen 1080 px wide
        // gives 1080 * 3 / 4 = 810, and integer division drops any fraction.
        int size = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(activityId + ",type=sing_in", BarcodeFormat.QR_CODE, size, size);
            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for black
            // and white.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            // Copies the matrix one pixel at a time; the matrix is requested at this same size, so
            // both loops stay within it.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            ToastUtils.showToast(this, "二维码生成失败");
        }
    }
}
