/*
 * Connects JfbzNewCreateActvity's annotated fields and click handlers to the views in its layout.
 * bind looks up each required view by id, casts it to the field's type and stores it. It then
 * attaches a debouncing click listener that forwards to the handler method. unbind clears the same
 * fields.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class JfbzNewCreateActvity$$ViewBinder<T extends com.alnevia.app.ehome.xxwh.JfbzNewCreateActvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and is used only in the message when the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.kind, "field 'mKind' and method 'onKindSelected'");
    target.mKind = finder.castView(view, R.id.kind, "field 'mKind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKindSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.io_type, "field 'mIoType' and method 'onIOTypeSelected'");
    target.mIoType = finder.castView(view, R.id.io_type, "field 'mIoType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIOTypeSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.io_date, "field 'mIoDate' and method 'onDateSelected'");
    target.mIoDate = finder.castView(view, R.id.io_date, "field 'mIoDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelected();
      }
    });
    // The three text inputs are only stored in fields. They get no click listener, since their
    // content is read directly in doSubmit.
    view = finder.findRequiredView(source, R.id.program_name, "field 'mProgramName'");
    target.mProgramName = finder.castView(view, R.id.program_name, "field 'mProgramName'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.manager_name, "field 'mManagerName'");
    target.mManagerName = finder.castView(view, R.id.manager_name, "field 'mManagerName'");
    view = finder.findRequiredView(source, R.id.decide_body_name, "field 'mDecideBodyName' and method 'onDcideBodyNameSelected'");
    target.mDecideBodyName = finder.castView(view, R.id.decide_body_name, "field 'mDecideBodyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDcideBodyNameSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mKind = null;
    target.mIoType = null;
    target.mIoDate = null;
    target.mProgramName = null;
    target.mMoney = null;
    target.mManagerName = null;
    target.mDecideBodyName = null;
    target.mSubmit = null;
  }
}
