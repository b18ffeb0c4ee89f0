/*
 * Binds JoinLogCreateActivity's four TitleArrowLineItem fields to their layout views and routes
 * clicks. The date, people and sub-category rows and the submit button each call the matching
 * activity method through a debouncing listener. bind has to run after the content view is set,
 * because every lookup is required. unbind clears the four fields but leaves the listeners on the
 * views.
 */
package com.alnevia.app.jf_new;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class JoinLogCreateActivity$$ViewBinder<T extends JoinLogCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in the error.
    view = finder.findRequiredView(source, R.id.jf_category, "field 'mJfCategory'");
    target.mJfCategory = finder.castView(view, R.id.jf_category, "field 'mJfCategory'");
    view = finder.findRequiredView(source, R.id.jf_category_date, "field 'mJfCategoryDate' and method 'jf_category_date'");
    target.mJfCategoryDate = finder.castView(view, R.id.jf_category_date, "field 'mJfCategoryDate'");
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // jf_category_date once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jf_category_date();
      }
    });
    view = finder.findRequiredView(source, R.id.jf_category_people, "field 'mJfCategoryPeople' and method 'chooseShouldPeople'");
    target.mJfCategoryPeople = finder.castView(view, R.id.jf_category_people, "field 'mJfCategoryPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShouldPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.jf_sub_category, "field 'mJfSubCategory' and method 'chooseSubCategory'");
    target.mJfSubCategory = finder.castView(view, R.id.jf_sub_category, "field 'mJfSubCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSubCategory();
      }
    });
    // The submit button is only wired to doSubmit. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'doSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mJfCategory = null;
    target.mJfCategoryDate = null;
    target.mJfCategoryPeople = null;
    target.mJfSubCategory = null;
  }
}
