/*
 * Shows two tabs, a NewsListFragment page followed by a HistoryListFragment page, under a custom
 * title. onCreate sets the layout, binds mTabs and mViewpager, fills a MyMessageTabAdapter and
 * links the pager to the tabs. It then draws dividers between the tabs.
 */
package com.alnevia.app.my_message;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActionBarActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabs;

    @Bind(R.id.viewPager)
    ViewPager mViewpager;


    private void setupTabs(ViewPager viewPager, TabLayout tabLayout) {
        MyMessageTabAdapter adapter = new MyMessageTabAdapter(getSupportFragmentManager());
        // Both factory methods ignore the channel ids passed here.
        adapter.addFragment(getSingleFragment("175"), getString(R.string.lable_my_save));
        adapter.addFragment(getTopicFragment("174"), getString(R.string.lable_my_history));
        viewPager.setAdapter(adapter);
        // With two pages, a limit of two keeps both fragments alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 10 gives 20.5
     * and returns 20.
     */
    public int dip2px(int dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * The channel id is not attached to the fragment; NewsListFragment builds its
     * request from a fixed URL.
     */
    public NewsListFragment getSingleFragment(String channelId) {
        return new NewsListFragment();
    }


    /**
     * channelId is unused; HistoryListFragment requests its own fixed URL.
     */
    public HistoryListFragment getTopicFragment(String channelId) {
        return new HistoryListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_message_home);
        ButterKnife.bind(this);
        // setupTabs reads the bound fields, so it must follow ButterKnife.bind.
        setupTabs(mViewpager, mTabs);

        setCustomTitle(R.string.title_my_history);
        // Relies on the TabLayout's first child being the LinearLayout of tab views. Dividers then
        // appear only between tabs, with 10 dp padding at each end.
        LinearLayout linearLayout = (LinearLayout) mTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        linearLayout.setDividerPadding(dip2px(10));

    }


    /**
     * Parallel lists in which index i of fragments and titles describes page i; getCount follows
     * the fragments list.
     */
    public static class MyMessageTabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        public MyMessageTabAdapter(FragmentManager fm) {
            super(fm);

        }

        public void addFragment(Fragment fragment, String title) {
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
