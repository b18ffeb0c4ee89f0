/*
 * Connects DysjListActivity's two count TextViews to the views with ids product_count and
 * dysj_count, and nulls both fields again on unbind.
 */
package com.alnevia.app.bmb.dysj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class DysjListActivity$$ViewBinder<T extends DysjListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.product_count, "field 'mProductCount'");
    target.mProductCount = finder.castView(view, R.id.product_count, "field 'mProductCount'");
    view = finder.findRequiredView(source, R.id.dysj_count, "field 'mDysjCount'");
    target.mDysjCount = finder.castView(view, R.id.dysj_count, "field 'mDysjCount'");
  }

  @Override public void unbind(T target) {
    target.mProductCount = null;
    target.mDysjCount = null;
  }
}
