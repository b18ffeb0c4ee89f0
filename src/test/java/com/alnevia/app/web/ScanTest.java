/*
 * Drives the scan-to-sign-in flow end to end: a test logs the seed user in through the login
 * screen (helpers from WebTestSupport), builds a fresh ScanActivity and feeds the scanned text
 * straight into onScanQRCodeSuccess, then checks the latest toast and whether the activity
 * finished. The last test encodes a text with ZXing's QRCodeWriter into a bitmap and checks that
 * QrCodeDecoder reads it back through its callback, and that it reports failure for a blank image.
 */
package com.alnevia.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alnevia.app.html.bridge.QrCodeDecoder;
import com.alnevia.app.user.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Scanning a sign-in QR code. */
public class ScanTest extends WebTestSupport {

    @Test
    public void scannedActivityCodeSignsIn() throws Exception {
        loginAsSeedUser();
        // A new activity is built for each scan, because a successful sign-in finishes the one
        // that handled it.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("act-7,type=sing_in");

        // The toast is read only once the activity is finishing, so it is the one shown for the
        // sign-in reply and not an earlier one.
        waitFor(scan::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // 同一活动再扫一次：服务端拒绝，应用只给出通用提示
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        again.onScanQRCodeSuccess("act-7,type=sing_in");
        waitFor(again::isFinishing);
        assertEquals("请求无服务应答", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorScanPostsNothing() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("act-7,type=sing_in");

        assertEquals("请登录后进行签到", ShadowToast.getTextOfLatestToast());
        // A visitor's scan leaves the activity open, unlike a handled sign-in, which finishes it.
        assertFalse(scan.isFinishing());

        // 未发出请求：登录后同一活动仍可签到
        loginAsSeedUser();
        ScanActivity later = Robolectric.buildActivity(ScanActivity.class).setup().get();
        later.onScanQRCodeSuccess("act-7,type=sing_in");
        waitFor(later::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decoderReadsQrImage() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("act-9,type=sing_in", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Each module of the 200x200 matrix becomes one black or white pixel, so the
                // bitmap holds exactly the code the writer produced.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // One-element arrays let the anonymous callbacks store results; the assert right after
        // decode only passes if decode calls back before it returns.
        final String[] read = new String[1];
        QrCodeDecoder.decode(bitmap, new QrCodeDecoder.DecodeCallback() {
            @Override
            public void onDecodeSuccess(Bitmap sourceBmp, String resultCode) {
                read[0] = resultCode;
            }

            @Override
            public void onDecodeFailed() {
            }
        });
        assertEquals("act-9,type=sing_in", read[0]);

        final boolean[] failed = new boolean[1];
        // A blank 50x50 bitmap holds no code, so only the failure callback is expected to run.
        QrCodeDecoder.decode(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), new QrCodeDecoder.DecodeCallback() {
            @Override
            public void onDecodeSuccess(Bitmap sourceBmp, String resultCode) {
            }

            @Override
            public void onDecodeFailed() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }
}
