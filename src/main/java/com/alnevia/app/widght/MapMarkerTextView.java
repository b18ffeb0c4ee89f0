/*
 * Map marker label that inflates the marker text layout into this LinearLayout and exposes
 * setTitle to change its single title view.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;

/**
 * Description：地图标记文字组件
 */
public class MapMarkerTextView extends LinearLayout {

    private TextView titleText;

    public MapMarkerTextView(Context context) {
        this(context,null);
    }

    public MapMarkerTextView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public MapMarkerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are fetched but never read; they are recycled at once.
        context.obtainStyledAttributes(attrs, R.styleable.TitleArrowLineItem).recycle();
        initView(context);
    }

    //初始化
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_marker_text,this);
        // The title view is looked up once here and setTitle writes to it, so this relies on the
        // layout containing a view with id title.
        titleText = (TextView) view.findViewById(R.id.title);

    }

    public void setTitle(String text){
        titleText.setText(text);
    }

}
