/*
 * Connects CountrySelectActivity to its layout in ButterKnife's binder form. bind finds each
 * required view by id, stores the five that have fields into the target's package-private fields
 * and routes taps to the target's handler methods. unbind clears those fields again.
 */
package com.alnevia.app.ehome.country;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.ClearableEditText;

public class CountrySelectActivity$$ViewBinder<T extends CountrySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when the id is missing
    // from the inflated layout, so a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.sz, "field 'mSz' and method 'sz'");
    target.mSz = finder.castView(view, R.id.sz, "field 'mSz'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens only one picker.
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
    // The search button is looked up only to attach its click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.do_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners set in bind stay on the views; only the field references are dropped.
    target.mSearch = null;
    target.mSz = null;
    target.mQx = null;
    target.mJdxc = null;
    target.mXc = null;
  }
}
