/*
 * Wires XxscCreateActivity's four views by id into its fields. The date row and the score row get
 * debouncing click listeners that call chooseDate and showNumberPickerDialog. findRequiredView
 * fails if the layout lacks any of these ids; the quoted text names the field and method for that
 * failure. unbind clears the fields again.
 */
package com.alnevia.app.jf.xxsc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.WeightGridLayout;

public class XxscCreateActivity$$ViewBinder<T extends com.alnevia.app.jf.xxsc.XxscCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meeting_date, "field 'mMeetingDate' and method 'chooseDate'");
    target.mMeetingDate = (TitleArrowLineItem) finder.castView(view, R.id.meeting_date, "field 'mMeetingDate'");
    // The same view that was just cast is given the listener, so the whole row is clickable.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseDate();
        }
      });
    view = finder.findRequiredView(source, R.id.meeting_content, "field 'mMeetingContent'");
    target.mMeetingContent = (VEditLineItem) finder.castView(view, R.id.meeting_content, "field 'mMeetingContent'");
    view = finder.findRequiredView(source, R.id.meeting_picture, "field 'mMeetingPicture'");
    target.mMeetingPicture = (WeightGridLayout) finder.castView(view, R.id.meeting_picture, "field 'mMeetingPicture'");
    view = finder.findRequiredView(source, R.id.picker_score, "field 'mPickerScore' and method 'showNumberPickerDialog'");
    target.mPickerScore = (TitleArrowLineItem) finder.castView(view, R.id.picker_score, "field 'mPickerScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showNumberPickerDialog();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind, so the activity no longer points at its views.
    target.mMeetingDate = null;
    target.mMeetingContent = null;
    target.mMeetingPicture = null;
    target.mPickerScore = null;
  }
}
