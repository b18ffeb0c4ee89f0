/*
 * Adds one view to the parent binder. bind lets the parent bind the shared views first, then finds
 * the R.id.times view and casts it into timesEdit. unbind clears the parent's fields before
 * nulling timesEdit.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ZbdydhEditActivity$$ViewBinder<T extends ZbdydhEditActivity> extends ShykEditActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.times, "field 'timesEdit'");
        target.timesEdit = finder.castView(view, R.id.times, "field 'timesEdit'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.timesEdit = null;
    }
}
