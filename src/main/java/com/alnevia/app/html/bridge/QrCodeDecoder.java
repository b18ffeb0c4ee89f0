/*
 * Decodes a barcode from a Bitmap synchronously on the calling thread. A MultiFormatReader is
 * limited to one-dimensional, QR and Data Matrix formats, and the bitmap's luminance is binarized
 * with HybridBinarizer. The decoded text or a failure is then reported through the callback. Any
 * exception thrown while decoding is printed and treated the same as no code found.
 */
package com.alnevia.app.html.bridge;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class QrCodeDecoder {
    /**
     * onDecodeSuccess receives the same bitmap that was passed to decode, together with the
     * decoded text.
     */
    public interface DecodeCallback {
        void onDecodeSuccess(Bitmap sourceBmp, String resultCode);

        void onDecodeFailed();
    }

    public static void decode(Bitmap bitmap, DecodeCallback callback) {

        MultiFormatReader multiFormatReader = new MultiFormatReader();

        Hashtable hints = new Hashtable(2);
        Vector decodeFormats = new Vector();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
        // The POSSIBLE_FORMATS hint limits the reader to the listed formats, so other symbologies
        // are not attempted.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        Result result = null;
        try {
            // decodeWithState reuses the hints set just above instead of clearing them the way a
            // plain decode call would.
            result = multiFormatReader.decodeWithState(new BinaryBitmap(
                    new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null callback makes the call silent, whether the decode succeeds or fails.
        if (result != null) {
            if (callback != null) {
                callback.onDecodeSuccess(bitmap, result.getText());
            }
        } else {
            if (callback != null) {
                callback.onDecodeFailed();
            }
        }
    }
}
