package com.alnevia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写封装：默认文件或指定名称的文件
 */
public class SharedPreferencesHelper {
    private final SharedPreferences prefs;

    private SharedPreferencesHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPreferencesHelper getDefaultHelper(Context context) {
        return new SharedPreferencesHelper(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static SharedPreferencesHelper getDefaultHelper(Context context, String name) {
        return new SharedPreferencesHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * 广告页（启动页）设置所用的文件
     */
    public static SharedPreferencesHelper getIsAdvertisingHideHelper(Context context) {
        return getDefaultHelper(context, "advertising");
    }

    public String getValue(String key) {
        return getValue(key, "");
    }

    public String getValue(String key, String defValue) {
        Object value = prefs.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLongValue(String key) {
        return prefs.getLong(key, 0);
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putValue(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
