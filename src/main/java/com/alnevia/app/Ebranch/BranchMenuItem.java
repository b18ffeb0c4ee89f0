/*
 * Menu entry whose title and icon come first from the BranchMenuItem XML attributes and can later
 * be replaced from a bean or from an image path loaded by Glide. Each constructor ends in the
 * three-argument one. That constructor stores the attribute values in fields and then inflates
 * branch_menu_item_layout, whose views receive them. When the view is created in code without
 * attrs, the title and drawable are read as null, so both views start empty.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;

public class BranchMenuItem extends LinearLayout {

    private ImageView icon;
    private TextView titleView;
    private String title;
    private Drawable iconDrawable;

    public BranchMenuItem(Context context) {
        this(context, null);
    }

    public BranchMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranchMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled once the attributes are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BranchMenuItem);
        // indices into the BranchMenuItem styleable: 1 = title text, 0 = icon drawable
        title = typedArray.getString(1);
        iconDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
        // initView must come after the attribute reads, because it pushes title and iconDrawable
        // into the newly found views. In the reverse order, the views would get null.
        initView(getContext());
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this item, so both lookups
        // search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.branch_menu_item_layout, this);
        icon = (ImageView) view.findViewById(R.id.branch_menu_icon);
        titleView = (TextView) view.findViewById(R.id.branch_menu_title);
        titleView.setText(title);
        icon.setImageDrawable(iconDrawable);
    }

    public ImageView getBranchMenuIcon(){
        return icon;
    }

    public TextView getBranchMenuText(){
        return titleView;
    }

    /**
     * Replaces the XML icon with one loaded from path, with e_home_loading as the placeholder.
     */
    public void setBranchMenuIcon(String path){
        DrawableTypeRequest<String> glideRequestBuilder = Glide.with(getContext()).load(path);
        glideRequestBuilder.placeholder(R.drawable.e_home_loading);
        glideRequestBuilder.into(icon);
    }

    /**
     * This overwrites both the XML title and the XML icon. The icon shows the e_home_loading
     * placeholder until the image for getIconCls arrives.
     */
    public void setEbranchListBean(EbranchListBean bean){
        titleView.setText(bean.getText());

        DrawableTypeRequest<String> glideRequestBuilder = Glide.with(getContext()).load(bean.getIconCls());
        glideRequestBuilder.placeholder(R.drawable.e_home_loading);
        glideRequestBuilder.into(icon);
    }
}
