/*
 * Sets UnrealizedActivity's ivBg field to the view with id iv_bg when ButterKnife binds the
 * activity, and clears it on unbind; findRequiredView fails if the layout lacks that id.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class UnrealizedActivity$$ViewBinder<T extends UnrealizedActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivBg = finder.castView(((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'")), R.id.iv_bg, "field 'ivBg'");
    }

    @Override
    public void unbind(T target) {
        target.ivBg = null;
    }

}
