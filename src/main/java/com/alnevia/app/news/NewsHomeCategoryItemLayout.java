/*
 * Compound item view that inflates a title and an icon into itself, taking the label and icon
 * drawable from XML attributes. The shorter constructors delegate to the three-argument one. It
 * reads the attributes first and only then builds the child views, because initView uses the
 * stored label and drawable.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;

public class NewsHomeCategoryItemLayout extends LinearLayout{
    private String label;
    private Drawable iconDrawable;
    private TextView titleView;
    private ImageView iconView;

    public NewsHomeCategoryItemLayout(Context context) {
        this(context,null);
    }

    private void initView(Context context){

        // With this as the root, the layout's children attach directly to this LinearLayout, and
        // rootView is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.news_category_item,this);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(label);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        // When no categoryIcon attribute is given, the icon keeps whatever the layout defines.
        if(iconDrawable!=null)iconView.setImageDrawable(iconDrawable);
    }

    public NewsHomeCategoryItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public NewsHomeCategoryItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.News_Home_Category_Item);
        this.label = typedArray.getString(R.styleable.News_Home_Category_Item_categoryLabel);
        this.iconDrawable = typedArray.getDrawable(R.styleable.News_Home_Category_Item_categoryIcon);
        typedArray.recycle();
        initView(context);
    }
}
