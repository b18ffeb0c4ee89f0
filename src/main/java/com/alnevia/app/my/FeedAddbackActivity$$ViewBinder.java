/*
 * Binds FeedAddbackActivity's feedback text field and report button, routing report clicks to
 * onClick. unbind clears both fields.
 */
package com.alnevia.app.my;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FeedAddbackActivity$$ViewBinder<T extends FeedAddbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = finder.castView(view, R.id.report, "field 'report'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before it re-enables, which
    // limits duplicate posts from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvFeedback = null;
    target.report = null;
  }
}
