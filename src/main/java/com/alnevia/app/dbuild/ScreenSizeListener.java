/*
 * Runs after layout of the zoom view, measures the status bar height as the top of the window's
 * visible frame, and sets the zoom view's usable screen size to the task's width and height minus
 * that bar.
 */
package com.alnevia.app.dbuild;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ScreenSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageLoadTask task;

    ScreenSizeListener(ImageLoadTask task) {
        this.task = task;
    }

    @TargetApi(3)
    @Override
    public void onGlobalLayout() {
        // Measuring happens only while the stored height is 0. For example, a screen height of
        // 1920 with a frame top of 72 gives 1848.
        if (task.fragment.statusBarHeight == 0) {
            Rect r = new Rect();
            task.fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            task.fragment.statusBarHeight = r.top;
            task.fragment.zoomImage.setScreen_H(task.height - task.fragment.statusBarHeight);
            task.fragment.zoomImage.setScreen_W(task.width);
        }
    }
}
