package com.alnevia.app.news;

import butterknife.ButterKnife;

import com.alnevia.app.R;

/**
 * Puts the tab layout and pager from the activity's layout into its fields and nulls them on
 * unbind; there are no click bindings, matching the activity.
 */
public class EducationDJYListActivity$$ViewBinder<T extends com.alnevia.app.news.EducationDJYListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
