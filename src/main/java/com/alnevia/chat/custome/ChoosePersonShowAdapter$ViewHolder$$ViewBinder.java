/*
 * Fills a ChoosePersonShowAdapter.ViewHolder's mIcon and mTitle from views found under source, and
 * unbind sets both fields back to null.
 */
package com.alnevia.chat.custome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dh.Demo.R;

public class ChoosePersonShowAdapter$ViewHolder$$ViewBinder<T extends ChoosePersonShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description appears only in the error ButterKnife raises when a required view is
    // missing.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
  }
}
