/*
 * Sizes the image viewer once the window has been laid out: while the activity's statusBarHeight
 * is still 0 it takes the top of the visible display frame as that height and gives dragImageView
 * the screen width and the screen height minus it, e.g. 1920 minus 72 gives 1848; later layouts
 * skip this.
 */
package com.alnevia.app.dbuild;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 加载图片 布局监听
 *
 */
class ScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoadImageTask loadImageTask;

    ScreenLayoutListener(LoadImageTask loadImageTask) {
        this.loadImageTask = loadImageTask;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onGlobalLayout() {
        if (loadImageTask.activity.statusBarHeight == 0) {
            Rect frame = new Rect();
            loadImageTask.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            loadImageTask.activity.statusBarHeight = frame.top;
            loadImageTask.activity.dragImageView.setScreen_H(loadImageTask.screenHeight - loadImageTask.activity.statusBarHeight);
            loadImageTask.activity.dragImageView.setScreen_W(loadImageTask.screenWidth);
        }
    }
}
