/*
 * Collection helper whose check treats null and empty alike, so callers need no separate null
 * test.
 */
package com.valvirex.util;

import java.util.Collection;

public class Optionals {
    /** 集合为空或为 null */
    public static boolean isEmtpy(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
