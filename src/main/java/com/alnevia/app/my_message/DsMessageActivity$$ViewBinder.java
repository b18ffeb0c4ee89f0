/*
 * Looks up the tab strip and pager views of a DsMessageActivity layout by id, casts them and
 * stores them in its mTabs and mViewpager fields, and clears both fields again on unbind.
 */
package com.alnevia.app.my_message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class DsMessageActivity$$ViewBinder<T extends DsMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the quoted field when the id is absent, so bind
    // succeeds only on a layout that holds both views.
    target.mTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabs'"), R.id.tabLayout, "field 'mTabs'");
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewpager'"), R.id.viewPager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
