/*
 * Connects ShykCurrentScoreActivity's mYearMonth header to R.id.year_month on bind and clears it
 * on unbind. Unlike the edit-screen binders, it has no parent binder to call.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ShykCurrentScoreActivity$$ViewBinder<T extends ShykCurrentScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.year_month, "field 'mYearMonth'");
    target.mYearMonth = finder.castView(view, R.id.year_month, "field 'mYearMonth'");
  }

  @Override public void unbind(T target) {

    target.mYearMonth = null;
  }
}
