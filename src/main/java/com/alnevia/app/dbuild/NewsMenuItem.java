/*
 * A LinearLayout that inflates an item layout into itself and shows one icon. The icon starts as
 * the drawable from the branch_menu_icon_src XML attribute. setBranchMenuIcon can later replace it
 * through Glide with a bundled "more" icon, a remote image, or the loading image.
 * getBranchMenuIcon exposes the ImageView so callers can change it directly.
 */
package com.alnevia.app.dbuild;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;

public class NewsMenuItem extends LinearLayout {
    private ImageView branchMenuIcon;
    private Drawable drawable;
    /**
     * Every constructor leads to the three-argument one, so attributes are read and the layout is
     * inflated exactly once per instance.
     */
    public NewsMenuItem(Context context) {
        this(context, null);
    }

    public NewsMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewsMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BranchMenuItem);
        // getDrawable returns null when the attribute is not set. The icon then starts empty until
        // setBranchMenuIcon is called.
        drawable = a.getDrawable(R.styleable.BranchMenuItem_branch_menu_icon_src);
        a.recycle();
        initView(getContext());
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the item layout to this view and returns this,
        // so the lookup below searches this item's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dj_item, this);
        branchMenuIcon = (ImageView) view.findViewById(R.id.dj_channel_image);
        branchMenuIcon.setImageDrawable(drawable);
    }

    public ImageView getBranchMenuIcon(){

        return branchMenuIcon;
    }

    public void setBranchMenuIcon(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // A URL that equals the seen_more string resource acts as a marker. It loads the
            // bundled icon_gd drawable instead of making a network request.
            if(imageUrl.equals(getContext().getString(R.string.seen_more))){
                DrawableRequestBuilder glideRequestBuilder = Glide.with(getContext()).load(R.drawable.icon_gd);
                // pic_loading serves as both placeholder and error image, so it shows while
                // loading and stays if the load fails.
                glideRequestBuilder.placeholder(R.drawable.pic_loading);
                glideRequestBuilder.error(R.drawable.pic_loading);
                glideRequestBuilder.into(branchMenuIcon);
            }else {
                DrawableRequestBuilder glideRequestBuilder = Glide.with(getContext()).load(imageUrl);
                glideRequestBuilder.placeholder(R.drawable.pic_loading);
                glideRequestBuilder.error(R.drawable.pic_loading);
                glideRequestBuilder.into(branchMenuIcon);
            }
        } else {
            // For a null or empty URL, pic_loading itself is loaded, so the item keeps showing the
            // loading image.
            DrawableRequestBuilder glideRequestBuilder = Glide.with(getContext()).load(R.drawable.pic_loading);
            glideRequestBuilder.placeholder(R.drawable.pic_loading);
            glideRequestBuilder.error(R.drawable.pic_loading);
            glideRequestBuilder.into(branchMenuIcon);
        }
    }

}
