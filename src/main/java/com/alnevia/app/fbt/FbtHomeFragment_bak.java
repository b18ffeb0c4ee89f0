/*
 * Variant of the home fragment in which each of the three tabs is a FbtNoticeListFragment keyed by
 * a channel id, plus an image that opens another screen when tapped. Views are bound in
 * onCreateView, the pager is filled in onViewCreated, and the bindings are released in
 * onDestroyView.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.DevActivity;
import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * 发布厅
 */
public class FbtHomeFragment_bak extends Fragment {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Bind(R.id.zbt_video_play)
    ImageView mZbtVideoPlay;

    /**
     * Channels 101, 102 and 103 fill the tabs in that order. The offscreen limit of 3 equals the
     * page count, so no page is dropped while swiping.
     */
    private void setupTabs(final ViewPager viewPager, TabLayout tabLayout) {

        FragmentTitlePagerAdapter madapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        madapter.addFragment(createChannelFragment("101"), getString(R.string.tab_dbuild_fbt));
        madapter.addFragment(createChannelFragment("102"), getString(R.string.tab_dbuild_gbrm));
        madapter.addFragment(createChannelFragment("103"), getString(R.string.tab_dbuild_gbgs));
        viewPager.setAdapter(madapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Stores the id under "key_channel_id", whereas FbtHomeFragment passes "key_notice_type" to
     * the same fragment class.
     */
    public FbtNoticeListFragment createChannelFragment(String channelId) {
        final Bundle args = new Bundle();
        args.putString("key_channel_id", channelId);
        FbtNoticeListFragment ret = new FbtNoticeListFragment();
        ret.setArguments(args);
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fbt_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs(mViewPager, mTabLayout);
    }

    @OnClick(R.id.zbt_video_play)
    public void zbt() {
        ActivityUtils.startActivity(getActivity(), DevActivity.UnauthorizedActivity.class);
    }
}
