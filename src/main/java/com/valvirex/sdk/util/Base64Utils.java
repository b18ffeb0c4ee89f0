/*
 * Base64 helpers that return a caller-given fallback instead of throwing, for null input and for
 * any exception during conversion. Encoding uses NO_WRAP, so the output has no line breaks.
 */
package com.valvirex.sdk.util;

import android.util.Base64;

public class Base64Utils {

    public static String encodeBase64OrDefault(byte[] data, String defaultVal) {
        if (data == null){
            return defaultVal;
        }
        try {
            return new String(Base64.encode(data, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static String decodeBase64OrDefault(String encoded, String defaultVal) {
        if (encoded == null){
            return defaultVal;
        }
        try {
            // Malformed Base64 throws inside the try and yields the default; decoded bytes that
            // are not valid UTF-8 are replaced with substitute characters rather than rejected.
            return new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return defaultVal;
        }
    }
}
