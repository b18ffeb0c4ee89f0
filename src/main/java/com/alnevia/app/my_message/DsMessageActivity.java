/*
 * Shows three news channels as swipeable tabs, with a search action in the menu. onCreate sets the
 * layout, binds mTabs and mViewpager, then fills a DsMessageTabAdapter with one
 * ChannelNewsFragment per channel id. It links the pager to the tab strip and draws dividers
 * between the tabs. Choosing the search item opens NewsSearchActivity.
 */
package com.alnevia.app.my_message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsFragment;
import com.alnevia.app.news.NewsSearchActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DsMessageActivity extends BaseActionBarActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabs;

    @Bind(R.id.viewPager)
    ViewPager mViewpager;


    /**
     * Tab order follows the addFragment calls. No icon is passed, so the adapter's icons list
     * stays empty.
     */
    private void setupTabs(ViewPager viewPager, TabLayout tabLayout) {
        DsMessageTabAdapter adapter = new DsMessageTabAdapter(getSupportFragmentManager(), getBaseContext());
        adapter.addFragment(getTopicFragment("719"), getString(R.string.lable_ds_sp), null);
        adapter.addFragment(getTopicFragment("721"), getString(R.string.lable_ds_zz), null);
        adapter.addFragment(getTopicFragment("720"), getString(R.string.lable_ds_gs), null);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of two keeps every page's fragment alive whichever tab is
        // selected.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds one tab per adapter page and takes each label from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. At
     * density 2.75, 10 gives 27.5 + 0.5 = 28.0 and returns 28. At density 3.0 it gives 30.5 and
     * returns 30.
     */
    public int dip2px(int dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * The channel id reaches the fragment through its arguments under "key_channel_id", so it
     * stays with the fragment when the fragment is recreated.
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
        setContentView(R.layout.fragment_my_message_home);
        // Binding must follow setContentView and come before setupTabs, because mTabs and
        // mViewpager are null until bound.
        ButterKnife.bind(this);
        setupTabs(mViewpager, mTabs);
        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views. Dividers then appear only between tabs, inset 10 dp at each end.
        LinearLayout linearLayout = (LinearLayout) mTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        linearLayout.setDividerPadding(dip2px(10));

    }

    /**
     * Pager adapter over parallel lists: index i of fragments and titles describes page i, and
     * getCount follows the fragments list.
     */
    public static class DsMessageTabAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<Fragment>();
        public final List<String> titles = new ArrayList<String>();
        public final List<Drawable> icons = new ArrayList<Drawable>();
        Context context;

        public DsMessageTabAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * A null icon is not stored, so icons grows only when an icon is given.
         */
        public void addFragment(Fragment fragment, String title, Drawable icon) {
            fragments.add(fragment);
            titles.add(title);
            if (icon != null) {
                icons.add(icon);
            }
        }

        /**
         * Inflates a tab view with no parent. Title and icon are filled from the given position
         * only when at least one icon was added; otherwise the layout is returned as inflated.
         */
        public View createTabView(final int position) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.custome_tab_image_layout, null);
            if (icons.size() > 0) {
                TextView title = (TextView) view.findViewById(R.id.text1);
                title.setText(titles.get(position));
                ImageView icon = (ImageView) view.findViewById(R.id.iv_tab_icon);
                icon.setImageDrawable(icons.get(position));
            }
            return view;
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated search menu visible.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_search) {
            ActivityUtils.startActivity(this, NewsSearchActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
