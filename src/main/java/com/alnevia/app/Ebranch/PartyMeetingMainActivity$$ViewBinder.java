/*
 * Binds the three entry items of the party meeting screen to the activity's fields. Each one gets
 * a debounced click listener that calls the activity method with the same name as its id. unbind
 * nulls the three fields, while the listeners stay attached to the views.
 */
package com.alnevia.app.Ebranch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class PartyMeetingMainActivity$$ViewBinder<T extends com.alnevia.app.Ebranch.PartyMeetingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If the pt_text_chat view is missing or is not a PartyMeetingViewItem, the finder fails with
    // this description. The same rule holds for the other two items.
    view = finder.findRequiredView(source, R.id.pt_text_chat, "field 'mPtTextChat' and method 'pt_text_chat'");
    target.mPtTextChat = finder.castView(view, R.id.pt_text_chat, "field 'mPtTextChat'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pt_text_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.pt_meeting_online, "field 'mPtMeetingOnline' and method 'pt_meeting_online'");
    target.mPtMeetingOnline = finder.castView(view, R.id.pt_meeting_online, "field 'mPtMeetingOnline'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pt_meeting_online();
      }
    });
    view = finder.findRequiredView(source, R.id.pt_attent_meeting, "field 'mPtAttentMeeting' and method 'pt_attent_meeting'");
    target.mPtAttentMeeting = finder.castView(view, R.id.pt_attent_meeting, "field 'mPtAttentMeeting'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pt_attent_meeting();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPtTextChat = null;
    target.mPtMeetingOnline = null;
    target.mPtAttentMeeting = null;
  }
}
