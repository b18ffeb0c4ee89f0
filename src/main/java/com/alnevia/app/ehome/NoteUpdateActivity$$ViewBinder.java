/*
 * Connects NoteUpdateActivity's two view fields to the shared memo layout: bind finds edit_content
 * and system_time in the source, requires both to exist, and casts them into mEditContent and
 * mSystemTime; unbind nulls both fields.
 */
package com.alnevia.app.ehome;

import android.view.View;

import com.alnevia.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NoteUpdateActivity$$ViewBinder<T extends com.alnevia.app.ehome.NoteUpdateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.system_time, "field 'mSystemTime'");
    target.mSystemTime = finder.castView(view, R.id.system_time, "field 'mSystemTime'");
  }

  @Override public void unbind(T target) {
    target.mEditContent = null;
    target.mSystemTime = null;
  }
}
