/*
 * Extends the parent binder with the month field. After the parent's views are bound, the
 * R.id.month view is found and cast into mMonth. unbind nulls mMonth once the parent has cleared
 * its own fields.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ZwhyEditActivity$$ViewBinder<T extends ZwhyEditActivity> extends ShykEditActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
        target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mMonth = null;
    }
}
