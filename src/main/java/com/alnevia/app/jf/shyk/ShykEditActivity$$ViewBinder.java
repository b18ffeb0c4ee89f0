/*
 * Wires ShykEditActivity's views to its fields and click handlers. bind looks up four views into
 * fields and attaches click listeners to four views, and unbind clears the four fields.
 * findRequiredView fails with the quoted field or method text when an id is missing, so every id
 * here must exist in each layout a subclass supplies.
 */
package com.alnevia.app.jf.shyk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ShykEditActivity$$ViewBinder<T extends ShykEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meeting_date, "field 'mMeetingDate' and method 'chooseMeetingDate'");
    target.mMeetingDate = finder.castView(view, R.id.meeting_date, "field 'mMeetingDate'");
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap runs chooseMeetingDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseMeetingDate();
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_should_people, "field 'mMeetingShouldPeople' and method 'chooseShouldPeople'");
    target.mMeetingShouldPeople = finder.castView(view, R.id.meeting_should_people, "field 'mMeetingShouldPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseShouldPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_real_people, "field 'mMeetingRealPeople' and method 'chooseRealPeople'");
    target.mMeetingRealPeople = finder.castView(view, R.id.meeting_real_people, "field 'mMeetingRealPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseRealPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.absent_real_people, "field 'mAbsentRealPeople'");
    target.mAbsentRealPeople = finder.castView(view, R.id.absent_real_people, "field 'mAbsentRealPeople'");
    // The submit button gets a click handler but no field.
    view = finder.findRequiredView(source, R.id.submit, "method 'doSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMeetingDate = null;
    target.mMeetingShouldPeople = null;
    target.mMeetingRealPeople = null;
    target.mAbsentRealPeople = null;
  }
}
