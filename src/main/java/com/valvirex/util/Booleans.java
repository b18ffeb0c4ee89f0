/*
 * Converts between int flags and booleans: any non-zero int is true, so both 1 and -1 map to true,
 * and true maps back to 1.
 */
package com.valvirex.util;

/** 整型标志与布尔值互转：非 0 为真 */
public class Booleans {
    public static boolean i2b(int i) {
        return i != 0;
    }

    public static int b2i(boolean b) {
        return b ? 1 : 0;
    }
}
