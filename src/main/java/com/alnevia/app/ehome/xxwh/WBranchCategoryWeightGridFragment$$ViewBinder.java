/*
 * Assigns six views from the inflated layout to the fragment's fields by id: three
 * WeightGridLayout grids and three TextView labels. Unbind clears all six, so the fragment's
 * callback can tell that the view is gone.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

public class WBranchCategoryWeightGridFragment$$ViewBinder<T extends WBranchCategoryWeightGridFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the whole bind if any of these ids is absent from the layout; castView
   * converts each view to its field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mWgJbqk = finder.castView((View) finder.findRequiredView(source, R.id.wg_jbqk, "field 'mWgJbqk'"), R.id.wg_jbqk, "field 'mWgJbqk'");
    target.mCategoryJfgl = finder.castView((View) finder.findRequiredView(source, R.id.category_jfgl, "field 'mCategoryJfgl'"), R.id.category_jfgl, "field 'mCategoryJfgl'");
    target.mTvJfgl = finder.castView((View) finder.findRequiredView(source, R.id.tv_jfgl, "field 'mTvJfgl'"), R.id.tv_jfgl, "field 'mTvJfgl'");
    target.mTvJbqk = finder.castView((View) finder.findRequiredView(source, R.id.tv_jbqk, "field 'mTvJbqk'"), R.id.tv_jbqk, "field 'mTvJbqk'");
    target.mTvZbjc = finder.castView((View) finder.findRequiredView(source, R.id.tv_zbjc, "field 'mTvZbjc'"), R.id.tv_zbjc, "field 'mTvZbjc'");
    target.mWgZbjc = finder.castView((View) finder.findRequiredView(source, R.id.wg_zbjc, "field 'mWgZbjc'"), R.id.wg_zbjc, "field 'mWgZbjc'");
  }

  /**
   * After this runs, mTvJfgl is null, which onSuccess treats as the view being gone.
   */
  @Override public void unbind(T target) {
    target.mWgJbqk = null;
    target.mCategoryJfgl = null;
    target.mTvJfgl = null;
    target.mTvJbqk = null;
    target.mTvZbjc = null;
    target.mWgZbjc = null;
  }
}
