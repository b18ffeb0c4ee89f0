/*
 * Binds the views of SendLeaderLeaveActivity for ButterKnife. bind finds each required view in the
 * source by id, casts it into the matching target field, and sends clicks on the submit view to
 * the activity's submit method. unbind sets those fields back to null.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class SendLeaderLeaveActivity$$ViewBinder<T extends SendLeaderLeaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_receive, "field 'titleArrowLineItem'");
        target.titleArrowLineItem = finder.castView(view, R.id.tl_receive, "field 'titleArrowLineItem'");
        view = finder.findRequiredView(source, R.id.tv_content_lable, "field 'tvContentLable'");
        target.tvContentLable = finder.castView(view, R.id.tv_content_lable, "field 'tvContentLable'");
        view = finder.findRequiredView(source, R.id.et_new_content, "field 'et_new_content'");
        target.et_new_content = finder.castView(view, R.id.et_new_content, "field 'et_new_content'");
        view = finder.findRequiredView(source, R.id.islevel_cansee, "field 'islevel_cansee'");
        target.islevel_cansee = finder.castView(view, R.id.islevel_cansee, "field 'islevel_cansee'");
        view = finder.findRequiredView(source, R.id.image_list, "field 'rvImageList'");
        target.rvImageList = finder.castView(view, R.id.image_list, "field 'rvImageList'");
        // The submit view is looked up only to attach its click listener, so no field keeps it and
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        // ButterKnife's debouncing listener ignores clicks that arrive too soon after an accepted
        // one, so a quick double tap reaches submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleArrowLineItem = null;
        target.tvContentLable = null;
        target.et_new_content = null;
        target.islevel_cansee = null;
        target.rvImageList = null;
    }
}
