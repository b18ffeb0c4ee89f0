/*
 * Connects DkEditActivity's timesEdit to the R.id.times view and clears it on unbind, after first
 * delegating to ShykEditActivity's binder so the inherited fields are bound and released too.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class DkEditActivity$$ViewBinder<T extends DkEditActivity> extends ShykEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.times, "field 'timesEdit'");
    target.timesEdit = finder.castView(view, R.id.times, "field 'timesEdit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.timesEdit = null;
  }
}
