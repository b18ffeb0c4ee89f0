/*
 * Shows a screen of five swipeable news-channel pages with a tab bar above them. onCreate binds
 * the tab bar and the pager from the layout. setupTabs then builds one ChannelNewsFragment per
 * channel id through the two factory methods, fills TabPagerAdapter in tab order, and links the
 * tab bar to the pager. Later, setIndicator reaches into the tab bar's internal strip by
 * reflection so every tab gets equal width and side margins. onDestroy releases the bound views.
 */
package com.alnevia.app.dbuild;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DSMainActivity extends BaseActionBarActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tabs appear in the order of the addTab calls. Only the first page comes from
     * getDsAllFragment, which adds one extra argument. Tab titles are read from string resources
     * at the moment this method runs.
     */
    private void setupTabs(final ViewPager viewPager, final TabLayout tabLayout) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addTab(getDsAllFragment("226"), getString(R.string.lable_ds_all));
        pagerAdapter.addTab(getTopicFragment("719"), getString(R.string.lable_ds_sp));
        pagerAdapter.addTab(getTopicFragment("721"), getString(R.string.lable_ds_zz));
        pagerAdapter.addTab(getTopicFragment("720"), getString(R.string.lable_ds_gs));
        pagerAdapter.addTab(getTopicFragment("2139"), getString(R.string.lable_ds_hsjl));

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive. With five tabs, being on
        // the middle page keeps all five in memory.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Posting defers the reflective adjustment to a later pass of the UI message queue. Any
        // exception it throws is caught and ignored, so the tabs simply keep their default layout.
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
     * Converts dp to px using the activity's density, rounding half up by adding 0.5 before
     * truncating. At density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
     */
    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Builds the same fragment as getTopicFragment but also sets param_type, and only the first
     * tab is built this way.
     */
    public ChannelNewsFragment getDsAllFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);
        arguments.putString("param_type","200");
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Each call creates a new fragment. The channel id travels only in the arguments bundle, which
     * the framework restores when it recreates the fragment.
     */
    public ChannelNewsFragment getTopicFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ds_main_home);
        // Must run after setContentView so the annotated ids can be found. setupTabs on the next
        // lines needs both fields to be non-null.
        ButterKnife.bind(this);

        mTabLayout.setBackgroundResource(R.color.white);
        setupTabs(mViewPager,mTabLayout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is being destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * Reads the private field mTabStrip from the runtime class of tabs. getDeclaredField looks
     * only at that exact class, not at its superclasses. When that field is absent, the tab
     * layout's first child view is used as the strip.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // The strip is the tab layout's only child view.
            llTab = (LinearLayout) tabs.getChildAt(0);
        }

        // Converts the dip values with the system-wide display metrics, not the activity's, and
        // truncates the result. At density 3.0, 10 dip becomes 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clears each tab view's padding and gives it zero width with weight 1, so all tabs
            // split the strip equally, each inset by the two margins.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Keeps pages and their titles in two parallel lists, and addTab keeps them the same length.
     * The fragments are created up front, and getItem returns the stored instance instead of
     * building a new one.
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
            // position must be below getCount, or the list throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
