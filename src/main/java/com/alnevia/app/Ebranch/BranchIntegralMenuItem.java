/*
 * Menu entry view that inflates branch_integral_menu_item_layout into itself and shows an
 * EbranchListBean's text in its single title view. Each constructor ends in the three-argument
 * one, which inflates the layout, so the title view exists before getBranchMenuText or
 * setEbranchListBean is called.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;

public class BranchIntegralMenuItem extends LinearLayout {

    private TextView branchMenuTitle;

    public BranchIntegralMenuItem(Context context) {
        this(context, null);
    }

    public BranchIntegralMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranchIntegralMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this item, so the title
        // lookup searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.branch_integral_menu_item_layout, this);
        branchMenuTitle = (TextView) view.findViewById(R.id.branch_menu_title);
    }

    public TextView getBranchMenuText(){
        return branchMenuTitle;
    }



    public void setEbranchListBean(EbranchListBean bean){
        branchMenuTitle.setText(bean.getText());
    }

}
