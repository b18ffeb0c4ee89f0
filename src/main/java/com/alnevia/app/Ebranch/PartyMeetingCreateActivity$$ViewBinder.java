/*
 * Binds the create-meeting screen's views to the activity's fields and wires up the submit button,
 * then clears those fields on unbind. bind looks up each view by id in source, casts it to the
 * field's type and stores it. The submit view also gets a click listener that calls doSubmit.
 * unbind nulls the same eight fields so the activity keeps no references to its views after
 * teardown.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.DateArrowLineItem;

public class PartyMeetingCreateActivity$$ViewBinder<T extends com.alnevia.app.Ebranch.PartyMeetingCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In each findRequiredView and castView pair, the description string is used only in the error
   * the finder raises when the view is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zb_name, "field 'mZbName'");
    target.mZbName = finder.castView(view, R.id.zb_name, "field 'mZbName'");
    view = finder.findRequiredView(source, R.id.zb_url, "field 'mZbUrl'");
    target.mZbUrl = finder.castView(view, R.id.zb_url, "field 'mZbUrl'");
    view = finder.findRequiredView(source, R.id.zb_start_time, "field 'mZbStartTime'");
    target.mZbStartTime = finder.castView(view, R.id.zb_start_time, "field 'mZbStartTime'");
    view = finder.findRequiredView(source, R.id.zb_end_time, "field 'mZbEndTime'");
    target.mZbEndTime = finder.castView(view, R.id.zb_end_time, "field 'mZbEndTime'");
    view = finder.findRequiredView(source, R.id.zb_meeting_number, "field 'mZbMeetingNumber'");
    target.mZbMeetingNumber = finder.castView(view, R.id.zb_meeting_number, "field 'mZbMeetingNumber'");
    view = finder.findRequiredView(source, R.id.zb_password, "field 'mZbPassword'");
    target.mZbPassword = finder.castView(view, R.id.zb_password, "field 'mZbPassword'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
  }

  /**
   * Nulls every field that bind set. The click listener stays attached to the submit view itself.
   */
  @Override public void unbind(T target) {
    target.mZbName = null;
    target.mZbUrl = null;
    target.mZbStartTime = null;
    target.mZbEndTime = null;
    target.mZbMeetingNumber = null;
    target.mZbPassword = null;
    target.mSubmit = null;
    target.mRoot = null;
  }
}
