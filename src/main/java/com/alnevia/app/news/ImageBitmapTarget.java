/*
 * Glide target that puts a loaded bitmap into its image view as it is; NewsTopicAdapter2 uses it
 * for its picture rows.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 自定义bitmap 显示
 *
 */
public class ImageBitmapTarget extends ImageViewTarget<Bitmap> {

    private ImageView imageView;

    public ImageBitmapTarget(ImageView view, Context context) {
        super(view);
        this.imageView = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
