/*
 * Shows tabs built from a list of NewsBean items passed in the launching intent, with no network
 * request. onCreate binds the layout, reads the title and the list from the intent, sets the title
 * and builds the pager. initData fills the adapter from that list: titles starting with a branch
 * label string get an EbranchListFragment, and all others get a ChannelNewsFragment for their
 * content id.
 */
package com.alnevia.app.news;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.Ebranch.EbranchListFragment;
import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EducationDJYListActivity extends TBasePageListActivity<Object> {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    public ViewPager mViewPager;

    public FragmentTitlePagerAdapter adapter;

    private String channelName;

    /**
     * Replaced in onCreate by the intent list, which may be null; initData checks for that.
     */
    List<NewsBean> newsList = new ArrayList<>();

    /**
     * Every item's title must be non-null, since startsWith is called on it. Each item adds
     * exactly one title and one fragment, so three items, one of them matching the branch label,
     * give three tabs, one of which is the Ebranch list. A null or empty list adds no pages.
     */
    private void initData() {
            if(newsList != null && newsList.size() > 0){
                for (int i = 0; i < newsList.size(); i++) {
                    if( newsList.get(i).getTitle().startsWith(getString(R.string.label_page_exsample_branch))){
                        adapter.getTitles().add(newsList.get(i).getTitle());
                        adapter.getFragments().add(getEbranchListFragment());
                    }else {
                        adapter.getTitles().add(newsList.get(i).getTitle());
                        adapter.getFragments().add(getSingleFragment(newsList.get(i).getContent_id()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
    }

    /**
     * 初始化ViewPager
     */
    private void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // The adapter is created before initData, which appends to it directly.
        adapter = new FragmentTitlePagerAdapter(
                getSupportFragmentManager());

        initData();

        viewPager.setAdapter(adapter);
        //预加载个数
        viewPager.setOffscreenPageLimit(5);
        //与TabLayout建立关联
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.clearOnTabSelectedListeners();
        // 设置tab的选择事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 返回一个Ebranch fragment对象
     */
    public EbranchListFragment getEbranchListFragment() {
        Bundle args = new Bundle();
        // Both business codes are fixed; nothing on this screen varies them.
        args.putString("key_business_code", "1");
        args.putString("business_code", "500100003");
        EbranchListFragment listFragment = new EbranchListFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    /**
     * 返回一个fragment对象
     */
    public ChannelNewsFragment getSingleFragment(String channelId) {
        Bundle args = new Bundle();
        // Passes the item's content id under the same channel key that the DGDZ screens use.
        args.putString("key_channel_id", channelId);
        ChannelNewsFragment listFragment = new ChannelNewsFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    /**
     * 要取消ButterKnife的绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.education_new_list_layout);
        ButterKnife.bind(this);

        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        // Must be read before setUpViewPager, which builds the pages from this list.
        newsList = ActivityUtils.getArrayListFromIntentBundle("expandList", getIntent());

        setCustomTitle(channelName);
        setUpViewPager(mViewPager, mTabLayout);
    }

    // 本页只放标签页，基类的列表不在界面上，不加载
    @Override
    protected void prepareGetData() {
    }

}
