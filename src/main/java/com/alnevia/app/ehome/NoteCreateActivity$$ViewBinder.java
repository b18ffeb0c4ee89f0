/*
 * Connects NoteCreateActivity's two view fields to its layout: bind looks up edit_content and
 * system_time in the source, requires both to exist, and casts them into mEditContent and
 * mSystemTime; unbind sets both fields back to null.
 */
package com.alnevia.app.ehome;

import android.view.View;

import com.alnevia.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NoteCreateActivity$$ViewBinder<T extends com.alnevia.app.ehome.NoteCreateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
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
