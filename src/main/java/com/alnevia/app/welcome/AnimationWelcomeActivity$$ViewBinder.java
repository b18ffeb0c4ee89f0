/*
 * Connects AnimationWelcomeActivity to its layout: bind looks up the Lottie view and the frame
 * layout by id and stores them in the target's fields. It then attaches click listeners to five
 * views, each calling one goto method on the target. unbind clears only the two view fields; the
 * click listeners stay on their views. Every id is looked up with findRequiredView, so each of
 * these views must exist in source.
 */
package com.alnevia.app.welcome;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.alnevia.app.R;

public class AnimationWelcomeActivity$$ViewBinder<T extends AnimationWelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mAnimationView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'"), R.id.animation_view, "field 'mAnimationView'");
        target.mAnimationLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.animation_layout, "field 'mAnimationLayout'"), R.id.animation_layout, "field 'mAnimationLayout'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.animation_ztx, "method 'gotoZtx'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // gotoZtx once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoZtx();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.animation_ykt, "method 'gotoYkt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoYkt();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.animation_w_branch, "method 'gotoWBranch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWBranch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.animation_fbt, "method 'gotoFbt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoFbt();
            }
        });
        // gotoBmb opens tab 3 and gotoFbt tab 4 even though the fbt listener is attached first;
        // the order of binding does not affect which tab opens.
        view = (View) finder.findRequiredView(source, R.id.animation_bmb, "method 'gotoBmb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoBmb();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind are left in
        // place.
        target.mAnimationView = null;
        target.mAnimationLayout = null;
    }
}
