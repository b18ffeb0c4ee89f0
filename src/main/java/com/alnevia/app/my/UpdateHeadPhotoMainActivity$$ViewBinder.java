/*
 * Connects the head-photo activity to its layout for ButterKnife: bind finds the required image
 * view, stores it in the activity's image field and forwards its taps to onClick, while unbind
 * clears that field so the activity stops holding the view.
 */
package com.alnevia.app.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class UpdateHeadPhotoMainActivity$$ViewBinder<T extends UpdateHeadPhotoMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // The debouncing listener ignores rapid repeated taps, so a burst of taps does not open
        // several picture-source choosers.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.image = null;
    }
}
