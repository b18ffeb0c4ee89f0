package com.alnevia.app.widght;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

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
        bindEventAndShow(v, loadImage ? target : null);
    }
}
