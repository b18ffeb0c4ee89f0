/*
 * Binds the header entry activity. The three input rows are only looked up, cast and stored, with
 * no listeners. Only the save button gets a debounced click listener that calls save. unbind
 * clears all four fields.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.view.VEditLineItem;

public class DjdqjCreateActivity$$ViewBinder<T extends DjdqjCreateActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basic_fzr, "field 'mBasicFzr'");
    target.mBasicFzr = (EditLineItem) finder.castView(view, R.id.basic_fzr, "field 'mBasicFzr'");
    view = finder.findRequiredView(source, R.id.basic_org, "field 'mBasicOrg'");
    target.mBasicOrg = (VEditLineItem) finder.castView(view, R.id.basic_org, "field 'mBasicOrg'");
    view = finder.findRequiredView(source, R.id.basic_member, "field 'mBasicMember'");
    target.mBasicMember = (VEditLineItem) finder.castView(view, R.id.basic_member, "field 'mBasicMember'");
    // The button field and its handler are both named save, so the message names both.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = (Button) finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBasicFzr = null;
    target.mBasicOrg = null;
    target.mBasicMember = null;
    target.save = null;
  }
}
