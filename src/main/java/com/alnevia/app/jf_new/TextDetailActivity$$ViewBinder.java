/*
 * Binds the detail text view into TextDetailActivity's mDetail field on bind, and clears that
 * field on unbind; no click handlers are attached.
 */
package com.alnevia.app.jf_new;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class TextDetailActivity$$ViewBinder<T extends TextDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
        target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    }

    @Override
    public void unbind(T target) {
        target.mDetail = null;
    }
}
