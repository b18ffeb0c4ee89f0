/*
 * Glide target that shows a bitmap, then sets the image view's height so the picture keeps its
 * aspect ratio at the view's current width.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 自定义bitmap 适配高度
 *
 */
public class ResizingBitmapTarget extends ImageViewTarget<Bitmap> {

    private ImageView imageView;

    public ResizingBitmapTarget(ImageView view, Context context) {
        super(view);
        this.imageView = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);

        float imageWidth = (float) (resource.getWidth() * 0.1);
        float availableWidth = (float) (imageView.getWidth() * 0.1);
        // The two 0.1 factors cancel: a 1080-wide view and a 540×300 bitmap give ratio 2 and
        // height 600; a view not yet laid out has width 0, giving height 0.
        float ratio = availableWidth / imageWidth;

        int childHeight = (int) (resource.getHeight() * ratio);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = childHeight;
        imageView.setLayoutParams(params);

    }

}
