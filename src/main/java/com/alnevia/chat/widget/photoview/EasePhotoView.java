/*
 * An ImageView usable from XML that scales its picture to fit inside its bounds, centred, keeping
 * the aspect ratio.
 */
package com.alnevia.chat.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看大图的图片控件，图片按比例缩放居中显示
 */
public class EasePhotoView extends ImageView {

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
