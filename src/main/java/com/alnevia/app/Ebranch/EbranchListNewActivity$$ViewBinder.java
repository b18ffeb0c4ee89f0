/*
 * ButterKnife binder that finds the org_count and per_count TextViews in source, casts them and
 * assigns them to the activity's mOrgCount and mPerCount; unbind sets both fields back to null.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

@SuppressWarnings("unchecked")
public class EbranchListNewActivity$$ViewBinder<T extends EbranchListNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text findRequiredView puts in its error when the layout lacks
    // the id.
    view = (View) finder.findRequiredView(source, R.id.org_count, "field 'mOrgCount'");
    target.mOrgCount = (TextView) finder.castView(view, R.id.org_count, "field 'mOrgCount'");
    view = (View) finder.findRequiredView(source, R.id.per_count, "field 'mPerCount'");
    target.mPerCount = (TextView) finder.castView(view, R.id.per_count, "field 'mPerCount'");
  }

  @Override 
  public void unbind(T target) {
    target.mOrgCount = null;
    target.mPerCount = null;
  }
}
