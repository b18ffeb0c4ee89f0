/*
 * Base activity that tints the status bar with the primary colour. After creation it pads the top
 * of the view from getTopBarView by the status bar height, so that view's content starts below the
 * tinted bar. Subclasses override getTopBarView to opt in; the default null leaves the layout
 * alone.
 */
package com.alnevia.common.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alnevia.app.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 状态栏着色为应用主色；getTopBarView() 返回的标题栏让出状态栏的高度
 */
public class SystemBarTintActivity extends AppCompatActivity {
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorPrimary);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View topBar = getTopBarView();
        if (topBar != null) {
            // This replaces the view's padding on all four sides, setting left, right and bottom
            // to zero.
            topBar.setPadding(0, tintManager.getConfig().getPixelInsetTop(false), 0, 0);
        }
    }

    protected View getTopBarView() {
        return null;
    }
}
