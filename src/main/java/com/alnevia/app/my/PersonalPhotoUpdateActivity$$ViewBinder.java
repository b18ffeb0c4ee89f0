/*
 * Connects the seven phone, code, password and button fields of PersonalPhotoUpdateActivity to
 * views found by id in source and casts each one to its field type. unbind nulls the same fields.
 * Each view is required, so binding fails if the layout lacks any of these ids.
 */
package com.alnevia.app.my;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class PersonalPhotoUpdateActivity$$ViewBinder<T extends PersonalPhotoUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are looked up in a fixed order, one by one, with the view variable reused; each
   * description string names the field for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = finder.castView(view, R.id.tel_phone, "field 'telPhone'");
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'authCode'");
    target.authCode = finder.castView(view, R.id.auth_code, "field 'authCode'");
    view = finder.findRequiredView(source, R.id.im_auth_code, "field 'imAuthCode'");
    target.imAuthCode = finder.castView(view, R.id.im_auth_code, "field 'imAuthCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPassword'");
    target.repeatPassword = finder.castView(view, R.id.repeat_password, "field 'repeatPassword'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
  }

  /**
   * Clears exactly the seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.telPhone = null;
    target.btnAuthCode = null;
    target.authCode = null;
    target.imAuthCode = null;
    target.password = null;
    target.repeatPassword = null;
    target.register = null;
  }
}
