package com.alnevia.app.utils;

import java.util.Calendar;

/**
 * 积分用的日期工具
 */
public class JFDateUtil {

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
