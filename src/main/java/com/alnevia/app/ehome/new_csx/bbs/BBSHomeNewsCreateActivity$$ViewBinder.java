/*
 * Binds the new-post screen's views to the activity. It looks up the title and editor views by id
 * and stores them in the target's fields. It also wires the category and image views to the
 * target's click methods through debouncing listeners, which drop rapid repeated taps. unbind
 * clears only the two fields and leaves the click listeners on the views.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class BBSHomeNewsCreateActivity$$ViewBinder<T extends BBSHomeNewsCreateActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the description
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.news_title, "field 'mNewsTitle'");
    target.mNewsTitle = finder.castView(view, R.id.news_title, "field 'mNewsTitle'");
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
    view = finder.findRequiredView(source, R.id.news_category, "method 'chooseNewsCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseNewsCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_image, "method 'chooseContentImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseContentImage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNewsTitle = null;
    target.mEditor = null;
  }
}
