/*
 * Generated ButterKnife binder for VisitorMsgActivity: bind looks up the content field and
 * register button in the given source, assigns them to the target and routes register clicks to
 * reportMsg, while unbind drops both view references.
 */
package com.alnevia.app.Ebranch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class VisitorMsgActivity$$ViewBinder<T extends com.alnevia.app.Ebranch.VisitorMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.meeting_content, "field 'mMeetingContent'");
        target.mMeetingContent = finder.castView(view, R.id.meeting_content, "field 'mMeetingContent'");
        view = finder.findRequiredView(source, R.id.register, "field 'mRegister' and method 'reportMsg'");
        target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap sends one report.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.reportMsg();
                                    }
                                }
        );
    }

    @Override
    public void unbind(T target) {
        target.mMeetingContent = null;
        target.mRegister = null;
    }
}
