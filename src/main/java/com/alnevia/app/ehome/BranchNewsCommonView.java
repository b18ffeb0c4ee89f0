/*
 * A row view that inflates its own layout into itself, binds four child views and fills them from
 * a NewsBean in setNewsBean. The text rules match BranchNewsAdapter's: escaped line breaks in
 * titles, the date cut at the first space, origin hidden for empty or isZt items, and the image
 * hidden when title_img is empty.
 */
package com.alnevia.app.ehome;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

public class BranchNewsCommonView extends LinearLayout {

    @Bind(R.id.news_image) ImageView mNewsImage;
    @Bind(R.id.news_title) TextView mNewsTitle;
    @Bind(R.id.news_origin) TextView mNewsOrigin;
    @Bind(R.id.news_time) TextView mNewsTime;

    private LayoutInflater inflater;

    public BranchNewsCommonView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Inflation must come before ButterKnife.bind, since the binder looks each @Bind id up
        // among the children and requires it to be present.
        inflateLayout();
        ButterKnife.bind(this);
        // setBreakStrategy exists only from API level 23, so older devices keep the default line
        // breaking.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            mNewsTitle.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    private void inflateLayout() {
        // Passing this as the root attaches the inflated layout as this view's children.
        inflater.inflate(R.layout.fragment_branch_news_item, this);
    }

    public void setNewsBean(NewsBean bean) {
        String title = bean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mNewsTitle.setText(title.replace("\\n","\n"));
        }
        if (!TextUtils.isEmpty(bean.getRelease_date()))
            if (bean.isChannel()) {
                mNewsTime.setText("");
            } else {
                mNewsTime.setText(bean.getRelease_date().split(" ")[0]);
            }
        else
            mNewsTime.setText(bean.getRelease_date());

        if (TextUtils.isEmpty(bean.getOrigin()) || CommonUtils.isZt(bean))
            mNewsOrigin.setVisibility(View.GONE);
        else {
            mNewsOrigin.setVisibility(View.VISIBLE);
            mNewsOrigin.setText(bean.getOrigin());
        }


        // With no title_img the image is removed from layout rather than left blank.
        if (TextUtils.isEmpty(bean.getTitle_img())) {
            mNewsImage.setVisibility(View.GONE);
        } else {
            mNewsImage.setVisibility(View.VISIBLE);
            DrawableRequestBuilder request = Glide.with(getContext()).load(bean.getTitle_img());
            request.dontAnimate();
            request.fitCenter();
            request.placeholder(R.drawable.pic_loading);
            request.into(mNewsImage);
        }
    }

}
