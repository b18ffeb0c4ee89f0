/*
 * Connects DataBaseFragment's rvButtons field to the list view found by id in the inflated root,
 * and sets it back to null on unbind.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class DataBaseFragment$$ViewBinder<T extends com.alnevia.app.dbuild.DataBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing rv_buttons id makes the lookup fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.rv_buttons, "field 'rvButtons'");
    target.rvButtons = finder.castView(view, R.id.rv_buttons, "field 'rvButtons'");
  }

  @Override
  public void unbind(T target) {
    target.rvButtons = null;
  }
}
