/*
 * Assigns the tab bar and pager fields from tabLayout and viewPager when ButterKnife binds
 * NoticeQustionAnswerActivity. Either view missing from the layout makes findRequiredView fail.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class NoticeQustionAnswerActivity$$ViewBinder<T extends NoticeQustionAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are nulled on unbind, so the activity no longer references the detached views.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
