/*
 * Lets the user edit which news channels appear, in two grids: chosen channels on top, which can
 * be reordered by drag or removed, and channels still on offer below, which move up on tap. Both
 * grids share list objects with this activity, so every change is made on the lists and then
 * followed by notifyDataSetChanged. Three requests fill the screen: external links for a third
 * list, the saved selection, and the channels on offer. Both channel callbacks end in
 * refreshChannelLists, which drops selected channels from the offered list. The save menu item
 * posts the chosen ids and, on success, stores them locally and closes.
 */
package com.alnevia.app.news.city_channel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.news.HeaderFooterAdapter;
import com.alnevia.app.news.ListDividerDecoration;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsPreviewActivity;
import com.alnevia.app.news.WebSiteAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseNewsChannelActivity extends BaseActionBarActivity {

    private SelectedChannelAdapter selectedAdapter;
    private RecommendChannelAdapter recommendAdapter;
    /**
     * Chosen channels for the top grid; reassigned once the saved selection loads, so the adapter
     * must be handed the new list through setItems.
     */
    private List<NewsBean> selectedChannels = new ArrayList<>();
    /**
     * Built-in channels filled in initData; appended to the selection when fewer than two are
     * saved, and always added to the offered list.
     */
    private List<NewsBean> defaultChannels = new ArrayList<>();
    /**
     * Channels of type qbpd or mrpd removed from the top grid land here, kept sorted by content
     * id, and do not go back to the bottom grid.
     */
    private List<NewsBean> fixedChannels = new ArrayList<>();
    /**
     * Same as fixedChannels, for removed channels of type yktpd.
     */
    private List<NewsBean> specialChannels = new ArrayList<>();
    /**
     * Channels offered in the bottom grid; top-grid removals of any other type are added back
     * here.
     */
    private List<NewsBean> otherChannels = new ArrayList<>();
    private WebSiteAdapter webSiteAdapter;
    HeaderFooterAdapter headerAdapter;
    /**
     * Set in onCreate before initView, which reads it to show or hide the preview entry in the
     * footer.
     */
    private boolean hasPreview = false;

    @Bind(R.id.recyle_top)
    RecyclerView mRecyleTop;
    @Bind(R.id.recyle_bottom)
    RecyclerView mRecyleBottom;
    @Bind(R.id.recyclerview_other_link)
    RecyclerView mRecyclerviewOtherLink;

    ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_channels);
        ButterKnife.bind(this);
        UserVo userVo=UserVo.getLoginUserInfo(this);

        // Preview stays off when no user is logged in or the flag is anything other than "1".
        if(userVo!=null&&"1".equals(userVo.getHavePreview())){
            hasPreview=true;
        }
        // Order matters: initView creates the adapters that setupListeners attaches listeners to
        // and that the initData callbacks refresh.
        initView();
        setupListeners();
        initData();
    }

    /**
     * Builds the eight built-in channels first, because the callbacks below copy defaultChannels
     * into the selection and the offered list; each has channel_type "1" and a fixed content id.
     */
    private void initData() {

        NewsBean channel = new NewsBean();
        channel.setTitle("热点");
        channel.setContent_id("174");
        channel.setChannel_type("1");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("专栏");
        channel.setChannel_type("1");
        channel.setContent_id("3080");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("国际");
        channel.setContent_id("175");
        channel.setChannel_type("1");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("社会");
        channel.setChannel_type("1");
        channel.setContent_id("181");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("民生");
        channel.setChannel_type("1");
        channel.setContent_id("179");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("财经");
        channel.setChannel_type("1");
        channel.setContent_id("180");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setTitle("文体");
        channel.setChannel_type("1");
        channel.setContent_id("239");
        defaultChannels.add(channel);
        channel = new NewsBean();
        channel.setChannel_type("1");
        channel.setTitle("市州");
        channel.setContent_id("177");
        defaultChannels.add(channel);


        // The wrapping headerAdapter is the one notified, since it is the adapter actually set on
        // the link RecyclerView.
        XxwhRemoteApi.getNewsList("2459", new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> list, boolean isSuccess) {
                if (isSuccess && list != null) {
                    webSiteAdapter.setItems(list);
                    headerAdapter.notifyDataSetChanged();
                }
            }
        });

        // Success of this request gates loading the selection, which comes from
        // CommonUtils.getCustomChannel rather than from the response list.
        XxwhRemoteApi.getChannelHasNews(new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> selectedItems, boolean isSuccess) {
                if (isSuccess && selectedItems != null) {
                    selectedChannels = CommonUtils.getCustomChannel(mContext);
                    if (selectedChannels != null) {
                        // Fewer than two saved channels get all defaults appended, e.g. one saved
                        // channel becomes nine entries.
                        if (selectedChannels.size() < 2) {
                            selectedChannels.addAll(defaultChannels);
                        }
                    } else {

                        selectedChannels = new ArrayList<>();
                        selectedChannels.addAll(defaultChannels);
                    }
                    refreshChannelLists();
                }
            }
        });
        XxwhRemoteApi.getChannelNews("2839", new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> items, boolean isSuccess) {
                if (isSuccess && items != null) {
                    // otherChannels now points at the response list itself, so later edits change
                    // that list directly.
                    otherChannels = items;
                    if (otherChannels == null) {
                        otherChannels = new ArrayList<>();
                    }
                    // Defaults are offered as well; any that are already selected are removed by
                    // refreshChannelLists once both channel callbacks have run, in either order.
                    otherChannels.addAll(defaultChannels);

                    refreshChannelLists();

                }
            }
        });
    }

    private void initView() {

        GridLayoutManager gridLayoutManagerNo = new GridLayoutManager(getApplicationContext(), 4);
        // Built on the initial empty list; refreshChannelLists later hands over the loaded one.
        selectedAdapter = new SelectedChannelAdapter(selectedChannels, getApplication());
        mRecyleTop.setLayoutManager(gridLayoutManagerNo);

        // Drag and swipe on the top grid go through ChannelTouchCallback to selectedAdapter's move
        // and dismiss hooks; itemTouchHelper is kept for the long-press handler.
        ItemTouchHelper.Callback callback = new ChannelTouchCallback(selectedAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyleTop);
        mRecyleTop.setAdapter(selectedAdapter);
        recommendAdapter = new RecommendChannelAdapter(getApplication(), otherChannels);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        mRecyleBottom.setLayoutManager(gridLayoutManager);
        mRecyleBottom.setAdapter(recommendAdapter);

        webSiteAdapter = new WebSiteAdapter(this);
        mRecyclerviewOtherLink.addItemDecoration(new ListDividerDecoration(this, 0));
        webSiteAdapter.setOnItemClickListener(new WebSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes webSiteAdapter's items directly, and the item's link opens
                // in a browser.
                CommonUtils.openUrlWithBrowser(ChooseNewsChannelActivity.this, webSiteAdapter.getItems().get(position).getLink());
            }
        });
        mRecyclerviewOtherLink.setLayoutManager(new GridLayoutManager(this, 2));
        // Wraps the link adapter so the footer view can follow the link items.
        headerAdapter = new HeaderFooterAdapter<>(webSiteAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.wx_layout, null);
        View preview=footView.findViewById(R.id.label_follow_preview);
        View previewLine=footView.findViewById(R.id.preview_line);

        // The preview label and its divider line are visible only for users with the preview flag.
        if (hasPreview) {
            preview.setVisibility(View.VISIBLE);
            previewLine.setVisibility(View.VISIBLE);
        } else {
            preview.setVisibility(View.GONE);
            previewLine.setVisibility(View.GONE);
        }
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext,NewsPreviewActivity.class) ;
            }
        });

        // Tapping the footer opens a fixed address joined with a string resource in a browser.
        footView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CommonUtils.openUrlWithBrowser(ChooseNewsChannelActivity.this, "https://cms.news-portal.example/news/"+getString(R.string.url_csbxf_wx));
            }
        });
        headerAdapter.addFooterView(footView);
        mRecyclerviewOtherLink.setAdapter(headerAdapter);


    }

    /**
     * Wires the two grids so a channel moves between them on tap.
     */
    private void setupListeners() {

        selectedAdapter.setOnItemClickListener(new OnChannelClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                int viewId = itemView.getId();
                // Only the delete icon acts; a tap on a top-grid title does nothing here.
                if (viewId != R.id.tv_single && viewId == R.id.img_toprecycle_delete) {
                    // Removed channels are routed by channel_type: qbpd or mrpd to fixedChannels,
                    // yktpd to specialChannels, anything else back to the bottom grid; each target
                    // is re-sorted by content id ascending, e.g. ids 181 and 175 end up as 175,
                    // 181.
                    if ("qbpd".equals( selectedChannels.get(position).getChannel_type()) || "mrpd".equals( selectedChannels.get(position).getChannel_type())) {
                        fixedChannels.add(selectedChannels.get(position));
                        Collections.sort(fixedChannels, new Comparator<NewsBean>() {

                            @Override
                            public int compare(NewsBean lhs, NewsBean rhs) {
                                return Integer.parseInt(lhs.getContent_id())-Integer.parseInt(rhs.getContent_id()) ;
                            }
                        });

                    } else if("yktpd".equals(selectedChannels.get(position).getChannel_type())) {
                        specialChannels.add(selectedChannels.get(position));
                        Collections.sort(specialChannels, new Comparator<NewsBean>() {

                            @Override
                            public int compare(NewsBean lhs, NewsBean rhs) {
                                int lhsId;
                                int rhsId;
                                // A content id that is not an integer makes the pair compare as 1.
                                try {
                                    lhsId = Integer.parseInt(lhs.getContent_id());
                                    rhsId = Integer.parseInt(rhs.getContent_id());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return 1;
                                }
                                return lhsId-rhsId ;
                            }
                        });
                    }else{
                        otherChannels.add(selectedChannels.get(position));
                        Collections.sort(otherChannels, new Comparator<NewsBean>() {

                            @Override
                            public int compare(NewsBean lhs, NewsBean rhs) {
                                return Integer.parseInt(lhs.getContent_id())-Integer.parseInt(rhs.getContent_id()) ;
                            }
                        });
                    }

                    // Removed only after the branches above have copied the item out with
                    // selectedChannels.get(position).
                    selectedChannels.remove(position);
                    recommendAdapter.notifyDataSetChanged();
                    selectedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, RecyclerView.ViewHolder viewHolder) {
                // Only positions from 3 up hand their holder to itemTouchHelper.startDrag.
                if (position > 2) {

                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new OnChannelClickListener() {

            @Override
            public void onItemLongClick(View arg0, int arg1, RecyclerView.ViewHolder arg2) {

            }

            @Override
            public void onItemClick(View itemView, int position) {

                // Appends the tapped channel to the end of the selection, removes it from the
                // offered list, and re-points both adapters at the current lists before redrawing.
                selectedChannels.add(otherChannels.get(position));
                otherChannels.remove(position);
                recommendAdapter.setItems(otherChannels);
                selectedAdapter.setItems(selectedChannels);
                recommendAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                //RecyclerView 总高度
                Log.e("channel", "--1234------" + mRecyleTop.computeVerticalScrollRange());


            }
        });
    }


    /**
     * Requires a logged-in user; otherwise it shows a toast and returns without sending anything.
     */
    private void saveChannels() {
        if (UserVo.getLoginUserInfo(this) == null) {
            ToastUtils.show(this, "请先登录");
            return;
        }
        final LoadingDialog dialog = LoadingDialog.create(this);
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // channelId is built from selectedChannels, "," and the content_id field, so the top
        // grid's current contents and order are what gets sent.
        map.put("channelId", ActivityUtils.joinWithCertainFiled(",", selectedChannels, "content_id"));
        XxwhRemoteApi.postForm("https://www.news-portal.example/cbsxf_v2/newsChannnelHas/add.do", map,
                new HttpCallback<HttpBaseBean>() {

                    @Override
                    public void call(HttpBaseBean bean, boolean isSuccess) {
                        // The dialog closes on every reply, success or not.
                        dialog.dismiss();
                        // Only a result of 1 counts: the selection is then stored as JSON under
                        // my_channels, the screen closes and an empty NewsBean is posted on the
                        // event bus; otherwise the screen stays open with the edits kept.
                        if (isSuccess && bean != null && bean.getResult() == 1) {
                            SharedPreferencesHelper.getDefaultHelper(mContext).putValue("my_channels", CommonUtils.kGson.toJson(selectedChannels));
                            finish();
                            EventBusHelper.getInstance().post(new NewsBean());
                        }
                    }
                });
    }

    /**
     * Called by both channel callbacks, in whatever order they return.
     */
    private void refreshChannelLists() {

        // removeAll drops every entry equal, by NewsBean.equals, to a selected channel, so the
        // offered list excludes what is already chosen.
        if (otherChannels.size() > 0) {
            otherChannels.removeAll(selectedChannels);
        }
        if (fixedChannels.size() > 0) {
            fixedChannels.removeAll(selectedChannels);
        }
        // setItems is needed because the callbacks may have replaced the list objects the adapters
        // were built with.
        selectedAdapter.setItems(selectedChannels);
        selectedAdapter.notifyDataSetChanged();
        recommendAdapter.setItems(otherChannels);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Save only starts the request; the screen closes later from its callback.
        if (menuItem.getItemId() == R.id.save) {
            saveChannels();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
