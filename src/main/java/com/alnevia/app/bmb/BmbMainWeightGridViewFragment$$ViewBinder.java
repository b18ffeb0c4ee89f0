/*
 * Connects the fragment's annotated fields and click methods to the views of an inflated layout.
 * bind looks up each required view in source through the finder, casts it, stores it on the
 * target, and attaches debouncing click listeners that call the target's methods. unbind later
 * clears the same eight view fields. The im_jsb and im_qcfmd views are both a field and a click
 * target, so each is looked up once and used for both. The handlers for the three text views pass
 * the clicked view on, so the target can tell them apart.
 */
package com.alnevia.app.bmb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

public class BmbMainWeightGridViewFragment$$ViewBinder<T extends com.alnevia.app.bmb.BmbMainWeightGridViewFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is not in source, so a
        // layout without any of these views stops binding instead of leaving a null field.
        // castView then checks the view's type and uses the same description in its error.
        target.imYzw = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.im_yzw, "field 'imYzw'"),
                R.id.im_yzw, "field 'imYzw'");
        target.wglScfw = (WeightGridLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.wgl_scfw, "field 'wglScfw'"),
                R.id.wgl_scfw, "field 'wglScfw'");
        target.wglShfw = (WeightGridLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.wgl_shfw, "field 'wglShfw'"),
                R.id.wgl_shfw, "field 'wglShfw'");
        target.wgljlBusiness = (WeightGridLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.wgl_jl_business, "field 'wgljlBusiness'"),
                R.id.wgl_jl_business, "field 'wgljlBusiness'");
        target.mClickCount = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.click_count, "field 'mClickCount'"),
                R.id.click_count, "field 'mClickCount'");
        target.mClickDay = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.click_day, "field 'mClickDay'"),
                R.id.click_day, "field 'mClickDay'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.im_jsb,
                "field 'imJsb' and method 'openJSB'");
        target.imJsb = (ImageView) finder.castView(view, R.id.im_jsb, "field 'imJsb'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap runs openJSB once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openJSB();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.im_qcfmd,
                "field 'imQcfmd' and method 'openQCFMD'");
        target.imQcfmd = (ImageView) finder.castView(view, R.id.im_qcfmd, "field 'imQcfmd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openQCFMD();
            }
        });



        ((View) finder.findRequiredView(source, R.id.icon_tpgj, "method 'icon_tpgj'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.icon_tpgj();
            }
        });
        ((View) finder.findRequiredView(source, R.id.going_jilin_e_business, "method 'gotoBusinessActivity'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotoBusinessActivity();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_szfbmwz, "method 'yiZhangWang'")).setOnClickListener(new DebouncingOnClickListener() {
            // Two different ids call yiZhangWang with the clicked view, and that method picks its
            // channel from the view's id.
            public void doClick(View v) {
                target.yiZhangWang(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_szzfwz, "method 'yiZhangWang'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.yiZhangWang(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_zwgkdh, "method 'yiZWGKCall'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.yiZWGKCall(v);
            }
        });
    }

    /**
     * Only the fields are cleared, and the click listeners stay on the views. Any callback that
     * runs after unbind has to check these fields for null.
     */
    public void unbind(T target) {
        target.imYzw = null;
        target.wglScfw = null;
        target.wglShfw = null;
        target.wgljlBusiness = null;
        target.mClickCount = null;
        target.mClickDay = null;
        target.imJsb = null;
        target.imQcfmd = null;
    }
}
