/*
 * Binds the org_count and per_count text views in EbranchAreaMainListNewActivity's layout to its
 * mOrgCount and mPerCount fields. Binding fails through findRequiredView if either id is absent,
 * and unbind nulls both fields. No click handlers are attached here.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class EbranchAreaMainListNewActivity$$ViewBinder<T extends EbranchAreaMainListNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.org_count, "field 'mOrgCount'");
    target.mOrgCount = finder.castView(view, R.id.org_count, "field 'mOrgCount'");
    view = finder.findRequiredView(source, R.id.per_count, "field 'mPerCount'");
    target.mPerCount = finder.castView(view, R.id.per_count, "field 'mPerCount'");
  }

  @Override public void unbind(T target) {
    target.mOrgCount = null;
    target.mPerCount = null;
  }
}
