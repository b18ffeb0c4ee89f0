/*
 * Shows a paged list of a user's reviewed submissions. Each row gives title, review time,
 * reviewer, block, channel, review status and a cover image. The base paging class drives loading
 * through getRequestUrl and customRequestParams and fills rows with doConvert. The user is looked
 * up in onCreate and only then added to requests as user_id. Tapping a row hands the item to a
 * shared news opener.
 */
package com.alnevia.app.news;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.news.bean.NewSubject;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

/**
 * 投稿的历史数据
 */
public class CMSSHHistroyListActivity extends TBasePageListActivity<NewSubject> {

    /**
     * Intent key read in onCreate for the screen title.
     */
    public static final String KEY_CHANNEL_NAME = "key_channel_name";
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    public NewsAdapter mNewsAdapter;

    private UserVo loginUser;

    public CMSSHHistroyListActivity() {
        new ArrayList<>();
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.common_news_subject_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.newsportal.example/cbsxf_v2/provincialNews/getNewsSubject.do";
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NewSubject item) {
        helper.setText(R.id.news_title, item.getTitle());
        // Each label is coloured blue by a span over its first characters. Here 5 covers the four
        // label characters plus the full-width colon.
        SpannableStringBuilder builder = new SpannableStringBuilder("审核时间：" + item.getCreate_time());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) helper.getView(R.id.news_time)).setText(builder);

        builder = new SpannableStringBuilder("审核人员：" + item.getUser_name());
        blueSpan = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) helper.getView(R.id.news_opt_name)).setText(builder);

        // Block and channel rows are written when the value is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(item.getBlock_name())) {
            // These labels are two characters plus the colon, hence the span end of 3.
            builder = new SpannableStringBuilder("板块：" + item.getBlock_name());
            blueSpan = new ForegroundColorSpan(Color.BLUE);
            builder.setSpan(blueSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView) helper.getView(R.id.news_block_name)).setText(builder);
        } else {
            helper.setText(R.id.news_block_name, "");
        }
        if (!TextUtils.isEmpty(item.getEe_channel_name())) {
            builder = new SpannableStringBuilder("栏目：" + item.getEe_channel_name());
            blueSpan = new ForegroundColorSpan(Color.BLUE);
            builder.setSpan(blueSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView) helper.getView(R.id.news_ee_channel_name)).setText(builder);
        } else {
            helper.setText(R.id.news_ee_channel_name, "");
        }

        // Status "1" means sent up for higher review, "2" approved and "3" returned. Any other
        // value, including null, leaves only the label, so the span from 0 to 5 still fits.
        if ("1".equals(item.getOption_status())) {
            builder = new SpannableStringBuilder("审核状态：提交上级审核");
        } else if ("2".equals(item.getOption_status())) {
            builder = new SpannableStringBuilder("审核状态：审核通过");
        } else if ("3".equals(item.getOption_status())) {
            builder = new SpannableStringBuilder("审核状态：退回");
        } else {
            builder = new SpannableStringBuilder("审核状态：");
        }
        blueSpan = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) helper.getView(R.id.news_status)).setText(builder);

        ImageView titleImg = ((ImageView) helper.getView(R.id.news_image));
        // Glide shows the loading placeholder until the cover image from getTitle_img arrives,
        // then sets it on this row's image view.
        DrawableTypeRequest<String> requestBuilder = Glide.with(mContext).load(item.getTitle_img());
        requestBuilder.placeholder(R.drawable.pic_loading);
        requestBuilder.into(titleImg);
    }

    @Override
    protected void doOnItemClick(int i, NewSubject item) {
        CommonUtils.openYktNewsData(CMSSHHistroyListActivity.this, item);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // loginUser is only set at the end of onCreate. While it is null the request is sent
        // without user_id.
        if (loginUser != null) {
            builder.addQueryParameter("user_id", loginUser.getUserId());
        }
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewSubject>>() {
        };
    }

    @Override
    public void handleData(boolean success, List<NewSubject> data, String message) {
        super.handleData(success, data, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the intent's channel name. The logged-in user is fetched after
        // super.onCreate has run.
        String channelName = ActivityUtils.getObjectFromIntentBundle(KEY_CHANNEL_NAME, String.class, getIntent());
        setCustomTitle(channelName);
        loginUser = UserVo.getLoginUserInfo(CMSSHHistroyListActivity.this);
    }
}
