/*
 * Connects TextMessageFragment's ten view fields to views in its inflated layout and wires two of
 * those views to click handlers. bind runs when the fragment calls ButterKnife.bind, and unbind
 * runs when it calls ButterKnife.unbind. Each field is filled by looking up a required id and
 * casting the view to the field's declared type, so a layout missing any of these ids fails at
 * bind time rather than later.
 */
package com.alnevia.app.welcome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class TextMessageFragment$$ViewBinder<T extends com.alnevia.app.welcome.TextMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the field in the error raised when the id is absent
        // from source.
        view = finder.findRequiredView(source, R.id.et_one, "field 'etOne'");
        target.etOne = finder.castView(view, R.id.et_one, "field 'etOne'");
        view = finder.findRequiredView(source, R.id.et_two, "field 'etTwo'");
        target.etTwo = finder.castView(view, R.id.et_two, "field 'etTwo'");
        view = finder.findRequiredView(source, R.id.et_three, "field 'etThree'");
        target.etThree = finder.castView(view, R.id.et_three, "field 'etThree'");
        view = finder.findRequiredView(source, R.id.et_four, "field 'etFour'");
        target.etFour = finder.castView(view, R.id.et_four, "field 'etFour'");
        view = finder.findRequiredView(source, R.id.et_five, "field 'etFive'");
        target.etFive = finder.castView(view, R.id.et_five, "field 'etFive'");
        view = finder.findRequiredView(source, R.id.et_six, "field 'etSix'");
        target.etSix = finder.castView(view, R.id.et_six, "field 'etSix'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.txt_sencond, "field 'tvSencond'");
        target.tvSencond = finder.castView(view, R.id.txt_sencond, "field 'tvSencond'");
        // btn_send is both stored in btnSend and given a click listener, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendSms'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        // Debounced, so rapid repeated taps are collapsed rather than each one calling sendSms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSms();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'verifySms'");
        target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifySms();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields; the click listeners set in bind stay attached to the views.
        target.etOne = null;
        target.etTwo = null;
        target.etThree = null;
        target.etFour = null;
        target.etFive = null;
        target.etSix = null;
        target.tvNumber = null;
        target.tvSencond = null;
        target.btnSend = null;
        target.tvVerify = null;
    }
}
