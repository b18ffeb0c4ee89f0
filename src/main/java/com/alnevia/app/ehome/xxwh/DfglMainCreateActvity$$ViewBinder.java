/*
 * Connects the main dues menu activity to its layout. For each of the three rows, bind looks up
 * the required view, casts it and stores it in the target's field, then attaches a listener that
 * calls the matching handler. unbind clears the fields so the activity no longer holds those
 * views.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.widght.TitleArrowLineItem;

public class DfglMainCreateActvity$$ViewBinder<T extends DfglMainCreateActvity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names both the
    // field and the method, so a broken binding can be traced.
    view = finder.findRequiredView(source, R.id.btn_whyjndf, "field 'mBtnWhyjndf' and method 'btnYjndf'");
    target.mBtnWhyjndf = (TitleArrowLineItem) finder.castView(view, R.id.btn_whyjndf, "field 'mBtnWhyjndf'");
    // The debouncing listener drops a repeat click delivered before the first one is handled, so a
    // double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btnYjndf();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_whjmjn, "field 'mBtnWhjmjn' and method 'btnWhjmjn'");
    target.mBtnWhjmjn = (TitleArrowLineItem) finder.castView(view, R.id.btn_whjmjn, "field 'mBtnWhjmjn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btnWhjmjn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_whdfsyqk, "field 'mBtnWhdfsyqk' and method 'gotoBasic'");
    target.mBtnWhdfsyqk = (TitleArrowLineItem) finder.castView(view, R.id.btn_whdfsyqk, "field 'mBtnWhdfsyqk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoBasic();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mBtnWhyjndf = null;
    target.mBtnWhjmjn = null;
    target.mBtnWhdfsyqk = null;
  }
}
