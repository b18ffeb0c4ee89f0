/*
 * Builds a home screen with a six-page tab strip over a CustomViewPager and a row of shortcut
 * views, each opening a list, web page or message screen. onCreateView inflates the layout and
 * lets ButterKnife fill the bound fields. onViewCreated then calls setupTabs, which fills
 * pagerAdapter, attaches it to the pager and tab strip, and gives each tab a custom view whose
 * text style follows selection. The child pages come from the create methods and get their
 * settings through argument bundles. The shortcut click handlers pass a channel id and name in a
 * bundle to ActivityUtils.startActivity. selectPage needs setupTabs to have set the pager's
 * adapter first.
 */
package com.alnevia.app.dbuild;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.common.CustomViewPager;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.my_message.DsMessageActivity;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

public class DbuildHomeFragment extends Fragment {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public CustomViewPager mViewPager;
    @Bind(R.id.dyzs_rd)
    TextView dyzsRd;
    /**
     * Holds the six pages in the order they are added; the tab loop reads titles back from it by
     * index, so the order of the addFragment calls decides which title each tab shows.
     */
    public FragmentTitlePagerAdapter pagerAdapter;

    private void setupTabs(CustomViewPager viewPager, TabLayout tabLayout) {
        // Uses the child fragment manager, so the pages belong to this fragment and follow its
        // lifecycle rather than the activity's.
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(createWebFragment(), getString(R.string.label_yundx_pxb));
        pagerAdapter.addFragment(createDataFragment("resource"), getString(R.string.label_resouce));
        pagerAdapter.addFragment(createDataFragment("teacher"), getString(R.string.label_teacher));
        pagerAdapter.addFragment(createTrainingFragment(), getString(R.string.label_training_position));
        pagerAdapter.addFragment(createYjFragment(), getString(R.string.label_dyjy_yj));
        pagerAdapter.addFragment(createLmFragment(), getString(R.string.label_dyjy_lm));

        viewPager.setAdapter(pagerAdapter);
        // With six pages, a limit of 5 keeps every page alive once created, so switching tabs
        // never rebuilds a page.
        viewPager.setOffscreenPageLimit(5);
        // Tabs are created from the adapter's pages here, so the styling loop below must come
        // after this call; getTabCount then matches the six added pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Keeps the pager in step with the tapped tab and restyles it; the unselected
                // callback restyles the tab that lost focus, so exactly one tab looks selected.
                mViewPager.setCurrentItem(tab.getPosition());
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each tab gets the tablayout_item view and its title from pagerAdapter at the same index;
        // only index 0 is styled by hand as selected, matching what updateTabStyle(tab, true)
        // would apply, because the first page is the one shown at start.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            if (i == 0) {

                tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                        .getDimensionPixelSize(R.dimen.tab_selected_txtsize));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(pagerAdapter.getTitles().get(i));

        }
    }

    /**
     * Sets the selected state, a pixel text size from the matching dimension, and a bold or normal
     * face on the tv_tab view inside a tab's custom view, so it relies on setupTabs having given
     * every tab that view.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (selected) {
            textView.setSelected(true);
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels;
            // passing that value as sp or dp would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                    .getDimensionPixelSize(R.dimen.tab_selected_txtsize));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setSelected(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                    .getDimensionPixelSize(R.dimen.tab_unselected_txtsize));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Makes a DataBaseFragment whose "tabFlag" argument is the given string; setupTabs creates two
     * of them, with "resource" and "teacher".
     */
    public DataBaseFragment createDataFragment(String tabFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("tabFlag", tabFlag);
        DataBaseFragment fragment = new DataBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The web page is handed over under the "url" argument key, which WebViewFragment reads.
     */
    public WebViewFragment createWebFragment() {
        String url = "https://portal.example/trainee/mobile/index.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets an empty argument bundle, so getArguments() on this page returns a bundle rather than
     * null.
     */
    public NewsListFragment createTrainingFragment() {
        Bundle bundle = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private LMFragment createLmFragment() {
        return new LMFragment();
    }

    private DyjyNewsFragment createYjFragment() {
        return new DyjyNewsFragment();
    }

    /**
     * Clamps pageIndex into 0 to count-1 before switching; with six pages, -2 becomes 0 and 9
     * becomes 5.
     */
    public void selectPage(int pageIndex) {
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        if (pageIndex >= mViewPager.getAdapter().getCount()) {
            pageIndex = mViewPager.getAdapter().getCount() - 1;
        }
        mViewPager.setCurrentItem(pageIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ykt_home, container, false);
        ButterKnife.bind(this, v);
        // The dyzs_rd shortcut is hidden as soon as it is bound, so gotoRd stays wired but cannot
        // be tapped while the view is gone.
        dyzsRd.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view is destroyed; the fragment can outlive its view,
        // and the fields are filled again on the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupTabs runs here because it needs mViewPager and mTabLayout, which the ButterKnife
        // binding in onCreateView has just filled.
        setupTabs(mViewPager, mTabLayout);

    }

    /**
     * Opens ChannelNewsListActivity with a fixed channel id and the dzdg label as its name; gotoDG
     * delegates to it.
     */
    public void openDzdgChannel() {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "1401");
        bundle.putString("key_channel_name", getString(R.string.label_dyjy_dzdg));
        ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);

    }

    @OnClick(R.id.dyzs_dg)
    public void gotoDG() {
        openDzdgChannel();
    }

    /**
     * The shortcut handlers differ only in channel id, name string and target: gotoZS, gotoXF,
     * gotoRd and gotoWD open NewsListActivity, while gotoDG and gotoDK open
     * ChannelNewsListActivity, all using the key_channel_id and key_channel_name keys.
     */
    @OnClick(R.id.label_ds_ddzs)
    public void gotoZS() {
        Bundle bundle = new Bundle();

        bundle.putString("key_channel_id", "224");
        bundle.putString("key_channel_name", getString(R.string.label_ds_ddzs));
        ActivityUtils.startActivity(getActivity(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.dyzs_xf)
    public void gotoXF() {
        Bundle bundle = new Bundle();

        bundle.putString("key_channel_id", "225");
        bundle.putString("key_channel_name", getString(R.string.label_ds_xf));
        ActivityUtils.startActivity(getActivity(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.dyzs_rd)
    public void gotoRd() {
        Bundle bundle = new Bundle();

        bundle.putString("key_channel_id", "222");
        bundle.putString("key_channel_name", getString(R.string.label_ds_hot));
        ActivityUtils.startActivity(getActivity(), NewsListActivity.class, bundle);
    }

    /**
     * Unlike the channel shortcuts, this one opens a page bundled in the app's assets, passing it
     * under the "url" and "title" keys that WebViewShowActivity reads.
     */
    @OnClick(R.id.dyzs_dt)
    public void gotoDT() {
        Bundle bundle = new Bundle();
        String url = "file:///android_asset/ykt/ykt_dt.html";

        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.label_ds_dt));
        ActivityUtils.startActivity(getActivity(), WebViewShowActivity.class, bundle);
    }

    @OnClick(R.id.dyzs_wd)
    public void gotoWD() {
        Bundle bundle = new Bundle();

        bundle.putString("key_channel_id", "227");
        bundle.putString("key_channel_name", getString(R.string.label_ds_wd));
        ActivityUtils.startActivity(getActivity(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.label_dyjy_dk)
    public void gotoDK() {
        Bundle bundle = new Bundle();

        bundle.putString("key_channel_id", "215");
        bundle.putString("key_channel_name", getString(R.string.label_dyjy_dk));
        ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);
    }

    /**
     * Opens DsMessageActivity with no bundle.
     */
    @OnClick(R.id.dyzs_ds)
    public void gotoDS() {
        ActivityUtils.startActivity(getActivity(), DsMessageActivity.class);
    }
}
