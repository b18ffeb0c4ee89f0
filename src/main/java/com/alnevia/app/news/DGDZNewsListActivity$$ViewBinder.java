/*
 * Connects DGDZNewsListActivity to its layout. bind looks up each required view by id, casts it
 * into the activity's matching field, and gives the three shortcut images debounced click
 * listeners that forward to dgdzDz, dgdzDjt and dgdzZszc. unbind nulls those same fields. The
 * activity's fields are package-private or public, which lets this binder in the same package
 * assign them. The lookups use findRequiredView, so the layout must contain every listed id.
 */
package com.alnevia.app.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class DGDZNewsListActivity$$ViewBinder<T extends com.alnevia.app.news.DGDZNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    View view;
    // One view variable is reused for each image: it is stored in the field and also receives the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_dgdz_dz, "field 'ivDgdzDz' and method 'dgdzDz'");
    target.ivDgdzDz = finder.castView(view, R.id.iv_dgdz_dz, "field 'ivDgdzDz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dgdzDz();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dgdz_djt, "field 'ivDgdzDjt' and method 'dgdzDjt'");
    target.ivDgdzDjt = finder.castView(view, R.id.iv_dgdz_djt, "field 'ivDgdzDjt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dgdzDjt();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dgdz_zszc, "field 'ivDgdzZszc' and method 'dgdzZszc'");
    target.ivDgdzZszc = finder.castView(view, R.id.iv_dgdz_zszc, "field 'ivDgdzZszc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dgdzZszc();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so no view is reachable from the activity after unbind.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivDgdzDz = null;
    target.ivDgdzDjt = null;
    target.ivDgdzZszc = null;
  }
}
