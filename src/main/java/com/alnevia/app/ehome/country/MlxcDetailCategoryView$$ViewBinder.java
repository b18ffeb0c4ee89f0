/*
 * Wires MlxcDetailCategoryView's four category tiles to their handlers. bind finds each required
 * view by id and sets a debounced click listener that calls the matching goto method on the
 * target. No fields are bound, so unbind has nothing to clear.
 */
package com.alnevia.app.ehome.country;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class MlxcDetailCategoryView$$ViewBinder<T extends MlxcDetailCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, with this description in its error.
    view = finder.findRequiredView(source, R.id.cwgk, "method 'gotoCwgk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoCwgk();
      }
    });
    view = finder.findRequiredView(source, R.id.djzl, "method 'gotoDjzl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoDjzl();
      }
    });
    view = finder.findRequiredView(source, R.id.xcjj, "method 'gotoXcjj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoXcjj();
      }
    });
    view = finder.findRequiredView(source, R.id.tsbc, "method 'gototsbc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gototsbc();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
