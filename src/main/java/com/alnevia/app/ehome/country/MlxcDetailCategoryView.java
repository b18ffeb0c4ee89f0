/*
 * A LinearLayout that inflates its category layout into itself and opens a news channel list for
 * each of four tiles. All the constructors lead to the three-argument one, which inflates the
 * layout and binds it through the generated ViewBinder. Each click handler starts NewsListActivity
 * with a channel id and a display name in its bundle.
 */
package com.alnevia.app.ehome.country;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.common.util.ActivityUtils;

public class MlxcDetailCategoryView extends LinearLayout {

    public MlxcDetailCategoryView(Context context) {
        this(context, null);
    }

    public MlxcDetailCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MlxcDetailCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to the view and returns the view
        // itself, so ButterKnife finds the tiles among this view's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.mlxc_detail_category_layout, this);
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.cwgk)
    @SuppressWarnings("unused")
    public void gotoCwgk() {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "308");
        // Only this channel name comes from a string resource; the other three handlers pass fixed
        // text.
        bundle.putString("key_channel_name", getContext().getString(R.string.label_cwgk));
        ActivityUtils.startActivity(getContext(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.djzl)
    @SuppressWarnings("unused")
    public void gotoDjzl() {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "309");
        bundle.putString("key_channel_name", "党建专栏");
        ActivityUtils.startActivity(getContext(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.xcjj)
    @SuppressWarnings("unused")
    public void gotoXcjj() {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "310");
        bundle.putString("key_channel_name", "乡村聚焦");
        ActivityUtils.startActivity(getContext(), NewsListActivity.class, bundle);
    }

    @OnClick(R.id.tsbc)
    @SuppressWarnings("unused")
    public void gototsbc() {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "311");
        bundle.putString("key_channel_name", "图说本村");
        ActivityUtils.startActivity(getContext(), NewsListActivity.class, bundle);
    }
}
