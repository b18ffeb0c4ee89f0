/*
 * Connects DxzEditActivity's mMonth to the R.id.month view and clears it on unbind, after first
 * delegating to ShykEditActivity's binder so the inherited fields are bound and released too.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class DxzEditActivity$$ViewBinder<T extends DxzEditActivity> extends ShykEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mMonth = null;
  }
}
