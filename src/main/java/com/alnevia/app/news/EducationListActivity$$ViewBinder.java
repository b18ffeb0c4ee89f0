/*
 * ButterKnife binder for EducationListActivity. bind looks up the required tabLayout and viewPager
 * views in the source and casts them into the target's fields. unbind sets both fields back to
 * null, so the views must not be used after the activity is unbound.
 */
package com.alnevia.app.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class EducationListActivity$$ViewBinder<T extends EducationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
