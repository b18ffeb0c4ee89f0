/*
 * Feeds a fixed list of prebuilt views to a ViewPager. Each page is the list's view at that
 * position, added to the container when instantiated and removed when destroyed, and the view
 * itself serves as the page key.
 */
package com.alnevia.chat.ui;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * viewpage 适配器
 *
 */
public class ViewListPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount follows the list's current size.
     */
    private List<View> pages;

    public ViewListPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

}
