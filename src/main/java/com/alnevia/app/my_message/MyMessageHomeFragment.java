/*
 * Hosts two news tabs in a pager: a TopicNewsFragment first, then a TopRatedNewsFragment.
 * onCreateView inflates the layout and binds the views, and onViewCreated fills a
 * FragmentTitlePagerAdapter and links it to the tabs. onDestroyView unbinds, so the view fields
 * are usable only between these callbacks.
 */
package com.alnevia.app.my_message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.app.news.TopRatedNewsFragment;
import com.alnevia.app.dbuild.TopicNewsFragment;
import com.google.android.material.tabs.TabLayout;

public class MyMessageHomeFragment extends Fragment {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;


    /**
     * The channel id goes into the arguments under "key_channel_id", where it survives recreation
     * of the fragment.
     */
    public TopRatedNewsFragment getTopRatedFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);

        TopRatedNewsFragment fragment = new TopRatedNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public TopicNewsFragment getTopicFragment(String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("key_channel_id", channelId);
        TopicNewsFragment fragment = new TopicNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    public void setupTabs(ViewPager viewPager, TabLayout tabLayout) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        adapter.addFragment(getTopicFragment("174"), getString(R.string.label_topic));
        adapter.addFragment(getTopRatedFragment("175"), getString(R.string.label_top_rated_news));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_message_home, container, false);
        // Binding to the inflated view fills mTabLayout and mViewPager before onViewCreated reads
        // them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields once the view is destroyed, so nothing may use them
        // after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs(mViewPager, mTabLayout);
    }
}
