/*
 * Generated ButterKnife binder for ExpertOnlineAddActivity. bind stores the required tv_feedback
 * and report views in their fields and attaches a debouncing click listener to report that calls
 * onClick, so one tap leads to at most one cooldown check and post. unbind clears both fields.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ExpertOnlineAddActivity$$ViewBinder<T extends ExpertOnlineAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
        target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
        // The same report view is both stored in a field and given the click listener, which is
        // why one lookup serves both bindings.
        view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
        target.report = finder.castView(view, R.id.report, "field 'report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0 ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target ) {
        target.tvFeedback = null;
        target.report = null;
    }
}
