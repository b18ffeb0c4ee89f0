/*
 * Assigns ManagerAreaActivity's grid field from the wg_branch view when ButterKnife binds the
 * activity. findRequiredView fails if that id is missing, and unbind clears the field again.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ManagerAreaActivity$$ViewBinder<T extends ManagerAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wg_branch, "field 'mWgBranch'");
    target.mWgBranch = finder.castView(view, R.id.wg_branch, "field 'mWgBranch'");
  }

  @Override
  public void unbind(T target) {
    target.mWgBranch = null;
  }
}
