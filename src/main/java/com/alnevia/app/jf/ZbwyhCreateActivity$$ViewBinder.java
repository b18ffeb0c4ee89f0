package com.alnevia.app.jf;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ZbwyhCreateActivity$$ViewBinder<T extends ZbwyhCreateActivity> extends ShykCreateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'monthEdit'");
    target.monthEdit = finder.castView(view, R.id.month, "field 'monthEdit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.monthEdit = null;
  }
}
