/*
 * Connects DSMainActivity's two annotated view fields to views found by id in the given source,
 * and sets them back to null on unbind. bind must run before either field is read.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class DSMainActivity$$ViewBinder<T extends com.alnevia.app.dbuild.DSMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the target no longer holds them after unbinding.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
