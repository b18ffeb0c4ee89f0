/*
 * Connects the two count TextViews of EbranchOnlineNewActivity for Butterknife. bind looks up
 * org_count and per_count as required views and casts each one to TextView, and unbind sets both
 * fields back to null.
 */
package com.alnevia.app.Ebranch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class EbranchOnlineNewActivity$$ViewBinder<T extends EbranchOnlineNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id fails here, and the failure is reported with the quoted field name.
        target.mOrgCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.org_count, "field 'mOrgCount'"), R.id.org_count, "field 'mOrgCount'");
        target.mPerCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.per_count, "field 'mPerCount'"), R.id.per_count, "field 'mPerCount'");
    }

    @Override
    public void unbind(T target) {
        target.mOrgCount = null;
        target.mPerCount = null;
    }
}
