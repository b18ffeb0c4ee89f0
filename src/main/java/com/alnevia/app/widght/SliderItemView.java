package com.alnevia.app.widght;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Slider page base of the app's own slide layouts: adds a description text size (14 unless set)
 * and a bind step that may skip loading the picture.
 */
public abstract class SliderItemView extends BaseSliderView {

    private int descriptionTextSize = 14;

    protected SliderItemView(Context context) {
        super(context);
    }

    public SliderItemView setTextSize(int size) {
        descriptionTextSize = size;
        return this;
    }

    public int getDescriptionTextSize() {
        return descriptionTextSize;
    }

    /**
     * Makes the page clickable; with loadImage the slide's picture is loaded into target as well.
     */
    protected void bindEventAndShow(View v, ImageView target, boolean loadImage) {
        bindEventAndShow(v, null);
        // 轮播库按 Picasso 2.5 的 Callback 编译（加载失败时调 onError() 会崩溃），图片在这里用 Picasso 2.71828 加载
        if (loadImage && target != null && getUrl() != null) {
            RequestCreator request = (getPicasso() != null ? getPicasso() : Picasso.get()).load(getUrl());
            if (getEmpty() != 0) request.placeholder(getEmpty());
            if (getError() != 0) request.error(getError());
            if (getScaleType() == ScaleType.Fit) request.fit();
            else if (getScaleType() == ScaleType.CenterCrop) request.fit().centerCrop();
            else if (getScaleType() == ScaleType.CenterInside) request.fit().centerInside();
            request.into(target);
        }
    }
}
