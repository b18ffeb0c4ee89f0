/*
 * Finds the person_grid_layout view under source and stores it in the activity's
 * mPersonGridLayout, failing if that view is absent; unbind clears the field again.
 */
package com.alnevia.chat.custome;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_grid_layout, "field 'mPersonGridLayout'");
    target.mPersonGridLayout = finder.castView(view, R.id.person_grid_layout, "field 'mPersonGridLayout'");
  }

  @Override public void unbind(T target) {
    target.mPersonGridLayout = null;
  }
}
