/*
 * Supplies a pager with fragments and their tab titles, kept in two parallel lists where index i
 * of each list describes the same page. The page count comes from the fragment list alone. Pages
 * are either appended in pairs through addFragment or replaced in bulk through the two setters.
 */
package com.alnevia.app.news;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * getCount reads only this list, while getPageTitle reads titles at the same index, so titles
     * must be at least as long as this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentTitlePagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);

    }


    public List<String> getTitles() {
        return titles;
    }
}
