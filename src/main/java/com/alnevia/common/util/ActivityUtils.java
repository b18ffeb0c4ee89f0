/*
 * Static helpers for starting screens and reading their arguments, plus small device, keyboard and
 * string utilities. startActivity packs arguments into one Bundle under the extra "bundle", and
 * the getters read from that same Bundle, so both sides must go through this class. String values
 * there may hold JSON, which the getters turn back into objects with the shared Gson.
 */
package com.alnevia.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转与 Intent 参数：参数统一放在 extra "bundle" 中
 */
public class ActivityUtils {
    /**
     * Gson instances are thread-safe, so one shared instance serves every call.
     */
    public static final Gson kGson = new Gson();
    private static final String KEY_BUNDLE = "bundle";

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra(KEY_BUNDLE, bundle);
        }
        // Starting from a non-activity context, such as the application, needs the new-task flag,
        // or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 取 bundle 中的参数；保存的是 JSON 字符串而要的不是 String 时按 JSON 解析
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjectFromIntentBundle(String key, Type type, Intent intent) {
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
        // A missing bundle or key gives null, and then no JSON parsing happens.
        Object value = bundle == null ? null : bundle.get(key);
        // For example, a stored "{\"id\":1}" requested as a bean class is parsed into that bean,
        // while the same string requested as String comes back unchanged. Non-string values are
        // cast as they are, so a wrong T shows up as a ClassCastException at the caller.
        if (value instanceof String && type != String.class) {
            return kGson.fromJson((String) value, type);
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getArrayListFromIntentBundle(String key, Intent intent) {
        // With the raw ArrayList type, a JSON string becomes a list of Gson's generic maps and
        // numbers rather than T objects. A stored ArrayList is returned as it is.
        return (ArrayList<T>) getObjectFromIntentBundle(key, ArrayList.class, intent);
    }

    public static <T> T getObjectFromJson(String json, Class<T> cls) {
        return kGson.fromJson(json, cls);
    }

    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 当前前台（栈顶）页面的类名
     */
    public static String getRuningActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry, the top of the most recent task, is read. Since Android 5.0 this
        // list is limited to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? "" : tasks.get(0).topActivity.getClassName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 屏幕宽高（像素）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 文件扩展名（不含点），没有时为 "" */
    public static String getFileExtension(String filePath) {
        int dot = filePath.lastIndexOf('.');
        // The dot must come after the last slash: "a/b.txt" gives "txt", "a.b/c" gives "", and
        // "c." also gives "".
        return dot < 0 || dot < filePath.lastIndexOf('/') ? "" : filePath.substring(dot + 1);
    }

    public static String getUuid() {
        // Returns 32 hex characters: the 36-character UUID with its four dashes removed.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** 取列表中每个对象名为 fieldName 的字段，用 separator 连起来 */
    public static String joinWithCertainFiled(String separator, List<?> list, String fieldName) {
        StringBuilder sb = new StringBuilder();
        // Fields are looked up only on each item's own class. A missing field appends nothing but
        // keeps its separator, so values a, missing, c joined with "," give "a,,c". A null value
        // appears as "null", and an empty list gives "".
        for (Object item : list) {
            if (sb.length() > 0) sb.append(separator);
            try {
                java.lang.reflect.Field field = item.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                sb.append(field.get(item));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
