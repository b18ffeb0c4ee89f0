/*
 * Shows a channel's news as swipeable tabs, one fragment per item. onCreate reads the channel id
 * and name from the intent, sets the title and calls setUpViewPager. setUpViewPager creates the
 * pager adapter, starts the channel request and wires the adapter to the pager and tabs. When the
 * request succeeds, its callback parses a JSON array into NewsBean items. It then appends a title
 * and a ChannelNewsFragment for each item and refreshes the adapter.
 */
package com.alnevia.app.news;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EducationListActivity extends TBasePageListActivity<Object> {

    /**
     * Shared between setUpViewPager and the request callback, which fills its title and fragment
     * lists in step.
     */
    public FragmentTitlePagerAdapter adapter;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;


    private String channelId;
    private String channelName;

    /**
     * Holds the last parsed response; each item becomes one tab, in response order.
     */
    List<NewsBean> newsList;

    private void initData() {
        NewsApi.loadChannelNews(channelId, new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData httpResponseData, boolean isSuccess) {
                // Failure or a null payload adds no tabs, so the pager stays empty.
                if (isSuccess && httpResponseData.getData() != null) {
                    JsonArray dataList = (JsonArray) httpResponseData.getData();
                    newsList = ActivityUtils.kGson.fromJson(dataList, new TypeToken<List<NewsBean>>() {
                    }.getType());
                    // An empty array adds nothing. Titles and fragments are added pairwise, so tab
                    // i always shows fragment i.
                    if (newsList != null && newsList.size() > 0) {
                        for (int i = 0; i < newsList.size(); i++) {
                            adapter.getTitles().add(newsList.get(i).getTitle());
                            adapter.getFragments().add(getSingleFragment(newsList.get(i).getContent_id()));
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

    }

    /**
     * 初始化ViewPager和Tabs的数据信息
     *
     * @param viewPager
     * @param tabLayout
     */
    private void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // The adapter must exist before initData, because the callback writes into it.
        adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        initData();

        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs keep their
        // fragments when swiped away.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        // Removes the listeners that setupWithViewPager installed, so only the listener below
        // reacts to tab taps.
        tabLayout.clearOnTabSelectedListeners();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The argument is stored under "key_channel_id", even though callers pass a news item's
     * content id.
     */
    public ChannelNewsFragment getSingleFragment(String channelType) {
        Bundle args = new Bundle();
        args.putString("key_channel_id", channelType);
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_new_list_layout);
        ButterKnife.bind(this);
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        setCustomTitle(channelName);
        // Runs after ButterKnife.bind, because it needs the bound pager and tab views to be
        // non-null.
        setUpViewPager(mViewPager, mTabLayout);
    }

    // 本页只放标签页，基类的列表不在界面上，不加载
    @Override
    protected void prepareGetData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
