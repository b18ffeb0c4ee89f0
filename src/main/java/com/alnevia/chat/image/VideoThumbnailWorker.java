/*
 * Supplies ImageWorker with video thumbnails: each data object is turned into a path with
 * String.valueOf and passed to the platform thumbnail creator.
 */
package com.alnevia.chat.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * 视频缩略图加载
 */
public class VideoThumbnailWorker extends ImageWorker {
    /**
     * Creates a new VideoThumbnailWorker
     *
     * @param context   用于获取资源
     * @param imageSize 缩略图边长
     */
    public VideoThumbnailWorker(Context context, int imageSize) {
        super(context);
        setImageSize(imageSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // MICRO_KIND requests the platform's smallest square thumbnail; a null result leaves the
        // loading image in place.
        return ThumbnailUtils.createVideoThumbnail(String.valueOf(data), MediaStore.Video.Thumbnails.MICRO_KIND);
    }

    public void setImageSize(int wh) {
        setImageSize(wh, wh);
    }

    public void setImageSize(int width, int height) {
    }
}
