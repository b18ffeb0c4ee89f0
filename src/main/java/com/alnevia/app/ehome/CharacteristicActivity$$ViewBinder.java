/*
 * Finds the wg_area grid in the activity's view hierarchy and assigns it to mWgArea, failing if
 * the id is missing, and sets the field back to null on unbind.
 */
package com.alnevia.app.ehome;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

public class CharacteristicActivity$$ViewBinder<T extends CharacteristicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wg_area, "field 'mWgArea'");
    target.mWgArea = (WeightGridLayout) finder.castView(view, R.id.wg_area, "field 'mWgArea'");
  }

  @Override public void unbind(T target) {
    target.mWgArea = null;
  }
}
