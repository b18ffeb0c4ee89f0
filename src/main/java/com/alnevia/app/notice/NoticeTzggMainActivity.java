/*
 * Hosts three notice lists (all types, notices only and activities only) as pages of a ViewPager
 * whose tabs come from a TabLayout. The tab to open first comes from the intent's "index" extra.
 * Views are bound after the layout is set, and the pager is built after that, so both fields exist
 * when used.
 */
package com.alnevia.app.notice;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * 节日通知 主 activity
 */
public class NoticeTzggMainActivity extends BaseActionBarActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private FragmentTitlePagerAdapter pagerAdapter;
    private int initialTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tzgg_home);
        // An index into the three pages: 0 is all, 1 is notices, 2 is activities.
        initialTab = ActivityUtils.getObjectFromIntentBundle("index", Integer.class, getIntent());
        // This must follow setContentView, or the bound views aren't found.
        ButterKnife.bind(this);
        setUpViewPager(mViewPager, mTabLayout);
    }

    private void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        // An empty type makes the fragment skip the type filter, so this page lists everything.
        pagerAdapter.addFragment(getSingleFragment(""), getString(R.string.label_all));
        pagerAdapter.addFragment(getSingleFragment(NoticeTZGGBean.TYPE_NOTICE), getString(R.string.label_notice));
        pagerAdapter.addFragment(getSingleFragment(NoticeTZGGBean.TYPE_ACTIVITIES), getString(R.string.label_activities));

        viewPager.setAdapter(pagerAdapter);
        // The limit is above the three pages, so every fragment stays alive and switching tabs
        // doesn't reload its list.
        viewPager.setOffscreenPageLimit(5);

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // Done after linking the tabs, so the matching tab is selected along with the page.
        viewPager.setCurrentItem(initialTab);
    }

    /**
     * Passes the type through the fragment's arguments, which NoticeListFragment reads in
     * onCreate. It is never null here.
     */
    public NoticeListFragment getSingleFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
