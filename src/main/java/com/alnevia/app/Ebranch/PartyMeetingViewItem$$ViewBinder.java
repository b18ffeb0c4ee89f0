/*
 * Looks up the item's image, title and subtitle views in the inflated item layout and casts each
 * one to its field's type. If a view is missing, the finder fails with the given description.
 * unbind nulls the same three fields so the item drops its view references.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.alnevia.app.R;

public class PartyMeetingViewItem$$ViewBinder<T extends com.alnevia.app.Ebranch.PartyMeetingViewItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'mSubtitle'");
    target.mSubtitle = finder.castView(view, R.id.subtitle, "field 'mSubtitle'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mSubtitle = null;
  }
}
