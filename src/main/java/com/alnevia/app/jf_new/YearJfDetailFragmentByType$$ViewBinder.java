/*
 * Connects YearJfDetailFragmentByType to its layout: bind looks up the required year view, stores
 * it in mYearTv and routes its clicks to chooseYear, and unbind clears the field.
 */
package com.alnevia.app.jf_new;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class YearJfDetailFragmentByType$$ViewBinder<T extends YearJfDetailFragmentByType> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.year, "field 'mYearTv' and method 'chooseYear'");
        target.mYearTv = (XDrawableTextView) finder.castView(view, R.id.year, "field 'mYearTv'");
        // The debouncing listener drops rapid repeat clicks, so one tap opens one year dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseYear();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mYearTv = null;
    }
}
