/*
 * Binds the fragment's required im_ml view into its imMl field and sends debounced clicks to
 * onViewClicked; unbind clears the field.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class HsysFragment$$ViewBinder<T extends HsysFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup runs on the given source view and fails with this description if im_ml is
        // missing.
        view = finder.findRequiredView(source, R.id.im_ml, "field 'imMl' and method 'onViewClicked'");
        target.imMl = finder.castView(view, R.id.im_ml, "field 'imMl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        // Called from onDestroyView, so imMl is null after the view is gone.
        target.imMl = null;
    }
}
