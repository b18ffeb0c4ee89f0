/*
 * Binds the registration screen's views to fields of the target activity and wires clicks on the
 * code button, register button and privacy text to its methods. bind looks up each id in source,
 * casts the view into its field, and attaches a debouncing click listener where a method is tied
 * to that view; unbind clears the fields again.
 */
package com.alnevia.app.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class RegisteringNewUserActivity$$ViewBinder<T extends RegisteringNewUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'mTelPhoneEditText'");
    target.mTelPhoneEditText = finder.castView(view, R.id.tel_phone, "field 'mTelPhoneEditText'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'authCode'");
    target.authCode = finder.castView(view, R.id.auth_code, "field 'authCode'");
    // This view serves both a field and a click method, so the same view variable is cast into
    // btnAuthCode and then given the listener below.
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'getSmsAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'");
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // quick double tap gives one getSmsAuthCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.getSmsAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.im_auth_code, "field 'imAuthCode'");
    target.imAuthCode = finder.castView(view, R.id.im_auth_code, "field 'imAuthCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'mRepeatPasswordEditText'");
    target.mRepeatPasswordEditText = finder.castView(view, R.id.repeat_password, "field 'mRepeatPasswordEditText'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.register();
      }
    });
    // The privacy text gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.privacy_tx, "method 'showPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showPrivacy();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are set to null here; the listeners set in bind stay on their views.
    target.mTelPhoneEditText = null;
    target.authCode = null;
    target.btnAuthCode = null;
    target.imAuthCode = null;
    target.mPasswordEditText = null;
    target.mRepeatPasswordEditText = null;
    target.register = null;
  }
}
