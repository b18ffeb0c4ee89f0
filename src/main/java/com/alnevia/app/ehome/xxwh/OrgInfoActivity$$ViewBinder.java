/*
 * Binds the view with id editor into OrgInfoActivity's mEditor, failing with the quoted
 * description if the layout lacks it, and nulls that field on unbind.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class OrgInfoActivity$$ViewBinder<T extends OrgInfoActivity>
       implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
  }

  @Override public void unbind(T target) {
    target.mEditor = null;
  }
}
