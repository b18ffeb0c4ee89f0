/*
 * Connects Query114ListActivity's annotated fields to views by id and routes clicks on the search
 * button to dosearch. findRequiredView fails with the given description if a view is missing, and
 * castView checks the view's type. unbind clears the three fields so the activity drops its view
 * references.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class Query114ListActivity$$ViewBinder<T extends com.alnevia.app.bmb.Query114ListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_content, "field 'search_content'");
    target.search_content = finder.castView(view, R.id.search_content, "field 'search_content'");
    view = finder.findRequiredView(source, R.id.do_search, "field 'mDoSearch' and method 'dosearch'");
    target.mDoSearch = finder.castView(view, R.id.do_search, "field 'mDoSearch'");
    // Repeat taps in quick succession are dropped, so a burst of taps runs dosearch once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dosearch();
        }
      });
    view = finder.findRequiredView(source, R.id.now_location, "field 'nowLocation'");
    target.nowLocation = finder.castView(view, R.id.now_location, "field 'nowLocation'");
  }

  @Override
  public void unbind(T target) {
    target.search_content = null;
    target.mDoSearch = null;
    target.nowLocation = null;
  }
}
