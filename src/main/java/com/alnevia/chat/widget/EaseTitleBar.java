/*
 * Inflates the title bar layout into itself and keeps handles to its left area, right area, right
 * icon and title text. Callers can then set the title and icon and attach click handlers to either
 * side without looking up child views. The views are found once in the constructor, so the layout
 * must hold the ids left_layout, right_layout, right_image and title, or the matching setter meets
 * a null view.
 */
package com.alnevia.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevia.app.R;

/**
 * 聊天标题栏：左侧返回、中间标题、右侧图标
 */
public class EaseTitleBar extends RelativeLayout {
    private View leftLayout;
    private View rightLayout;
    private ImageView rightImage;
    private TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * Hands out the icon view itself, so callers can change it beyond what setRightImageResource
     * offers.
     */
    public ImageView getRightImage() {
        return rightImage;
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
