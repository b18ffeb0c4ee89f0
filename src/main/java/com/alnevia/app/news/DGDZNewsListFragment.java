/*
 * Hosts the same tabbed channel news and three image shortcuts as DGDZNewsListActivity, but inside
 * a fragment whose channel id comes from its arguments. onCreate reads the id, onCreateView
 * inflates and binds the layout and loads the shortcut images, and onViewCreated builds the pager.
 * That pager setup creates an empty adapter and starts the request, whose callback fills it.
 * Because setup runs in onViewCreated and unbinding in onDestroyView, each new view gets a fresh
 * adapter and a fresh request.
 */
package com.alnevia.app.news;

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

import com.alnevia.app.R;
import com.alnevia.app.dbuild.DgdzdjtListActivity;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DGDZNewsListFragment extends Fragment {

    public FragmentTitlePagerAdapter adapter;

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

    private String channelId;

    List<NewsBean> newsList;

    /**
     * Needs the bound image views, so it runs only after ButterKnife.bind in onCreateView. Each
     * chain starts from this fragment's context, and the matching drawable is passed to both
     * placeholder and error before the chain ends on its view.
     */
    private void init() {
        String url = "https://portal.example/climg/mobileResouce//dgdz_dz.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(url).asBitmap();
        requestBuilder.fitCenter();
        requestBuilder.placeholder(R.drawable.dgdz_dz);
        requestBuilder.error(R.drawable.dgdz_dz);
        requestBuilder.into(ivDgdzDz);

        String urlDjt = "https://portal.example/climg/mobileResouce//dgdz_djt.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilderDjt = com.bumptech.glide.Glide.with(getContext()).load(urlDjt).asBitmap();
        requestBuilderDjt.fitCenter();
        requestBuilderDjt.placeholder(R.drawable.dgdz_djt);
        requestBuilderDjt.error(R.drawable.dgdz_djt);
        requestBuilderDjt.into(ivDgdzDjt);

        String urlZszc = "https://portal.example/climg/mobileResouce//dgdz_zszc.png";
        com.bumptech.glide.BitmapRequestBuilder requestBuilderZszc = com.bumptech.glide.Glide.with(getContext()).load(urlZszc).asBitmap();
        requestBuilderZszc.fitCenter();
        requestBuilderZszc.placeholder(R.drawable.dgdz_zszc);
        requestBuilderZszc.error(R.drawable.dgdz_zszc);
        requestBuilderZszc.into(ivDgdzZszc);
    }

    /**
     * Parses the JSON array into NewsBean items and adds, per item, its title and a
     * ChannelNewsFragment keyed by its content id. The two adapter lists therefore stay equal in
     * length; five items give five tabs. A failed request, null data or an empty list leaves the
     * pager empty.
     */
    private void loadNews() {
        final FragmentTitlePagerAdapter requestAdapter = adapter;
        NewsApi.loadChannelNews(channelId, new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData response, boolean isSuccess) {
                if(isSuccess && response.getData() != null && requestAdapter == adapter){
                    JsonArray jsonArray = (JsonArray) response.getData();
                    newsList = (List<NewsBean>) ActivityUtils.kGson.fromJson(jsonArray, new TypeToken<List<NewsBean>>() {}.getType());
                    if( newsList != null && newsList.size() > 0 ) {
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
     * 初始化ViewPager
     */
    private void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // The child fragment manager is used because the pages live inside this fragment; the
        // adapter must exist before loadNews so the callback can append to it.
        adapter = new FragmentTitlePagerAdapter(
                getChildFragmentManager());

        loadNews();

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
                // Moves the pager to the chosen tab's index, which matches because tabs are built
                // from the same adapter.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick(R.id.iv_dgdz_djt)
    public void dgdzDjt() {
        // Sends a fixed channel id and fixed title to openChannel.
        openChannel("1402", "\u515a\u7ae0\u515a\u89c4\u5927\u8bb2\u5802");
    }

    @OnClick(R.id.iv_dgdz_dz)
    public void dgdzDz(){
        NewsBean newsBean = new NewsBean();

        Bundle bundle = new Bundle();
        // An empty NewsBean is sent with a fixed page address and an empty title.
        bundle.putSerializable("bean", newsBean);
        bundle.putString("url", "https://portal.example/news/dz/24955.jhtml");
        bundle.putString("title", "");
        ActivityUtils.startActivity(getActivity(), TbsNewsDetailActivity.class, bundle);
    }

    @OnClick(R.id.iv_dgdz_zszc)
    public void dgdzZszc() {
        // Opens a fixed external address through CommonUtils.
        CommonUtils.openUrlWithBrowser(getContext(), "https://www.12371.cn/special/zszc/dzdg/");
    }

    /**
     * 返回一个fragment对象
     */
    public ChannelNewsFragment getSingleFragment(String channelId) {
        Bundle args = new Bundle();
        // The id travels in arguments under the same key this class reads in onCreate.
        args.putString("key_channel_id", channelId);
        ChannelNewsFragment listFragment = new ChannelNewsFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    public void openChannel(String channelId, String channelTitle) {
        Bundle bundle = new Bundle();
        // Keys match those that the list screens read back for the channel id and name.
        bundle.putString("key_channel_id", channelId);
        bundle.putString("key_channel_name", channelTitle);
        ActivityUtils.startActivity(getContext(), DgdzdjtListActivity.class, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // getArguments must be non-null here, or this throws; when the key is missing the id
        // becomes an empty string instead of null.
        this.channelId = getArguments().getString("key_channel_id", "");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dgdz_new_list_layout, container, false);

        // Binds against the inflated view rather than the activity, because the fragment owns this
        // layout.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView pairs with binding in onCreateView, so the fields are cleared
        // whenever the view is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the bound pager and tab layout exist only after onCreateView returns.
        setUpViewPager(mViewPager, mTabLayout);
    }
}
