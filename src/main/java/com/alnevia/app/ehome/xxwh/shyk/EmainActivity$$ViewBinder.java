/*
 * Finds the activity's message list and its two radio buttons in the layout and stores them in the
 * target's fields. It then attaches debounced click handlers that call the target's all, my and
 * goSendLeave methods. unbind later clears only the three fields.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

/**
 * T is bounded to EmainActivity so the package-visible fields and tab methods can be set and
 * called directly.
 */
public class EmainActivity$$ViewBinder<T extends EmainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvLevelList = finder.castView(finder.findRequiredView(source, R.id.rv_level_list, "field 'rvLevelList'"), R.id.rv_level_list, "field 'rvLevelList'");
        // The last string describes the binding and appears in the error ButterKnife raises when a
        // required view is missing from the layout.
        View view = finder.findRequiredView(source, R.id.rb_all, "field 'rball' and method 'all'");
        target.rball = finder.castView(view, R.id.rb_all, "field 'rball'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled, so a fast double tap runs all only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                  target.all();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'my'");
        target.rbMy = finder.castView(view2, R.id.rb_my, "field 'rbMy'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my();
            }
        });
        // tv_my_leave gets a click handler only; no field keeps it.
        View view3= finder.findRequiredView(source, R.id.tv_my_leave, "method 'goSendLeave'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSendLeave();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.rvLevelList = null;
        target.rball=null;
        target.rbMy=null;
    }
}
