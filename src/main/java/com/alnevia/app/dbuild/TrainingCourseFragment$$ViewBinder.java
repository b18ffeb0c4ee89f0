/*
 * Connects a TrainingCourseFragment to its inflated layout. bind looks up the slider and the
 * recommend list into the fragment's fields and routes clicks on five views to the fragment's
 * handlers, and unbind clears the two fields again. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind with a message naming the field or method.
 */
package com.alnevia.app.dbuild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.alnevia.app.R;

public class TrainingCourseFragment$$ViewBinder<T extends TrainingCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.slider, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_create_class, "method 'createClass'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager_class, "method 'managerClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managerClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_class, "method 'selectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_ydx, "method 'aboutYDX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutYDX();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_class, "method 'myClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClass();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay on the views.
    target.sliderLayout = null;
    target.rvRecommend = null;
  }
}
