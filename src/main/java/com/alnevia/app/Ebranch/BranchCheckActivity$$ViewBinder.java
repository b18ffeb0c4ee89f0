/*
 * Connects BranchCheckActivity's opinion field and its agree and reject buttons to views in the
 * activity's layout, and routes each button's click to the activity method of the same name. bind
 * has to run after the content view is set, because findRequiredView fails when an id is not
 * found. unbind nulls the three fields, but the click listeners stay on the views.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BranchCheckActivity$$ViewBinder<T extends BranchCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback'");
    target.mTvFeedback = finder.castView(view, R.id.tv_feedback, "field 'mTvFeedback'");
    view = finder.findRequiredView(source, R.id.agree, "field 'mAgree' and method 'agree'");
    target.mAgree = finder.castView(view, R.id.agree, "field 'mAgree'");
    // The debouncing listener ignores taps that arrive before the first one is handled, so a quick
    // double tap calls agree only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.reject, "field 'mReject' and method 'reject'");
    target.mReject = finder.castView(view, R.id.reject, "field 'mReject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.reject();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvFeedback = null;
    target.mAgree = null;
    target.mReject = null;
  }
}
