/*
 * Binds ShykActiveNoticesActivity's notice RecyclerView by id for ButterKnife, and unbind sets
 * that field back to null.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class ShykActiveNoticesActivity$$ViewBinder<T extends ShykActiveNoticesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_hy_notice, "field 'rvHynotice'");
        target.rvHynotice = finder.castView(view, R.id.rv_hy_notice, "field 'rvHynotice'");
    }

    @Override
    public void unbind(T target) {
        target.rvHynotice = null;
    }
}
