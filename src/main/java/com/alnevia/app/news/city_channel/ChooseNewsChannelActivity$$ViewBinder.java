/*
 * ButterKnife binder that looks up the three RecyclerViews by id and assigns them to the
 * activity's bound fields, failing through findRequiredView if one is missing; unbind clears them
 * again.
 */
package com.alnevia.app.news.city_channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ChooseNewsChannelActivity$$ViewBinder<T extends ChooseNewsChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs inside ButterKnife.bind in onCreate, after setContentView, so these ids must exist in
    // that layout.
    target.mRecyleTop = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyle_top, "field 'mRecyleTop'"), R.id.recyle_top, "field 'mRecyleTop'");
    target.mRecyleBottom = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyle_bottom, "field 'mRecyleBottom'"), R.id.recyle_bottom, "field 'mRecyleBottom'");
    target.mRecyclerviewOtherLink = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_other_link, "field 'mRecyclerviewOtherLink'"), R.id.recyclerview_other_link, "field 'mRecyclerviewOtherLink'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mRecyleTop = null;
    target.mRecyleBottom = null;
    target.mRecyclerviewOtherLink = null;
  }
}
