/*
 * Connects YearJfMainActivity to its layout: bind casts the required tab and pager views into
 * mTabLayout and mViewPager, and unbind sets both back to null.
 */
package com.alnevia.app.jf_new;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class YearJfMainActivity$$ViewBinder<T extends YearJfMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the view is absent, before any cast is attempted.
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
