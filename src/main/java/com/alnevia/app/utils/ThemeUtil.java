package com.alnevia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 灰色主题开关：保存在默认 SharedPreferences 中
 */
public class ThemeUtil {
    private static final String KEY_GREY_THEME = "key_grey_theme";

    public static void setSpTheme(boolean grey, Context context) {
        SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_GREY_THEME, grey);
    }

    public static boolean getSpTheme(Context context) {
        return SharedPreferencesHelper.getDefaultHelper(context).getBooleanValue(KEY_GREY_THEME, false);
    }

    /**
     * 灰色主题打开时把整个界面去色
     */
    public static void setTheme(Activity activity) {
        if (getSpTheme(activity)) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
