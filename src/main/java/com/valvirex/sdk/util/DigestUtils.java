/*
 * Provides a SHA-256 digest helper and a check for whether text contains any character from a
 * fixed set of punctuation and control characters.
 */
package com.valvirex.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class DigestUtils {
    /**
     * Matches any single one of ; : , = - ( ) [ ] @ # * or a backslash, newline, carriage return
     * or tab.
     */
    private static final Pattern SPECIAL_CHAR_PATTERN = Pattern.compile(";|:|,|=|-|\\(|\\)|\\[|\\]|@|#|\\*|\\\\|\\\n|\\\r|\\\t");

    public static boolean containsSpecialChar(String source) {
        // Uses find, so one match anywhere in the string makes it true; a null source throws.
        return SPECIAL_CHAR_PATTERN.matcher(source).find();
    }

    public static byte[] sha256(byte[] data)
    {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data);
            return messageDigest.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Returns null only when SHA-256 is unavailable, and Base64Utils.encodeBase64OrDefault
        // then gives its default for that null.
        return null;
    }
}
