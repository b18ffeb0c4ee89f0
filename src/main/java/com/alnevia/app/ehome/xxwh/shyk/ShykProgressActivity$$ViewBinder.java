/*
 * Connects the layout views of ShykProgressActivity to its fields and attaches its click handlers.
 * bind looks up each required view by id in source, casts it into the matching field on target
 * and, for four of the views, adds a listener that calls the activity method of the same name.
 * unbind nulls every field that bind set. bind has to run before any of these fields is used, and
 * unbind clears them once the activity is done with its views.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ShykProgressActivity$$ViewBinder<T extends ShykProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when source lacks the id, so a layout missing
    // the view breaks at binding time instead of later at first use.
    view = finder.findRequiredView(source, R.id.tv_active_title, "field 'tvActiveTitle'");
    target.tvActiveTitle = finder.castView(view, R.id.tv_active_title, "field 'tvActiveTitle'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    // The description names the field ivThwo, matching the field that receives iv_two, so any
    // error points at the right field.
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivThwo'");
    target.ivThwo = finder.castView(view, R.id.iv_two, "field 'ivThwo'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
    target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
    view = finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
    target.ivFour = finder.castView(view, R.id.iv_four, "field 'ivFour'");
    view = finder.findRequiredView(source, R.id.fb_tz, "field 'tvFbtz' and method 'fbtz'");
    target.tvFbtz = finder.castView(view, R.id.fb_tz, "field 'tvFbtz'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap does not run fbtz, and start its screen, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fbtz();
      }
    });
    view = finder.findRequiredView(source, R.id.chryqr, "field 'chryqr' and method 'chryqr'");
    target.chryqr = finder.castView(view, R.id.chryqr, "field 'chryqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chryqr();
      }
    });
    view = finder.findRequiredView(source, R.id.hqqd, "field 'hqqd' and method 'hqqd'");
    target.hqqd = finder.castView(view, R.id.hqqd, "field 'hqqd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hqqd();
      }
    });
    view = finder.findRequiredView(source, R.id.nrsc, "field 'nrsc' and method 'nrsc'");
    target.nrsc = finder.castView(view, R.id.nrsc, "field 'nrsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nrsc();
      }
    });
  }

  /**
   * Nulls the same fields bind set so the activity stops holding its views; reached through
   * ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.tvActiveTitle = null;
    target.ivOne = null;
    target.ivThwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.tvFbtz = null;
    target.chryqr = null;
    target.hqqd = null;
    target.nrsc = null;
  }
}
