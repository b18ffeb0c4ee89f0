/*
 * Extends the create-screen parent binder from the jf package rather than the edit one. After the
 * parent binds the shared views, the R.id.times view is looked up and cast into timesEdit. unbind
 * nulls that field after the parent's fields are cleared.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.jf.ShykCreateActivity$$ViewBinder;

public class ZtjyCreateActivity$$ViewBinder<T extends ZtjyCreateActivity> extends ShykCreateActivity$$ViewBinder<T> {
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
