/*
 * Fills SbzqkCreateActivity's five view fields and its two click handlers when
 * ButterKnife.bind(this) runs in onCreate. Each id must be present in activity_jnxz_create, or
 * findRequiredView throws an error naming the described field and method; castView then checks the
 * view's type. The date and people rows are both fields and click targets, so the same view is
 * cast to a field and given a debounced listener that calls chooseDate or chooseShouldPeople.
 */
package com.alnevia.app.jf.sbzqk;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;

public class SbzqkCreateActivity$$ViewBinder<T extends SbzqkCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kp_title, "field 'mKpTitle'");
    target.mKpTitle = finder.<EditLineItem>castView(view, R.id.kp_title, "field 'mKpTitle'");
    view = finder.findRequiredView(source, R.id.kp_date, "field 'mKpDate' and method 'chooseDate'");
    target.mKpDate = finder.<TitleArrowLineItem>castView(view, R.id.kp_date, "field 'mKpDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
    view = finder.findRequiredView(source, R.id.kp_people, "field 'mKpPeople' and method 'chooseShouldPeople'");
    target.mKpPeople = finder.<TitleArrowLineItem>castView(view, R.id.kp_people, "field 'mKpPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShouldPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.<ListView>castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  /**
   * Clears the view fields so the activity no longer holds the views; the click listeners stay on
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mKpTitle = null;
    target.mKpDate = null;
    target.mKpPeople = null;
    target.mListview = null;
    target.mScrollView = null;
  }
}
