package com.alnevia.app.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names of the organisation-life activity types, keyed by the type codes the server uses. A
 * field may hold several codes joined with commas, e.g. "1001,1009".
 */
public class ActivityTypeUtil {
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("1001", "党员大会");
        TYPES.put("1002", "支委会");
        TYPES.put("1003", "组织生活会");
        TYPES.put("1004", "民主评议党员");
        TYPES.put("1005", "主题党日");
        TYPES.put("1006", "党课");
        TYPES.put("1007", "党小组会");
        TYPES.put("1008", "谈心谈话");
        TYPES.put("1009", "学习教育");
        TYPES.put("1010", "领导干部活动");
        TYPES.put("1011", "其他活动");
    }

    /**
     * Returns the names of the given codes joined with commas; unknown codes are left out, so a
     * value without any known code gives "".
     */
    public static String getValue(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (String code : type.split(",")) {
            String name = TYPES.get(code.trim());
            if (name != null) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(name);
            }
        }
        return names.toString();
    }
}
