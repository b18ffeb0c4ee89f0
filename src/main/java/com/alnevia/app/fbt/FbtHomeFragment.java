/*
 * Home fragment that shows three list pages behind a tab strip. onCreateView inflates the layout,
 * registers on the event bus and binds the two view fields. onViewCreated then builds the pager
 * adapter, so setCurrentPage works only after that point. onDestroyView unbinds the views and
 * unregisters from the bus, mirroring onCreateView.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.valvirex.sdk.otf.NemoSDK;
import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.common.util.EventBusHelper;
import com.google.android.material.tabs.TabLayout;
import com.xylink.sdk.sample.XyMessageBean;

/**
 * 发布厅
 */
public class FbtHomeFragment extends Fragment {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    public FbtHomeFragment() {

        NemoSDK.getInstance();

    }

    /**
     * Pages are added in tab order. An offscreen limit of 4 is above the page count of 3, so every
     * page stays alive once created. The child fragment manager ties the pages to this fragment.
     */
    private void setupTabs(final ViewPager viewPager, TabLayout tabLayout) {

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager());

        adapter.addFragment(createNoticeFragment("101"), getString(R.string.tab_dbuild_zyxx));
        adapter.addFragment(createNoticeCategoryFragment("103"), getString(R.string.tab_dbuild_gbgs));
        adapter.addFragment(createScdcFragment(), getString(R.string.tab_dbuild_scdc));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Passes the type under "key_notice_type", the same key createNoticeFragment uses, but builds
     * a NewsListFragment.
     */
    public NewsListFragment createNoticeCategoryFragment(String type) {
        final Bundle args = new Bundle();
        args.putString("key_notice_type", type);
        NewsListFragment ret = new NewsListFragment();
        ret.setArguments(args);
        return ret;
    }

    public ScdcListFragment createScdcFragment(){

        return new ScdcListFragment();
    }

    public FbtNoticeListFragment createNoticeFragment(String type) {
        final Bundle args = new Bundle();
        args.putString("key_notice_type", type);
        FbtNoticeListFragment ret = new FbtNoticeListFragment();
        ret.setArguments(args);
        return ret;
    }

    /**
     * Clamps the index into the adapter's range before switching pages: with three pages, -2
     * becomes 0 and 5 becomes 2. It needs the adapter that onViewCreated sets.
     */
    public void setCurrentPage(int currentPage) {

        if(currentPage<0){
            currentPage = 0;
        }

        if(currentPage>=mViewPager.getAdapter().getCount()) {
            currentPage = mViewPager.getAdapter().getCount()-1;
        }
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fbt_home, container, false);

        //启动事件总线
        EventBusHelper.getInstance().register(this);

        // Binding here fills mTabLayout and mViewPager before onViewCreated reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Unregistering here pairs with the register call in onCreateView, so each created view is
        // registered once and removed once.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs(mViewPager, mTabLayout);
    }



    //处理视频消息
    @Subscribe
    public void onZbtMessage(XyMessageBean event) {

    }
}
