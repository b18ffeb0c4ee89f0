/*
 * Shows the same five-tab channel screen as DSMainActivity, hosted as a fragment. onCreateView
 * inflates the layout and binds the tab bar and pager. onViewCreated then runs setupTabs, which
 * creates one ChannelNewsFragment per channel, registers them with the child fragment manager,
 * links the tab bar to the pager, and later evens out the tab widths by reflection. Each time the
 * view is recreated, a fresh adapter and fresh page fragments are built.
 */
package com.alnevia.app.dbuild;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DSMainFragment extends Fragment {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private void setupTabs(final ViewPager viewPager, final TabLayout tabLayout) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's, as pagers nested in a fragment require.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addTab(getDsAllFragment("226"), getString(R.string.lable_ds_all));
        pagerAdapter.addTab(getTopicFragment("719"), getString(R.string.lable_ds_sp));
        pagerAdapter.addTab(getTopicFragment("721"), getString(R.string.lable_ds_zz));
        pagerAdapter.addTab(getTopicFragment("720"), getString(R.string.lable_ds_gs));
        pagerAdapter.addTab(getTopicFragment("2139"), getString(R.string.lable_ds_hsjl));

        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on either side of the current one; from the middle tab, all five stay
        // alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Defers the tab adjustment to a later UI pass and swallows any exception, so failure
        // leaves the default tab layout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setIndicator(tabLayout, 10, 10);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Unlike getTopicFragment, also sets param_type; only the first tab uses this method.
     */
    public ChannelNewsFragment getDsAllFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);
        arguments.putString("param_type","200");
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public ChannelNewsFragment getTopicFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Looks up the tab strip field slidingTabIndicator only in the exact runtime class of tabs, then reads it
     * as a LinearLayout.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses system display metrics and truncates the result: 10 dip at density 2.0 gives 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Zero width with weight 1 makes every tab take an equal share of the strip, minus its
            // left and right margins.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes the container for layout parameters but does not attach the view, because the
        // framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_ds_main_home, container, false);
        ButterKnife.bind(this, rootView);
        mTabLayout.setBackgroundResource(R.color.white);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound both fields, so mViewPager and mTabLayout are non-null
        // here.
        setupTabs(mViewPager, mTabLayout);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds fragments and titles in parallel lists filled by addTab. getItem and getPageTitle
     * index both lists, so position must stay below getCount.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
