package com.alnevia.app.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 随机 UUID 字符串
     */
    public static String UUID() {
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * 是否全部为数字（空串返回 false）
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
