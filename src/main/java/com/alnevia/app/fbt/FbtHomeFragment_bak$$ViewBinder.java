/*
 * Binds FbtHomeFragment_bak's tab strip, view pager and video image by id, and wires a click on
 * the image to the fragment's zbt method. Unbind clears all three fields.
 */
package com.alnevia.app.fbt;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class FbtHomeFragment_bak$$ViewBinder<T extends FbtHomeFragment_bak> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The description names both the field and the zbt method, since the same view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.zbt_video_play, "field 'mZbtVideoPlay' and method 'zbt'");
    target.mZbtVideoPlay = finder.castView(view, R.id.zbt_video_play, "field 'mZbtVideoPlay'");
    // DebouncingOnClickListener filters out repeated clicks that arrive together, so one tap
    // starts zbt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zbt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mZbtVideoPlay = null;
  }
}
