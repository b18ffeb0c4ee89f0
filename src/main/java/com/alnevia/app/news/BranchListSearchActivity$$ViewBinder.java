/*
 * Copies view references from the inflated layout into the fields of a BranchListSearchActivity,
 * and clears them again. bind looks up each view by id through the finder and casts it to the
 * field's type. unbind sets the same five fields back to null so the target no longer holds the
 * views.
 */
package com.alnevia.app.news;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class BranchListSearchActivity$$ViewBinder<T extends BranchListSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these five views cannot be bound.
    view = finder.findRequiredView(source, R.id.search_word, "field 'mSearchWord'");
    target.mSearchWord = finder.castView(view, R.id.search_word, "field 'mSearchWord'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.no_data_ly, "field 'mNoDataLy'");
    target.mNoDataLy = finder.castView(view, R.id.no_data_ly, "field 'mNoDataLy'");
    view = finder.findRequiredView(source, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn'");
    target.mDataListRefreshBtn = finder.castView(view, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn'");
    view = finder.findRequiredView(source, R.id.get_data_error_ly, "field 'mGetDataErrorLy'");
    target.mGetDataErrorLy = finder.castView(view, R.id.get_data_error_ly, "field 'mGetDataErrorLy'");
  }

  @Override
  public void unbind(T target) {
    target.mSearchWord = null;
    target.mListview = null;
    target.mNoDataLy = null;
    target.mDataListRefreshBtn = null;
    target.mGetDataErrorLy = null;
  }
}
