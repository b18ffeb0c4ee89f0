/*
 * Connects ApprovalRecordActivity to its layout. bind looks up each view by id and casts it into
 * the matching field. For the two buttons it also routes clicks to the activity's single onClick
 * through a DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the same five
 * fields so the activity no longer holds the views.
 */
package com.alnevia.app.branch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ApprovalRecordActivity$$ViewBinder<T extends ApprovalRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view listed here must exist.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.orgname, "field 'orgname'");
    target.orgname = finder.castView(view, R.id.orgname, "field 'orgname'");
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = finder.castView(view, R.id.des, "field 'des'");
    view = finder.findRequiredView(source, R.id.button_f, "field 'buttonF' and method 'onClick'");
    target.buttonF = finder.castView(view, R.id.button_f, "field 'buttonF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_t, "field 'buttonT' and method 'onClick'");
    target.buttonT = finder.castView(view, R.id.button_t, "field 'buttonT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.orgname = null;
    target.des = null;
    target.buttonF = null;
    target.buttonT = null;
  }
}
