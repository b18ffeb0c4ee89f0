/*
 * Shows a tabbed news screen for the channel id taken from the launching intent, plus three image
 * shortcuts that open other screens or a browser. onCreate reads the id, inflates the layout,
 * binds views, loads the shortcut images and then builds the pager. setUpViewPager creates an
 * empty FragmentTitlePagerAdapter and starts the channel request. The request's callback appends
 * one tab per returned item and refreshes the adapter. The adapter and the bound views are shared
 * by these steps, so binding must finish before initView and setUpViewPager run.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.DgdzdjtListActivity;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 新闻-列表
 */
public class DGDZNewsListActivity extends BaseActionBarActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    public ViewPager mViewPager;

    @Bind(R.id.iv_dgdz_dz)
    ImageView ivDgdzDz;

    @Bind(R.id.iv_dgdz_djt)
    ImageView ivDgdzDjt;

    @Bind(R.id.iv_dgdz_zszc)
    ImageView ivDgdzZszc;

    public FragmentTitlePagerAdapter adapter;

    private String channelId;

    List<NewsBean> newsList;

    /**
     * The response data is cast straight to a JsonArray and parsed by Gson into NewsBean items.
     * Each item's title becomes a tab label, and its content id becomes the channel id of a new
     * ChannelNewsFragment, so titles and fragments stay at matching indexes; three items give
     * three tabs in server order. On failure, null data or an empty list, nothing is added and the
     * pager keeps no pages.
     */
    private void initData() {
        NewsApi.loadChannelNews(channelId, new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData response, boolean isSuccess) {
                if(isSuccess && response.getData() != null){
                    JsonArray jsonArray = (JsonArray) response.getData();
                    newsList = ActivityUtils.kGson.fromJson(jsonArray, new TypeToken<List<NewsBean>>() {}.getType());
                    if( newsList != null && newsList.size() > 0 ) {
                        for (int i = 0; i < newsList.size(); i++) {
                            adapter.getTitles().add(newsList.get(i).getTitle());
                            adapter.getFragments().add(getSingleFragment(newsList.get(i).getContent_id()));
                        }
                        // Called once, after both lists are filled, so the pager and the linked
                        // tabs refresh with all new pages together.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 要取消ButterKnife的绑定
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind clears the bound view fields (see the binder's unbind), so nothing may touch
        // those views afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each shortcut image gets its own request chain, started from this activity with a remote
     * image path. The drawable of the same name is passed to both placeholder and error before the
     * chain ends on the bound view, so ButterKnife.bind must have run first.
     */
    private void initView() {
        String url = "https://portal.example/climg/mobileResouce//dgdz_dz.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).load(url).asBitmap();
        requestBuilder.fitCenter();
        requestBuilder.placeholder(R.drawable.dgdz_dz);
        requestBuilder.error(R.drawable.dgdz_dz);
        requestBuilder.into(ivDgdzDz);

        String urlDjt = "https://portal.example/climg/mobileResouce//dgdz_djt.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilderDjt = com.bumptech.glide.Glide.with(this).load(urlDjt).asBitmap();
        requestBuilderDjt.fitCenter();
        requestBuilderDjt.placeholder(R.drawable.dgdz_djt);
        requestBuilderDjt.error(R.drawable.dgdz_djt);
        requestBuilderDjt.into(ivDgdzDjt);

        String urlZszc = "https://portal.example/climg/mobileResouce//dgdz_zszc.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilderZszc = com.bumptech.glide.Glide.with(this).load(urlZszc).asBitmap();
        requestBuilderZszc.fitCenter();
        requestBuilderZszc.placeholder(R.drawable.dgdz_zszc);
        requestBuilderZszc.error(R.drawable.dgdz_zszc);
        requestBuilderZszc.into(ivDgdzZszc);
    }

    /**
     * 初始化ViewPager
     */
    private void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // The adapter must exist before initData, because the response callback appends directly
        // into its title and fragment lists.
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
                // Tab positions equal page indexes because both come from the same adapter lists.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick(R.id.iv_dgdz_djt)
    public void dgdzDjt() {
        // Passes a fixed channel id and a fixed title through openDangZhangDangGuiChannel.
        openDangZhangDangGuiChannel("1402", "\u515a\u7ae0\u515a\u89c4\u5927\u8bb2\u5802");
    }

    public void openDangZhangDangGuiChannel(String channelId, String channelTitle) {
        Bundle bundle = new Bundle();
        // These are the keys DgdzdjtListActivity reads for its id and its name.
        bundle.putString("key_channel_id", channelId);
        bundle.putString("key_channel_name", channelTitle);
        ActivityUtils.startActivity(DGDZNewsListActivity.this, DgdzdjtListActivity.class, bundle);
    }

    @OnClick(R.id.iv_dgdz_dz)
    public void dgdzDz(){
        NewsBean newsBean = new NewsBean();

        Bundle bundle = new Bundle();
        // The bean is freshly built with no fields set; the page address and an empty title travel
        // beside it.
        bundle.putSerializable("bean", newsBean);
        bundle.putString("url", "https://portal.example/news/dz/24955.jhtml");
        bundle.putString("title", "");
        ActivityUtils.startActivity(this, TbsNewsDetailActivity.class, bundle);
    }

    @OnClick(R.id.iv_dgdz_zszc)
    public void dgdzZszc() {
        CommonUtils.openUrlWithBrowser(DGDZNewsListActivity.this, "https://www.12371.cn/special/zszc/dzdg/");
    }

    /**
     * 返回一个fragment对象
     */
    public ChannelNewsFragment getSingleFragment(String channelId) {
        Bundle args = new Bundle();
        // Storing the id in arguments, under the same key onCreate reads, lets a re-created
        // fragment still find its channel.
        args.putString("key_channel_id", channelId);
        ChannelNewsFragment listFragment = new ChannelNewsFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; if the intent lacks the key this is null, and that null goes
        // unchanged into the news request.
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dgdz_new_list_layout);
        ButterKnife.bind(this);

        initView();

        setUpViewPager(mViewPager, mTabLayout);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
