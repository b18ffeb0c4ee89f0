/*
 * Downloads and scales an image off the UI thread through the fragment's downloadBitmap. On the UI
 * thread it then puts the result into the fragment's zoom view, registers a ScreenSizeListener,
 * and shows the dialog. The fragment's dialog and zoomImage must already exist, since
 * onPostExecute uses them directly.
 */
package com.alnevia.app.dbuild;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewTreeObserver;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final StudyNewsFragment fragment;
    final String url;
    final int width, height;

    ImageLoadTask(StudyNewsFragment fragment, String url, int width, int height) {
        this.fragment = fragment;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return fragment.downloadBitmap(url, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        fragment.zoomImage.setImageBitmap(result);
        fragment.zoomImage.setmActivity(fragment.getActivity());
        ViewTreeObserver vto = fragment.zoomImage.getViewTreeObserver();
        // A new layout listener is added on each completed load and measures sizes once layout has
        // run.
        vto.addOnGlobalLayoutListener(new ScreenSizeListener(this));
        fragment.dialog.show();
    }
}
