/*
 * Builds the news home screen: a ViewPager of channel pages with a custom-styled TabLayout, plus a
 * bottom popup that lists the floating audio player's queue. createFragments and createTitles both
 * read CommonUtils.getCustomChannel and must stay index-aligned, because setupTabItems labels tab
 * i with title i. onCreateView binds the views, onViewCreated builds the pager and then registers
 * on the Otto bus so that onChannelChanged can rebuild it, and onDestroyView unregisters. The
 * playlist icon toggles an add-to-list mode on page 0, which only takes effect when that page is a
 * NewsListFragment with a live adapter.
 */
package com.alnevia.app.news;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsFragment2;
import com.alnevia.app.dbuild.DSMainFragment;
import com.alnevia.app.dbuild.DyjyNewsFragment;
import com.alnevia.app.dbuild.HsysFragment;
import com.alnevia.app.dbuild.LMFragment;
import com.alnevia.app.dbuild.NewsHomeGridFragment;
import com.alnevia.app.dbuild.ProvinceNewsFragment;
import com.alnevia.app.dbuild.StudyNewsFragment;
import com.alnevia.app.news.city_channel.ChooseNewsChannelActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.FloatingAudioPlayer;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * showPop and cancel are the overridden callbacks. createChannelFragment hands this instance to
 * the list fragment as its clickListener, and updateAddListState sets it as that list adapter's
 * commonListener.
 */
public class NewsHomeFragment extends Fragment implements FloatingAudioPlayer.PlaylistCallback, NewsTopicAdapter.TopicListener {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.expansion)
    ImageView mExpansion;
    @Bind(R.id.vadio_list)
    ImageView mVadioList;

    /**
     * Replaced by a new instance on every rebuild; setupTabItems loops over its getCount(), so it
     * must be the adapter the TabLayout's pager currently holds.
     */
    private FragmentTitlePagerAdapter pagerAdapter;

    /**
     * 用于保存当前界面显示的Fragment实例
     */
    public List<Fragment> fragments;
    UserVo userInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Otto subscriber, called whenever a NewsBean is posted while this fragment is registered. The
     * event's contents are never read: the pages are rebuilt from whatever custom channel list is
     * stored at that moment.
     */
    @com.squareup.otto.Subscribe
    public void onChannelChanged(NewsBean news) {
        // A fresh adapter passed to setAdapter makes the ViewPager drop and rebuild every page,
        // rather than reusing pages of the old channel set.
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(createFragments());
        pagerAdapter.setTitles(createTitles());
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter, which discards the custom tab
        // views, so setupTabItems has to run again after it.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabItems(mTabLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_home, container, false);
        // Runs the generated ViewBinder, which fills mTabLayout, mViewPager, mExpansion and
        // mVadioList and attaches the two click handlers; onViewCreated relies on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so the bus is unregistered here too; otherwise a
        // later channel event would reach onChannelChanged and dereference the null mViewPager.
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userInfo = UserVo.getLoginUserInfo(getContext());
        if (null != userInfo) {
            "1".equals(userInfo.getHavePreview());
        }
        setupViewPager(mViewPager, mTabLayout);
        // Registration comes only after setupViewPager, so onChannelChanged runs with the views
        // and pagerAdapter already in place.
        EventBusHelper.getInstance().register(this);
    }

    /**
     * Builds the first adapter and the tabs. Its tab listener extends
     * ViewPagerOnTabSelectedListener but does not call super, so page switching comes from the
     * listener that setupWithViewPager installs; this one only restyles tabs.
     */
    public void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {

        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());

        pagerAdapter.setFragments(createFragments());
        pagerAdapter.setTitles(createTitles());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 8 pages on each side of the current one alive. With the 8 default channels
        // the greatest distance is 7, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(8);
        tabLayout.setupWithViewPager(viewPager);

        setupTabItems(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }
        });
    }

    /**
     * Tabs without a custom view, which exist before setupTabItems runs, are ignored. The pixel
     * dimensions are applied with COMPLEX_UNIT_PX, so they are not scaled a second time.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.getCustomView() == null)
            return;

        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);

        if (isSelected) {
            textView.setSelected(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.tab_selected_txtsize));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setSelected(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.tab_unselected_txtsize));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * getTabAt(i) returns a tab only after setupWithViewPager has created one per page, so this
     * must follow it. createTitles() is rebuilt on every pass, which means n channels cause n
     * reads of the stored channel list. Tab 0 is styled by hand because it is already selected
     * when the style listener is added, and no onTabSelected arrives for it.
     */
    public void setupTabItems(TabLayout tabLayout) {
        //适配xml中TabLayout的自定义item，自定义样式，控制字体
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            if (i == 0) {
                //设置第一个Tab默认已选中
                tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.tab_selected_txtsize));

                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(createTitles().get(i));
        }
    }

    /**
     * Maps each stored channel's content_id to a page type and also overwrites the fragments
     * field, whose entry 0 is the page used by updateAddListState and cancel. Any id not matched
     * below gets a generic feed page; for example, the list ["174", "999"] gives a
     * NewsListFragment and then a ChannelNewsFragment carrying "999".
     */
    private List<Fragment> createFragments() {
        fragments = new ArrayList<Fragment>();
        List<NewsBean> newsBeen = CommonUtils.getCustomChannel(getActivity());
        // One page is added per channel, in stored order, so page i lines up with title i from
        // createTitles.
        if (newsBeen != null && newsBeen.size() > 0) {
            for (int i = 0; i < newsBeen.size(); i++) {
                NewsBean newsBean = newsBeen.get(i);
                if ("174".equals(newsBean.getContent_id())) {
                    fragments.add(createChannelFragment("174"));
                } else if ("5940".equals(newsBean.getContent_id())) {
                    fragments.add(createRecommendFragment());
                } else if ("4065".equals(newsBean.getContent_id())) {
                    fragments.add(createBannerFragment());
                } else if ("1401".equals(newsBean.getContent_id())) {
                    fragments.add(createTopicFragment("1401"));
                } else if ("3080".equals(newsBean.getContent_id())) {
                    fragments.add(createVideoFragment("3080"));
                } else if ("217".equals(newsBean.getContent_id())) {
                    fragments.add(createBangYangFragment());
                } else if ("226".equals(newsBean.getContent_id())) {
                    fragments.add(createDsMainFragment());
                } else if ("pdlm".equals(newsBean.getContent_id())) {
                    fragments.add(createLmFragment());
                } else if ("220".equals(newsBean.getContent_id())) {
                    fragments.add(createProgramFragment());
                } else if ("218".equals(newsBean.getContent_id())) {
                    fragments.add(createHsysFragment("218"));
                } else if ("294".equals(newsBean.getContent_id())) {
                    fragments.add(createChannelGridFragment("294"));
                } else if ("214".equals(newsBean.getContent_id())
                        || "215".equals(newsBean.getContent_id())
                        || "224".equals(newsBean.getContent_id())) {
                    fragments.add(createChannelListFragment(newsBean.getContent_id()));
                } else
                    fragments.add(createFeedFragment(newsBean.getContent_id()));
            }
        } else {
            // Fallback when no channels are stored. It has 8 entries in the same order as
            // createTitles' fallback, and page 0 is a NewsListFragment, so the playlist add mode
            // also works here.
            fragments.add(createChannelFragment("174"));
            fragments.add(createVideoFragment("3080"));
            fragments.add(createFeedFragment("175"));
            fragments.add(createFeedFragment("181"));
            fragments.add(createFeedFragment("179"));
            fragments.add(createFeedFragment("180"));
            fragments.add(createFeedFragment("239"));
            fragments.add(createFeedFragment("177"));
        }
        return fragments;

    }

    /**
     * The count must equal createFragments' count for the same stored list. Otherwise
     * setupTabItems either asks for a missing title or leaves tabs unlabeled.
     */
    private List<String> createTitles() {
        List<String> titles = new ArrayList<String>();
        List<NewsBean> newsBeen = CommonUtils.getCustomChannel(getActivity());
        if (newsBeen != null && newsBeen.size() > 0) {

            for (int i = 0; i < newsBeen.size(); i++) {
                titles.add(newsBeen.get(i).getTitle());
            }
        } else {
            titles.add(getString(R.string.label_topic));
            titles.add(getString(R.string.label_dyjy_zt));
            titles.add(getString(R.string.label_top_rated_news));
            titles.add(getString(R.string.label_society));
            titles.add(getString(R.string.label_ms));
            titles.add(getString(R.string.label_cj));
            titles.add(getString(R.string.label_edu_sport));
            titles.add(getString(R.string.label_city_state));
        }
        return titles;


    }

    private LMFragment createLmFragment() {
        return new LMFragment();
    }

    private DyjyNewsFragment createProgramFragment() {
        return new DyjyNewsFragment();
    }

    /**
     * The popup edits this same list in place, removing beans and setting playing flags, so the
     * caller sees those changes.
     */
    @Override
    public void showPop(List<NewsBean> newsList) {
        showPlayPopup(newsList);
    }

    /**
     * Replaced on each showPlayPopup; the row, play-all and delete handlers refresh through this
     * field.
     */
    BaseRecyclerAdapter<NewsBean> playlistAdapter;
    /**
     * Tracks the vadio_list icon state: true while it is red and add mode is on. vadioListShow
     * toggles it, and the clear paths and cancel reset it.
     */
    boolean playlistVisible = false;

    /**
     * Inflates a vertical playlist with dividers in a full-width PopupWindow pinned to the bottom.
     * While the popup is shown the activity window is dimmed to alpha 0.5, and onDismiss sets it
     * back to 1.0.
     */
    private void showPlayPopup(List<NewsBean> newsList) {
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = layoutInflater.inflate(R.layout.pop_floatingview_playlist, null);
        RecyclerView rv_player_list = (RecyclerView) contentView.findViewById(R.id.rv_player_list);
        ImageView iv_header_delete = (ImageView) contentView.findViewById(R.id.iv_header_delete);
        View ly_play_all = contentView.findViewById(R.id.ly_play_all);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_player_list.setLayoutManager(linearLayoutManager);
        rv_player_list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playlistAdapter = new BaseRecyclerAdapter<NewsBean>(getContext(), newsList) {

            @Override
            public int layoutId() {
                return R.layout.player_pop_item_layout;
            }

            // A row whose bean is playing shows a red title and the animated indicator in place of
            // its number. Every other row shows its 1-based number, so position 0 reads "1".
            @Override
            public void covert(View view, final int position) {
                TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
                ImageView ic_plyering = (ImageView) view.findViewById(R.id.ic_plyering);
                // The GIF indicator is loaded for every row, even when it is hidden, with no disk
                // caching and no load animation.
                com.bumptech.glide.GifTypeRequest<Integer> integerRequestBuilder
                        = Glide.with(getContext())
                        .load(R.drawable.play)
                        .asGif();
                integerRequestBuilder.dontAnimate();
                integerRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                integerRequestBuilder.into(ic_plyering);

                tv_no.setText(String.valueOf(position + 1));
                tv_title.setText(newsList.get(position).getTitle());
                if (newsList.get(position).isPlaying()) {
                    tv_title.setTextColor(getResources().getColor(R.color.red));
                    ic_plyering.setVisibility(View.VISIBLE);
                    tv_no.setVisibility(View.GONE);
                } else {
                    tv_title.setTextColor(getResources().getColor(android.R.color.black));
                    ic_plyering.setVisibility(View.GONE);
                    tv_no.setVisibility(View.VISIBLE);
                }
                // Plays the tapped index and marks only that bean as playing; the adapter refresh
                // then recolors all rows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_title.setTextColor(getResources().getColor(R.color.red));
                        FloatingAudioPlayer.getInstance(getContext()).playAt(position);
                        for (int i = 0; i < newsList.size(); i++) {
                            if (i != position) {
                                newsList.get(i).setPlaying(false);
                            } else {
                                newsList.get(i).setPlaying(true);
                            }
                        }
                        if (playlistAdapter != null)
                            playlistAdapter.notifyDataSetChanged();
                    }
                });
                // The captured position stays valid because notifyDataSetChanged rebinds every row
                // after the removal. Example: with 3 items, deleting position 1 leaves 2, sets the
                // player count to "2", and plays the item that moved from index 2 to index 1. When
                // the list becomes empty, the popup closes and the full reset runs.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsList.remove(position);
                        FloatingAudioPlayer.getInstance(getContext()).listCountView.setText(newsList.size() + "");
                        FloatingAudioPlayer.getInstance(getContext()).playAt(position);
                        for (int i = 0; i < newsList.size(); i++) {
                            if (i != position) {
                                newsList.get(i).setPlaying(false);
                            } else {
                                newsList.get(i).setPlaying(true);
                            }
                        }
                        if (playlistAdapter != null)
                            playlistAdapter.notifyDataSetChanged();
                        if (newsList.size() == 0) {
                            popupWindow.dismiss();
                            setWindowAlpha(1.0f);
                            mVadioList.setColorFilter(Color.BLACK);
                            playlistVisible = false;
                            updateAddListState(false);
                            FloatingAudioPlayer.getInstance(getContext()).clearAll();
                        }

                    }
                });
            }
        };
        rv_player_list.setAdapter(playlistAdapter);
        // The positive button only closes the dialog. The negative button performs the same reset
        // as deleting the last row: it closes the popup, restores alpha, turns the icon black,
        // leaves add mode and clears the player.
        iv_header_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("清空当前播放列表?");
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("清空", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        popupWindow.dismiss();
                        setWindowAlpha(1.0f);
                        mVadioList.setColorFilter(Color.BLACK);
                        playlistVisible = false;
                        updateAddListState(false);
                        FloatingAudioPlayer.getInstance(getContext()).clearAll();
                    }
                });
                builder.show();
            }
        });
        // Starts playback at index 0 and marks only the first bean as playing.
        ly_play_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FloatingAudioPlayer.getInstance(getContext()).playAt(0);
                for (int i = 0; i < newsList.size(); i++) {
                    if (i == 0)
                        newsList.get(i).setPlaying(true);
                    else
                        newsList.get(i).setPlaying(false);
                }
                if (playlistAdapter != null)
                    playlistAdapter.notifyDataSetChanged();
            }
        });
        //设置弹窗的焦点,如果为false,点击返回键不起作用
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pairs with setWindowAlpha(1.0f) in onDismiss, so the dim is lifted however the popup
        // closes.
        setWindowAlpha(0.5f);
        // Example: a screen height of 1920 px gives a popup height of 1536 px.
        popupWindow.setHeight((int) (screenHeight * 0.8));

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // mVadioList supplies only the window to attach to; Gravity.BOTTOM with zero offsets puts
        // the popup at the bottom of the screen.
        popupWindow.showAtLocation(mVadioList, Gravity.BOTTOM, 0, 0);
        TextView tv_pop_close = (TextView) contentView.findViewById(R.id.tv_pop_close);
        tv_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(1.0f);
            }
        });
        // 窗口消失时更改窗口的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }

    /**
     * Turns off add mode on page 0 by clearing showAddList and addFlag on each bean. It requires
     * page 0 to be a NewsListFragment, as built by createChannelFragment. The icon reset and
     * refresh happen only when that list is non-empty.
     */
    @Override
    public void cancel() {
        if (((NewsListFragment) fragments.get(0)).adapter != null) {
            ((NewsListFragment) fragments.get(0)).showAddList = false;
            if (((NewsListFragment) fragments.get(0)).adapter.getNewsList().size() > 0) {
                for (NewsBean bean :
                        ((NewsListFragment) fragments.get(0)).adapter.getNewsList()) {
                    bean.setShowAddList(false);
                    bean.setAddFlag(false);
                }
                mVadioList.setColorFilter(Color.BLACK);
                playlistVisible = false;
                ((NewsListFragment) fragments.get(0)).adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reached through the debounced click listener that the generated binder attaches to the
     * expansion icon.
     */
    @OnClick(R.id.expansion)
    public void dd() {
        ActivityUtils.startActivity(getActivity(), ChooseNewsChannelActivity.class);
    }

    /**
     * 设置窗口背景的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, so 0.5 fades everything behind the popup.
        // FLAG_DIM_BEHIND is added on every call and is not cleared by this class.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The channel id travels under "key_channel_id", the same key string the other channel
     * factories use.
     */
    public ChannelNewsFragment createFeedFragment(String channelId) {
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);

        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsChannelFragment createTopicFragment(String channelId) {
        NewsChannelFragment fragment = new NewsChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public StudyNewsFragment createBannerFragment() {
        StudyNewsFragment fragment = new StudyNewsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * channelId is not passed on; the fragment is created without arguments.
     */
    public HsysFragment createHsysFragment(String channelId) {
        return new HsysFragment();
    }

    public NewsHomeListFragment createRecommendFragment() {
        NewsHomeListFragment fragment = new NewsHomeListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ProvinceNewsFragment createBangYangFragment() {
        ProvinceNewsFragment fragment = new ProvinceNewsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DSMainFragment createDsMainFragment() {
        return new DSMainFragment();
    }

    public ChannelNewsFragment2 createVideoFragment(String channelId) {
        ChannelNewsFragment2 fragment = new ChannelNewsFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public com.alnevia.app.dbuild.ChannelNewsFragment createChannelListFragment(String channelId) {
        com.alnevia.app.dbuild.ChannelNewsFragment fragment = new com.alnevia.app.dbuild.ChannelNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsHomeGridFragment createChannelGridFragment(String channelId) {
        NewsHomeGridFragment newsHomeGridFragment = new NewsHomeGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);

        newsHomeGridFragment.setArguments(bundle);
        return newsHomeGridFragment;
    }

    /**
     * The only factory that sets this fragment as the page's clickListener, which lets the page
     * call back into the home screen.
     */
    public NewsListFragment createChannelFragment(String channelId) {
        NewsListFragment newsListFragment = new NewsListFragment();
        newsListFragment.clickListener = this;
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    /**
     * The first press turns the icon red and enables add mode on page 0. The second press turns it
     * black, disables add mode and clears the floating player completely.
     */
    @OnClick(R.id.vadio_list)
    public void vadioListShow() {
        if (!playlistVisible) {
            mVadioList.setColorFilter(Color.RED);
            playlistVisible = true;
            updateAddListState(true);
        } else {
            mVadioList.setColorFilter(Color.BLACK);
            playlistVisible = false;
            updateAddListState(false);
            FloatingAudioPlayer.getInstance(getContext()).clearAll();
        }
    }

    /**
     * Does nothing unless page 0 is a NewsListFragment whose adapter already exists. If that
     * adapter's list is empty, the flag and listener are still set, but no bean is changed and no
     * refresh happens.
     */
    public void updateAddListState(boolean showAddList) {
        if (fragments.get(0) instanceof NewsListFragment && ((NewsListFragment) fragments.get(0)).adapter != null) {
            ((NewsListFragment) fragments.get(0)).showAddList = showAddList;
            ((NewsListFragment) fragments.get(0)).adapter.commonListener = this;
            if (((NewsListFragment) fragments.get(0)).adapter.getNewsList().size() > 0) {
                for (NewsBean bean :
                        ((NewsListFragment) fragments.get(0)).adapter.getNewsList()) {
                    bean.setShowAddList(showAddList);
                }
                ((NewsListFragment) fragments.get(0)).adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clamps the index to the range 0 to count-1 and needs an adapter to be set. With 8 pages, a
     * request for 10 becomes 7 and a request for -3 becomes 0.
     */
    public void setCurrentPage(int currentPage) {
        if (currentPage < 0) currentPage = 0;
        if (currentPage >= mViewPager.getAdapter().getCount()) currentPage = mViewPager.getAdapter().getCount() - 1;
        mViewPager.setCurrentItem(currentPage);
    }
}
