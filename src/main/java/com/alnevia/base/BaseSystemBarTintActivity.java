/*
 * Greys out every activity that extends this class. When ThemeUtil reports the grey theme enabled,
 * the decor view is drawn on a hardware layer whose paint applies a zero-saturation color matrix,
 * so the whole window renders in greyscale.
 */
package com.alnevia.base;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.alnevia.app.utils.ThemeUtil;
import com.alnevia.common.ui.SystemBarTintActivity;

/**
 * @desc (状态栏设置)
 */
public class BaseSystemBarTintActivity extends SystemBarTintActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 灰色主题：将整个界面去色
        if (ThemeUtil.getSpTheme(BaseSystemBarTintActivity.this)) {
            View decorView = getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
