package com.alnevia.app.jf;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ZtdrCreateActivity$$ViewBinder<T extends ZtdrCreateActivity> extends ShykCreateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.times, "field 'timesEdit'");
    target.timesEdit = finder.castView(view, R.id.times, "field 'timesEdit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.timesEdit = null;
  }
}
