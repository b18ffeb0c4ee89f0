/*
 * Wires the views of NewJfCreateActivity to its fields and click methods. bind looks up each
 * required view by id in the source, casts it into the matching target field, and gives the year,
 * submit and full-score views click listeners that call chooseYear, doScore or oneKeyFullScore.
 * unbind clears the same five fields, so it pairs with an earlier bind and leaves the target
 * holding no views.
 */
package com.alnevia.app.jf_new;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class NewJfCreateActivity$$ViewBinder<T extends NewJfCreateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method, for the error reported when this
        // id is absent from the layout.
        view = finder.findRequiredView(source, R.id.year, "field 'mYearTv' and method 'chooseYear'");
        target.mYearTv = finder.castView(view, R.id.year, "field 'mYearTv'");
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a burst of taps calls chooseYear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseYear();
            }
        });
        // The quarterly view is bound as a field only and gets no click handler here.
        view = finder.findRequiredView(source, R.id.quarterly, "field 'mQuarterlyTv'");
        target.mQuarterlyTv = finder.castView(view, R.id.quarterly, "field 'mQuarterlyTv'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doScore'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doScore();
            }
        });
        view = finder.findRequiredView(source, R.id.ope_ly, "field 'mOpeLy'");
        target.mOpeLy = finder.castView(view, R.id.ope_ly, "field 'mOpeLy'");
        view = finder.findRequiredView(source, R.id.all_full_score, "field 'mAllFullScore' and method 'oneKeyFullScore'");
        target.mAllFullScore = finder.castView(view, R.id.all_full_score, "field 'mAllFullScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oneKeyFullScore();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mYearTv = null;
        target.mQuarterlyTv = null;
        target.mSubmit = null;
        target.mOpeLy = null;
        target.mAllFullScore = null;
    }
}
