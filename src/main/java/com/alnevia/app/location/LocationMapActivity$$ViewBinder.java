/*
 * Wires LocationMapActivity's five view fields to their layout views. It also routes taps on
 * current_location and report to the activity's currentLocation() and report() methods.
 * findRequiredView fails if an id is missing from the layout; the description string names the
 * field and method for that error. unbind nulls the same five fields so the activity drops its
 * view references.
 */
package com.alnevia.app.location;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.alnevia.app.R;

public class LocationMapActivity$$ViewBinder<T extends LocationMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same looked-up view serves both the mCurrentLocation field and its click handler.
    view = finder.findRequiredView(source, R.id.current_location, "field 'mCurrentLocation' and method 'currentLocation'");
    target.mCurrentLocation = finder.castView(view, R.id.current_location, "field 'mCurrentLocation'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // start two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.currentLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.report, "field 'mReport' and method 'report'");
    target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
    // Debounced in the same way, so a double tap does not post the location form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report();
      }
    });
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.adress_tv, "field 'adressTv'");
    target.adressTv = finder.castView(view, R.id.adress_tv, "field 'adressTv'");
    view = finder.findRequiredView(source, R.id.baidumap, "field 'mBaidumap'");
    target.mBaidumap = finder.castView(view, R.id.baidumap, "field 'mBaidumap'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCurrentLocation = null;
    target.mReport = null;
    target.mFrameLayout = null;
    target.adressTv = null;
    target.mBaidumap = null;
  }
}
