/*
 * Binds the password-reset screen's views to fields of the target activity and wires clicks on the
 * code button, submit button and both eye icons to its methods. bind finds each id in source,
 * casts the view into its field and, where a method is named, attaches a debouncing click
 * listener; unbind clears all nine fields.
 */
package com.alnevia.app.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class RetrievePasswordAcitivity$$ViewBinder<T extends RetrievePasswordAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the reset
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'mTelPhoneEditText'");
    target.mTelPhoneEditText = finder.castView(view, R.id.tel_phone, "field 'mTelPhoneEditText'");
    // One lookup feeds both the btnAuthCode field and the getSmsAuthCode listener, so the cast and
    // the listener act on the same view.
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'getSmsAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.getSmsAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_code, "field 'authCode'");
    target.authCode = finder.castView(view, R.id.auth_code, "field 'authCode'");
    view = finder.findRequiredView(source, R.id.im_auth_code, "field 'imAuthCode'");
    target.imAuthCode = finder.castView(view, R.id.im_auth_code, "field 'imAuthCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'mRepeatPasswordEditText'");
    target.mRepeatPasswordEditText = finder.castView(view, R.id.repeat_password, "field 'mRepeatPasswordEditText'");
    // The register id here drives the password-reset submit, calling the target's register method.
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
    // Each eye icon is both a field and a click source; the first toggles the password field and
    // the second the repeat field through separate methods.
    view = finder.findRequiredView(source, R.id.iv_look_password1, "field 'ivLookPassword1' and method 'seePassword'");
    target.ivLookPassword1 = finder.castView(view, R.id.iv_look_password1, "field 'ivLookPassword1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.seePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_look_password2, "field 'ivLookPassword2' and method 'seePassword2'");
    target.ivLookPassword2 = finder.castView(view, R.id.iv_look_password2, "field 'ivLookPassword2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.seePassword2();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTelPhoneEditText = null;
    target.btnAuthCode = null;
    target.authCode = null;
    target.imAuthCode = null;
    target.mPasswordEditText = null;
    target.mRepeatPasswordEditText = null;
    target.register = null;
    target.ivLookPassword1 = null;
    target.ivLookPassword2 = null;
  }
}
