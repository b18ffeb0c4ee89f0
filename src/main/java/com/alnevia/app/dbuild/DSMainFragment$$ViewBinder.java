/*
 * Connects DSMainFragment's tab bar and pager fields to views found by id in the inflated root,
 * and sets them back to null on unbind. onCreateView relies on bind having filled both fields.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class DSMainFragment$$ViewBinder<T extends com.alnevia.app.dbuild.DSMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
