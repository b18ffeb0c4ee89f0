/*
 * Connects MyBranchInsertActivity's views to its fields and its report button to onClick. bind
 * looks up tv_feedback and report as required views, casts them into the target's fields and
 * attaches a click listener. unbind clears both fields so the activity no longer holds the views.
 */
package com.alnevia.app.branch;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MyBranchInsertActivity$$ViewBinder<T extends MyBranchInsertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = finder.castView(view, R.id.report, "field 'report'");
    // Each click goes to the activity's onClick, which both shows the dialog and starts the
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFeedback = null;
    target.report = null;
  }
}
