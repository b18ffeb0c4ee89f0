/*
 * Binds the search screen's text field and search button by id, and routes button clicks to
 * doSearch through ButterKnife's debouncing listener, which ignores taps that arrive in quick
 * succession. unbind clears both fields but leaves the click listener attached to the view.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class OneOneFourSearchListActivity$$ViewBinder<T extends OneOneFourSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_content, "field 'search_content'");
    target.search_content = finder.castView(view, R.id.search_content, "field 'search_content'");
    // The description names both the field and the method, since one view serves both.
    view = finder.findRequiredView(source, R.id.do_search, "field 'mDoSearch' and method 'doSearch'");
    target.mDoSearch = finder.castView(view, R.id.do_search, "field 'mDoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.search_content = null;
    target.mDoSearch = null;
  }
}
