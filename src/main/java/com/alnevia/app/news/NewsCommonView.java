/*
 * Renders one row of a news list: it inflates fragment_common_news_item into itself, binds its
 * views, and setNewsBean fills title, date, origin, column and block labels, radio controls and
 * the title image from a NewsBean. Radio controls appear only when the entry has a radio address
 * and the stored audioShow preference is "1"; their taps go to the FloatingAudioPlayer singleton,
 * either to play at once through playRadio and showInPlaylist or to be queued through
 * addToPlaylist. The constructor must inflate the layout before binding, and setNewsBean must run
 * before any click, since the listeners are attached there.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.widght.FloatingAudioPlayer;

/**
 * 通用新闻列表Item
 */
public class NewsCommonView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced on every setNewsBean call; the add-to-list listeners read this field when clicked.
     */
    public NewsBean newsBean;

    @Bind(R.id.news_image) ImageView mNewsImage;
    @Bind(R.id.news_title) TextView mNewsTitle;
    @Bind(R.id.news_origin) TextView mNewsOrigin;
    @Bind(R.id.news_time) TextView mNewsTime;
    @Bind(R.id.news_ee_channel_name) TextView eeChannelNameView;  //栏目名称 子栏目
    @Bind(R.id.news_block_name) TextView blockNameView;  //板块名称
    @Bind(R.id.img_radio_play) ImageView imgRadioPlay;
    @Bind(R.id.iv_video) ImageView ivVideo;

    @Bind(R.id.tv_icon_add)
    TextView txtIconAdd;
    @Bind(R.id.tv_add_list)
    TextView txtAddList;

    /**
     * Refetched from FloatingAudioPlayer.getInstance on each use rather than cached at
     * construction.
     */
    private FloatingAudioPlayer playlistPanel;
    /**
     * Set by the owner of this row and handed to the player on each addToPlaylist; if never set,
     * null is passed.
     */
    public FloatingAudioPlayer.PlaylistCallback playlistListener;

    /**
     * Read once in the constructor with default "0", so a later change to the preference is not
     * seen by existing rows.
     */
    String audioShowFlag;
    public NewsCommonView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        audioShowFlag = SharedPreferencesHelper.getDefaultHelper(context).getValue("audioShow", "0");
        // Inflation must come first because ButterKnife.bind looks up the ids among this view's
        // children; binding earlier fails on the first required view.
        inflateLayout();
        ButterKnife.bind(this);

        // setBreakStrategy exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNewsTitle.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    private void inflateLayout() {
        inflater.inflate(R.layout.fragment_common_news_item, this);
    }


    /**
     * 获取屏幕的高度（px）
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * An empty playlist gets this item and plays index 0. A one-entry playlist is replaced by this
     * item. With more entries, the entry with a matching content_id plays; if none matches, this
     * item is appended and plays.
     */
    private void showInPlaylist(NewsBean newsBean) {
        // The title and the floating panel are updated before the playlist changes, so they show
        // this item even when it replaces the sole entry.
        playlistPanel = FloatingAudioPlayer.getInstance(context);
        playlistPanel.titleView.setText(newsBean.getTitle());
        playlistPanel.showFloating();
        int index = 0;
        if (playlistPanel.playList.size() == 0) {
            playlistPanel.playList.add(newsBean);
            index = 0;
            playlistPanel.playAt(index);
        } else if (playlistPanel.playList.size() == 1) {
            playlistPanel.playList.clear();
            playlistPanel.playList.add(newsBean);
            index = 0;
            playlistPanel.playAt(index);
        } else {
            //判断列表中是否已存在该电台
            index = -1;
            // Example: playlist [A, B] with item B matches at 1 and plays index 1; with item C
            // nothing matches, C is appended and index 2 plays. Every entry must have a non-null
            // content_id, since equals is called on it.
            for(int i = 0; i<playlistPanel.playList.size(); i++){
                if(playlistPanel.playList.get(i).getContent_id().equals(newsBean.getContent_id())){
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                playlistPanel.playList.add(newsBean);
                index = playlistPanel.playList.size() - 1;
            }
            playlistPanel.playAt(index);
        }

    }


    public void addToPlaylist(final NewsBean newsBean){
        // The row switches to its "added" look and the bean is flagged before the player is
        // touched, so a later setNewsBean on the same bean redraws it as added.
        txtIconAdd.setText("✔️");
        txtIconAdd.setTextColor(context.getResources().getColor(R.color.gray));
        txtAddList.setText("已添加");
        txtAddList.setTextColor(context.getResources().getColor(R.color.gray));
        newsBean.setAddFlag(true);

        playlistPanel = FloatingAudioPlayer.getInstance(context);
        playlistPanel.showMenuMode();
        // The listener is set before addNews, so the panel has the current playlistListener when
        // the item arrives.
        playlistPanel.setListener(playlistListener);
        playlistPanel.addNews(newsBean);
    }


    public void playRadio(NewsBean newsBean){
        showInPlaylist(newsBean);
    }
    public void refreshActions() {
        // Only requests a redraw; texts and colors are changed by addToPlaylist or setNewsBean.
        txtAddList.invalidate();
        txtIconAdd.invalidate();
    }


    public void setNewsBean(final NewsBean news) {
        newsBean = news;

        // getTitle never returns null, so the empty branch only covers a missing or blank title.
        String title = news.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mNewsTitle.setText(title.replace("\\n", "\n"));
        } else {
            mNewsTitle.setText("");
        }
        // Channel entries get a blank date; others keep the text before the first space, e.g. "day
        // time" shows "day"; a null or empty date is set unchanged.
        if (!TextUtils.isEmpty(news.getRelease_date())) {
            if (news.isChannel()) {
                mNewsTime.setText("");
            } else {
                mNewsTime.setText(news.getRelease_date().split(" ")[0]);
            }
        } else {
            mNewsTime.setText(news.getRelease_date());
        }
        // The "department" origin hides the date whatever the branch above set.
        if ("department".equals(news.getOrigin())) {
            mNewsTime.setVisibility(GONE);
        } else {
            mNewsTime.setVisibility(VISIBLE);
        }

        // The origin shows only when it is non-empty, is not "department" and CommonUtils.isZt
        // rejects the bean.
        if (!TextUtils.isEmpty(news.getOrigin()) && !CommonUtils.isZt(news)) {
            if ("department".equals(news.getOrigin())) {
                mNewsOrigin.setVisibility(GONE);
            } else {
                mNewsOrigin.setVisibility(VISIBLE);
                mNewsOrigin.setText(news.getOrigin());
            }
        } else {
            mNewsOrigin.setVisibility(GONE);
        }

        //显示栏目
        if (TextUtils.isEmpty(news.getEe_channel_name())) {
            eeChannelNameView.setVisibility(GONE);
        }else{
            eeChannelNameView.setVisibility(VISIBLE);
            eeChannelNameView.setText("栏目：" + news.getEe_channel_name());
        }
        //显示板块
        if (TextUtils.isEmpty(news.getBlock_name())) {
            blockNameView.setVisibility(GONE);
        }else{
            blockNameView.setVisibility(VISIBLE);
            blockNameView.setText("板块：" + news.getBlock_name());
        }


        //显示广播按钮
        if(!TextUtils.isEmpty(news.getRadio()) && "1".equals(audioShowFlag)){
            imgRadioPlay.setVisibility(VISIBLE);


            // The add-to-list pair shows only when the bean asks for it, drawn gray with a check
            // mark once added and red with "+" before.
            if (news.isShowAddList()) {
                txtIconAdd.setVisibility(VISIBLE);
                txtAddList.setVisibility(VISIBLE);
                if (news.isAddFlag()) {
                    txtIconAdd.setText("✔️");
                    txtIconAdd.setTextColor(context.getResources().getColor(R.color.gray));
                    txtAddList.setText("已添加");
                    txtAddList.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    txtIconAdd.setText("+");
                    txtIconAdd.setTextColor(context.getResources().getColor(R.color.red));
                    txtAddList.setText("添列表");
                    txtAddList.setTextColor(context.getResources().getColor(R.color.red));
                }
            }else{
                txtIconAdd.setVisibility(GONE);
                txtAddList.setVisibility(GONE);
            }

        }else{
            imgRadioPlay.setVisibility(GONE);
            txtIconAdd.setVisibility(GONE);
            txtAddList.setVisibility(GONE);
        }



        //单击加入列表
        txtIconAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPlaylist(newsBean);
            }
        });

        txtAddList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPlaylist(newsBean);
            }
        });


        //点击播放电台
        imgRadioPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playRadio(news);
            }
        });


        // A missing title image hides the image and ivVideo.
        if (TextUtils.isEmpty(news.getTitle_img())) {
            mNewsImage.setVisibility(GONE);
            ivVideo.setVisibility(GONE);
        } else {
            mNewsImage.setVisibility(VISIBLE);
            // The bitmap goes through ImageBitmapTarget rather than straight into mNewsImage, with
            // a loading placeholder and no fade animation.
            com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(getContext())
                    .load(news.getTitle_img()).asBitmap();
            request.dontAnimate();
            request.fitCenter();
            request.placeholder(R.drawable.pic_loading);

            request.into(new ImageBitmapTarget(mNewsImage,context));

            // The video badge shows only when videoFlag is exactly "1".
            if (!TextUtils.isEmpty(news.getTitle_img()) && "1".equals(news.getVideoFlag()))
                ivVideo.setVisibility(VISIBLE);
            else
                ivVideo.setVisibility(GONE);
        }

    }
}
