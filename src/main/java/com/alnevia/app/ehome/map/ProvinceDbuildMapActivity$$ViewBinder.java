/*
 * Connects the activity's mBaidumap field to the view with id baidumap through the ButterKnife
 * finder, failing if that view is absent, and sets the field back to null on unbind.
 */
package com.alnevia.app.ehome.map;

import android.view.View;

import com.alnevia.app.R;

public class ProvinceDbuildMapActivity$$ViewBinder<T extends com.alnevia.app.ehome.map.ProvinceDbuildMapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baidumap, "field 'mBaidumap'");
    target.mBaidumap = finder.castView(view, R.id.baidumap, "field 'mBaidumap'");
  }

  @Override public void unbind(T target) {
    target.mBaidumap = null;
  }
}
