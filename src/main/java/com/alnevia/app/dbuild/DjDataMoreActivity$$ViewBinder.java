/*
 * Fills DjDataMoreActivity's weightViewLayout field by id lookup and cast, throwing if the id is
 * missing from source, and sets the field back to null in unbind.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

public class DjDataMoreActivity$$ViewBinder<T extends com.alnevia.app.dbuild.DjDataMoreActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.weightViewLayout, "field 'weightViewLayout'");
        target.weightViewLayout = (WeightGridLayout) finder.castView(view, R.id.weightViewLayout, "field 'weightViewLayout'");
    }

    @Override
    public void unbind(T target) {
        target.weightViewLayout = null;
    }
}
