/*
 * Adds one view to the parent binder. The parent's views are bound first, then R.id.times is found
 * and cast into timesEdit. unbind lets the parent clear its fields and then nulls timesEdit.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ZbztdrEditActivity$$ViewBinder<T extends ZbztdrEditActivity> extends ShykEditActivity$$ViewBinder<T> {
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
