/*
 * Grid cell view that shows an icon above or beside a label, inflated from
 * fragment_ehome_main_weight_grid_item into this LinearLayout during construction.
 * setEbranchListBean sets the label from the bean's text right away and hands the icon to Glide,
 * so the image appears later. The two getters expose the child views to callers that style them
 * directly.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;

public class BranchHomeMainItem extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public BranchHomeMainItem(Context context) {
        this(context, null);
    }

    public BranchHomeMainItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranchHomeMainItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this item, so both id lookups
        // below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_ehome_main_weight_grid_item, this);
        icon = (ImageView) view.findViewById(R.id.im_weight_grid);
        text = (TextView) view.findViewById(R.id.tv_weight_grid);
    }

    public ImageView getBranchMenuIcon(){
        return icon;
    }

    public TextView getBranchMenuText(){
        return text;
    }

    /**
     * The icon is loaded asynchronously from the bean's getIconCls path, with e_home_loading as
     * the placeholder.
     */
    public void setEbranchListBean(EbranchListBean bean){
        text.setText(bean.getText());
        // Glide.with(getContext()) ties the load to that context's lifecycle. Binding a new bean
        // to the same icon replaces the earlier request on that ImageView.
        DrawableTypeRequest<String> glideRequestBuilder = Glide.with(getContext()).load(bean.getIconCls());
        glideRequestBuilder.placeholder(R.drawable.e_home_loading);
        glideRequestBuilder.into(icon);
    }

}
