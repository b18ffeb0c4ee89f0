/*
 * Container view that inflates the news_home_category_layout into itself on construction. The
 * shorter constructors delegate to the three-argument one.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class NewsHomeCategoryView extends LinearLayout {

    public NewsHomeCategoryView(Context context) {
        this(context,null);
    }

    private void initView(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.news_home_category_layout,this);
        // Binds this view's ButterKnife-annotated members against the inflated children. It must
        // run after inflation so the target views exist.
        ButterKnife.bind(this,rootView);

    }

    public NewsHomeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public NewsHomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
