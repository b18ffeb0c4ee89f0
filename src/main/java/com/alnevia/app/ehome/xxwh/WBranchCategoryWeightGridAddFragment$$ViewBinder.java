/*
 * On bind, looks up the required view ly_weight_grid in the source and assigns it to the
 * fragment's lyWeightGrid; unbind sets that field back to null, which the fragment's response
 * callback checks.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class WBranchCategoryWeightGridAddFragment$$ViewBinder<T extends WBranchCategoryWeightGridAddFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lyWeightGrid = finder.castView((View) finder.findRequiredView(source, R.id.ly_weight_grid, "field 'lyWeightGrid'"), R.id.ly_weight_grid, "field 'lyWeightGrid'");
    }
    @Override
    public void unbind(T target) {
        target.lyWeightGrid = null;
    }
}
