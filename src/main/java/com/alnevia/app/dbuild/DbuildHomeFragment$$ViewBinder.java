/*
 * Wires DbuildHomeFragment to its inflated view. bind looks up each required view by id, casts and
 * stores the three bound fields, and attaches debouncing click listeners that call the fragment's
 * goto methods. unbind clears only the three fields.
 */
package com.alnevia.app.dbuild;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.common.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class DbuildHomeFragment$$ViewBinder<T extends com.alnevia.app.dbuild.DbuildHomeFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = (CustomViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        // dyzs_rd is both a bound field and a click target, so one lookup serves both uses; the
        // description string names both.
        view = (View) finder.findRequiredView(source, R.id.dyzs_rd, "field 'dyzsRd' and method 'gotoRd'");
        target.dyzsRd = (TextView) finder.castView(view, R.id.dyzs_rd, "field 'dyzsRd'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoRd();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dyzs_dg, "method 'gotoDG'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDG();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.label_ds_ddzs, "method 'gotoZS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoZS();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dyzs_xf, "method 'gotoXF'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoXF();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dyzs_ds, "method 'gotoDS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDS();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.label_dyjy_dk, "method 'gotoDK'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDK();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dyzs_wd, "method 'gotoWD'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoWD();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dyzs_dt, "method 'gotoDT'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDT();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.dyzsRd = null;
    }
}
