/*
 * Fills MapBranchListActivity's two counter fields from the layout by id, failing if either view
 * is missing. unbind clears them again, and the activity calls it from onDestroy.
 */
package com.alnevia.app.branch;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class MapBranchListActivity$$ViewBinder<T extends MapBranchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
