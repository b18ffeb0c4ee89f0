/*
 * Binds the activity's tab bar and pager fields to their views by id, failing with the named field
 * when a view is missing, and nulls both fields again in unbind. bind needs the content view
 * already set.
 */
package com.alnevia.app.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class NoticeTzggMainActivity$$ViewBinder<T extends com.alnevia.app.notice.NoticeTzggMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
