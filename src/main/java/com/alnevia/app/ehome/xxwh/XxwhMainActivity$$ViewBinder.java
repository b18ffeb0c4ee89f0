/*
 * Connects XxwhMainActivity's tab layout and view pager fields to views in its layout by id, and
 * clears them again on unbind.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class XxwhMainActivity$$ViewBinder<T extends XxwhMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The description string names the field, so the error raised for a missing view points to
    // mTabLayout.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");

    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");

  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroy, so the destroyed activity no longer holds
    // its views.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
