/*
 * Connects DGDZNewsListFragment to its inflated view. bind resolves each required id from the
 * source view, casts it into the fragment's field, and attaches debounced listeners that forward
 * image clicks to dgdzDz, dgdzDjt and dgdzZszc. unbind nulls the same five fields, and the
 * fragment calls it from onDestroyView. findRequiredView means every listed id must be present in
 * the layout. The fields must not be private, so that this binder can write them.
 */
package com.alnevia.app.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class DGDZNewsListFragment$$ViewBinder<T extends com.alnevia.app.news.DGDZNewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    View view;
    // The shared view variable holds each image in turn, both for the field and for its click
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
    // Resets every field set in bind, so the fragment holds no views after its own view is
    // destroyed.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivDgdzDz = null;
    target.ivDgdzDjt = null;
    target.ivDgdzZszc = null;
  }
}
