/*
 * Binds the recyle_top view into UpdateNewsSizeActivity.rlv when ButterKnife.bind runs, and clears
 * that field again on unbind.
 */
package com.alnevia.app.news;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class UpdateNewsSizeActivity$$ViewBinder<T extends com.alnevia.app.news.UpdateNewsSizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks recyle_top, with the field name passed to it for
    // the error.
    view = finder.findRequiredView(source, R.id.recyle_top, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.recyle_top, "field 'rlv'");
  }

  @Override
  public void unbind(T target) {
    target.rlv = null;
  }
}
