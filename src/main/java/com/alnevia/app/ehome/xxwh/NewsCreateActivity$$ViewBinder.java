/*
 * Connects the news-editing screen's layout views to NewsCreateActivity's fields and click
 * handlers, and clears those fields again on unbind. bind looks up each required view by id in
 * source and casts it into the matching target field. It attaches debounced click listeners that
 * call the activity's choose methods, while unbind only nulls the six view fields and leaves the
 * listeners on the views.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class NewsCreateActivity$$ViewBinder<T extends NewsCreateActivity>
       implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the seven ids fails here with the quoted
   * description naming the field or method that needed it; the single view variable is reused for
   * each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_category, "field 'mNewsCategory' and method 'chooseNewsCategory'");
    target.mNewsCategory = finder.castView(view, R.id.news_category, "field 'mNewsCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseNewsCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.channel_des, "field 'mChannelDes'");
    target.mChannelDes = finder.castView(view, R.id.channel_des, "field 'mChannelDes'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'mNewsTitle'");
    target.mNewsTitle = finder.castView(view, R.id.news_title, "field 'mNewsTitle'");
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
    view = finder.findRequiredView(source, R.id.news_image, "field 'mNewsImage' and method 'chooseSingleImage'");
    target.mNewsImage = finder.castView(view, R.id.news_image, "field 'mNewsImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseSingleImage();
      }
    });
    // The choose_image view only gets a click handler and is stored in no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.choose_image, "method 'chooseContentImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseContentImage();
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; target must be non-null since each line
   * writes through it.
   */
  @Override public void unbind(T target) {
    target.mNewsCategory = null;
    target.mChannelDes = null;
    target.mWebView = null;
    target.mNewsTitle = null;
    target.mEditor = null;
    target.mNewsImage = null;
  }
}
