/*
 * Generated ButterKnife binder for CommonSearchActivity. bind looks up the required search field
 * and stores it in mSearch, then attaches a debouncing click listener to do_search that calls
 * search(). unbind clears only the field reference.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class CommonSearchActivity$$ViewBinder<T extends CommonSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.do_search, "method 'search'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap triggers one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0 ) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target ) {
        target.mSearch = null;
    }
}
