/*
 * Binds the required im_ml view into the activity's imMl field and routes its clicks, through a
 * debouncing listener, to onViewClicked; unbind clears the field again.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class HsysActivity$$ViewBinder<T extends HsysActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout has no im_ml view, so the
        // layout and the field must match.
        view = finder.findRequiredView(source, R.id.im_ml, "field 'imMl' and method 'onViewClicked'");
        target.imMl = finder.castView(view, R.id.im_ml, "field 'imMl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the field reference is cleared; the click listener remains on the view.
        target.imMl = null;
    }
}
