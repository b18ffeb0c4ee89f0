/*
 * Read-only five-star rating bar in the small platform style; setStarMark passes the mark straight
 * to setRating.
 */
package com.alnevia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级条：显示支部的星级（只读）
 */
public class StarBar extends RatingBar {

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
