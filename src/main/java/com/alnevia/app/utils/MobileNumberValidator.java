package com.alnevia.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验与掩码
 */
public class MobileNumberValidator {

    // 大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern CHINESE_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆手机号
     */
    public static boolean isValidChineseMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return CHINESE_MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 手机号中间四位显示为 *，如 138****1234；不足 11 位原样返回
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
