/*
 * Connects NewsHomeFragment's four annotated view fields to views in its inflated layout, and
 * wires clicks on the expansion and vadio_list icons to dd() and vadioListShow(). ButterKnife.bind
 * in onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind, which nulls the
 * same four fields.
 */
package com.alnevia.app.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class NewsHomeFragment$$ViewBinder<T extends NewsHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // Every lookup goes through findRequiredView, so a layout without one of these ids fails when
    // bind runs, and the quoted text names the field and method involved.
    view = finder.findRequiredView(source, R.id.expansion, "field 'mExpansion' and method 'dd'");
    target.mExpansion = finder.castView(view, R.id.expansion, "field 'mExpansion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dd();
      }
    });
    view = finder.findRequiredView(source, R.id.vadio_list, "field 'mVadioList' and method 'vadioListShow'");
    target.mVadioList = finder.castView(view, R.id.vadio_list, "field 'mVadioList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vadioListShow();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mExpansion = null;
    target.mVadioList = null;
  }
}
