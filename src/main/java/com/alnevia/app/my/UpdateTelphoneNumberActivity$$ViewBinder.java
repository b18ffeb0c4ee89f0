/*
 * Connects UpdateTelphoneNumberActivity's fields to its layout for ButterKnife. bind looks up five
 * required views by id and casts each into its field. It also attaches debounced click listeners
 * that forward btn_auth_code taps to getSmsAuthCode and register taps to onViewClicked. unbind
 * sets the same five fields back to null so the activity stops referencing its views.
 */
package com.alnevia.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class UpdateTelphoneNumberActivity$$ViewBinder<T extends UpdateTelphoneNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the field, and the method if there is one, that
        // ButterKnife reports when the view with that id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tel_phone, "field 'mTelPhoneEditText'");
        target.mTelPhoneEditText = finder.castView(view, R.id.tel_phone, "field 'mTelPhoneEditText'");
        view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'getSmsAuthCode'");
        target.btnAuthCode = finder.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'");
        // view still refers to btn_auth_code here, so the listener must be attached before view is
        // reused for the next lookup.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.getSmsAuthCode();
                    }
                });
        view = finder.findRequiredView(source, R.id.auth_code, "field 'authCode'");
        target.authCode = finder.castView(view, R.id.auth_code, "field 'authCode'");
        view = finder.findRequiredView(source, R.id.im_auth_code, "field 'imAuthCode'");
        target.imAuthCode = finder.castView(view, R.id.im_auth_code, "field 'imAuthCode'");
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mTelPhoneEditText = null;
        target.btnAuthCode = null;
        target.authCode = null;
        target.imAuthCode = null;
        target.register = null;
    }
}
