/*
 * Connects LoginActivity's views to its fields and click handlers. bind finds each required view
 * by id in the source, casts it into the matching field on the target, and attaches a
 * DebouncingOnClickListener that calls the target's handler method. unbind clears the same four
 * fields, so those fields are null before bind and again after unbind.
 */
package com.alnevia.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener goes on whatever view it holds at
    // that moment, so each find must come directly before its setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.visitor, "field 'mVisitor' and method 'visitor'");
    target.mVisitor = finder.castView(view, R.id.visitor, "field 'mVisitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitor();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'getSmsAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsAuthCode();
      }
    });
    // This view only fills a field; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
    target.llVerificationCode = finder.castView(view, R.id.ll_verification_code, "field 'llVerificationCode'");
    view = finder.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'seePassword'");
    target.ivLookPassword = finder.castView(view, R.id.iv_look_password, "field 'ivLookPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePassword();
      }
    });
    // The lost-password view gets a click handler but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.lost_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVisitor = null;
    target.btnAuthCode = null;
    target.llVerificationCode = null;
    target.ivLookPassword = null;
  }
}
