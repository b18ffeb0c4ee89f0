/*
 * Binds an EbranchHomeActivity's layout to the activity. bind looks up each id in source, stores
 * three views in the target's fields and attaches click listeners that call iv_concern, doCheck,
 * iv_spjk and call on the target. unbind only nulls those three fields and leaves the listeners on
 * the views.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.StarBar;

public class EbranchHomeActivity$$ViewBinder<T extends EbranchHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so each id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.starBar, "field 'mStarBar'");
        target.mStarBar = finder.castView(view, R.id.starBar, "field 'mStarBar'");
        view = finder.findRequiredView(source, R.id.iv_concern, "field 'ivConcern' and method 'iv_concern'");
        target.ivConcern = finder.castView(view, R.id.iv_concern, "field 'ivConcern'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
        // double tap on the follow icon calls iv_concern once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_concern();
            }
        });
        view = finder.findRequiredView(source, R.id.check_btn, "field 'mCheckBtn' and method 'doCheck'");
        target.mCheckBtn = finder.castView(view, R.id.check_btn, "field 'mCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCheck();
            }
        });
        // iv_spjk and iv_call get a listener but no field, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.iv_spjk, "method 'iv_spjk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_spjk();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_call, "method 'call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mStarBar = null;
        target.ivConcern = null;
        target.mCheckBtn = null;
    }
}
