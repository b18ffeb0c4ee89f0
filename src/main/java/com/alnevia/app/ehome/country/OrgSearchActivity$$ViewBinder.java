/*
 * Binds the organisation search screen's views to its fields and click methods, then clears those
 * fields on unbind. bind looks up each view in the source by id and casts it into the matching
 * OrgSearchActivity field. It also wires four rows and the search button to their handlers through
 * debounced click listeners. unbind must come after bind, and it nulls only the fields.
 */
package com.alnevia.app.ehome.country;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class OrgSearchActivity$$ViewBinder<T extends OrgSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.sz, "field 'mSz' and method 'sz'");
    target.mSz = finder.castView(view, R.id.sz, "field 'mSz'");
    // DebouncingOnClickListener drops a click that lands before the previous click has been
    // released, so fast repeated taps on any bound view run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sz();
      }
    });
    view = finder.findRequiredView(source, R.id.qx, "field 'mQx' and method 'qx'");
    target.mQx = finder.castView(view, R.id.qx, "field 'mQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.qx();
      }
    });
    view = finder.findRequiredView(source, R.id.jdxc, "field 'mJdxc' and method 'jdxc'");
    target.mJdxc = finder.castView(view, R.id.jdxc, "field 'mJdxc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jdxc();
      }
    });
    view = finder.findRequiredView(source, R.id.xc, "field 'mXc' and method 'xc'");
    target.mXc = finder.castView(view, R.id.xc, "field 'mXc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.xc();
      }
    });
    view = finder.findRequiredView(source, R.id.level_ly, "field 'mLevelLy'");
    target.mLevelLy = finder.castView(view, R.id.level_ly, "field 'mLevelLy'");
    // The search button is bound only to a method and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.do_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.search();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mSearch = null;
    target.mSz = null;
    target.mQx = null;
    target.mJdxc = null;
    target.mXc = null;
    target.mLevelLy = null;
  }
}
