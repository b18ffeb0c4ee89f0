/*
 * Hosts two tabbed pages for one score type and organisation: the yearly score list and a join log
 * list. Title, org id and type are read from the launching intent and copied into a separate
 * argument bundle for each fragment. The pages are then added to a pager that drives the tab
 * strip.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

public class YearJfMainActivity extends BaseActionBarActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private String scoreType;
    private String title;

    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_check_home);
        ButterKnife.bind(this);
        // The title is read before setCustomTitle uses it, and type is read before the fragment
        // arguments are built.
        title = ActivityUtils.getObjectFromIntentBundle("title" , String.class , getIntent());
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id" , String.class , getIntent());
        setCustomTitle(title);
        scoreType = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        Fragment yearJfFreg =  new YearJfDetailFragmentByType();
        Bundle yearScoreArgs = new Bundle();
        yearScoreArgs.putString("type" , scoreType);
        yearScoreArgs.putString("title" , title);
        yearScoreArgs.putString("org_id" , orgId);
        // Carries the same three keys that YearJfDetailFragmentByType reads in its onCreate.
        yearJfFreg.setArguments(yearScoreArgs);
        Fragment joinListFreg =  new JoinLogListFragment();
        Bundle joinLogArgs = new Bundle();
        joinLogArgs.putString("type" , scoreType);
        joinLogArgs.putString("title" , title);
        joinLogArgs.putString("org_id" , orgId);
        joinListFreg.setArguments(joinLogArgs);
        pagerAdapter.addFragment(yearJfFreg, getString(R.string.lable_nddf));
        pagerAdapter.addFragment(joinListFreg, getString(R.string.lable_dtjl));
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages attached, so neither page's view is torn down when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Tab labels come from the titles given to addFragment, in the order the fragments were
        // added.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
