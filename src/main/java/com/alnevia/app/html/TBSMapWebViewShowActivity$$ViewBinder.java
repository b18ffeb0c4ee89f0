/*
 * Wires this activity's views after ButterKnife.bind runs: it looks up the refresh button and the
 * network error layout, stores them in the activity's fields, and routes refresh button clicks to
 * refresh(). unbind clears both fields so the binder no longer holds the views.
 */
package com.alnevia.app.html;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class TBSMapWebViewShowActivity$$ViewBinder<T extends TBSMapWebViewShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a renamed
    // id shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn' and method 'refresh'");
    target.mDataListRefreshBtn = finder.castView(view, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one reload instead
    // of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_layout, "field 'mNetErrorLayout'");
    target.mNetErrorLayout = finder.castView(view, R.id.net_error_layout, "field 'mNetErrorLayout'");
  }

  @Override public void unbind(T target) {
    target.mDataListRefreshBtn = null;
    target.mNetErrorLayout = null;
  }
}
