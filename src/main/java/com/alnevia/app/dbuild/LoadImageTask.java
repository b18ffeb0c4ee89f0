/*
 * Downloads and scales the tapped header image off the main thread through
 * NewsStudyActivity.getBitmap, then on the main thread puts it into the activity's dragImageView,
 * attaches a ScreenLayoutListener and shows imageDialog; it uses the activity's fields directly,
 * so initImageDialog must already have run.
 */
package com.alnevia.app.dbuild;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 加载图片
 *
 */
class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

    final NewsStudyActivity activity;
    final String url;
    final int screenWidth;
    final int screenHeight;

    LoadImageTask(NewsStudyActivity activity, String url, int screenWidth, int screenHeight) {
        this.activity = activity;
        this.url = url;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    protected Bitmap doInBackground(Void... arg0) {
        return activity.getBitmap(url, screenWidth, screenHeight);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        activity.dragImageView.setImageBitmap(result);
        activity.dragImageView.setmActivity(activity);
        activity.dragImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenLayoutListener(this));
        activity.imageDialog.show();
    }


}
