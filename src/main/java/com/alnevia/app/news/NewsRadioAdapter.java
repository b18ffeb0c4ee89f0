/*
 * Shows a list of news items as one row of equal-width radio buttons, one per item. getCount
 * reports a single row whenever a list is set, and getView inflates that row and lets fillGroup
 * rebuild its RadioGroup. Each button's id is its index; a click stores that index in checkedId
 * and passes the item to checkListener, so a later rebuild keeps the same button checked.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnevia.app.R;
import com.alnevia.chat.ui.DensityUtils;

import java.util.List;

class NewsRadioAdapter extends BaseAdapter {


    /**
     * Width shared by all buttons, e.g. a 1080-pixel screen gives (1080 - 60 - 50) / 5 = 194
     * pixels.
     */
    private final int buttonWidth;
    /**
     * Index of the last clicked button; -1 means none, so no button starts checked.
     */
    int checkedId=-1;
    LayoutInflater inflater;
    private final Context context;
    /**
     * Clicks are only reported while this is set.
     */
    public CheckedListener checkListener;
    private List<NewsBean> news;

    public NewsRadioAdapter(Context context, List<NewsBean> news, int screenWidth) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.news = news;
        int layoutMargin = 60;// 整个布局的padding
        int divideLineMargin = 50;//分割线占的间隙
        buttonWidth = (screenWidth - layoutMargin * 1 - divideLineMargin) / 5;//计算按钮宽度
    }

    @Override
    public NewsBean getItem(int position) {
        return news != null ? news.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The whole list goes into one row, so the count is 1 for any non-null list, even an empty
        // one.
        return news != null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //一个RadioGroup设置一组数据
        RadioGroupHolder holder ;
        View view = null;

        // A new row is inflated on every call; convertView is not reused.
        holder = new RadioGroupHolder();
        view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
        holder.group = (RadioGroup) view.findViewById(R.id.rv_year_list);
        view.setTag(holder);


        RadioGroup rg_group = holder.group;
        if (rg_group != null) {
            fillGroup(rg_group);
        }
        return view;
    }


    /**
     * Old buttons are removed first so a refill does not add duplicates. The margins set here
     * replace those from configureButton: the first button gets 5 dp on the left, the last 15 dp
     * on the right, the others 10 dp on the right, and top and bottom become 0.
     */
    public void fillGroup(RadioGroup rg_group) {
        rg_group.removeAllViews();
        for (int i = 0; i < news.size(); i++) {
            final  NewsBean item = getItem(i);
            final RadioButton button = new RadioButton(context);
            configureButton(button, item.getTitle(),i);
            rg_group.addView(button);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            int left =(i == 0) ? DensityUtils.dip2px(context, 5) : 0;
            int right ;
            if (i == news.size() - 1) {
                right = DensityUtils.dip2px(context,15);
            }else{
                right = DensityUtils.dip2px(context,10);
            }
            params.setMargins(left, 0, right, 0);
            button.setLayoutParams(params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id read here is the index configureButton gave the button.
                    checkedId=button.getId();
                    if (checkListener!=null) {
                        checkListener.onChangedChecked(item);
                    }
                }
            });
        }
    }

    /**
     * Draws the button as a plain selectable background with no radio mark, sized buttonWidth by
     * 35 dp, and checks it when its index equals checkedId.
     */
    private void configureButton(RadioButton button, String item,int i) {
        if (button == null) return;
        int layoutMarginLeft = 4;//按钮左边的space
        int layoutMarginRight = 8;//按钮右边的space
        int layoutPadding = 8;

        button.setBackgroundResource(R.drawable.selected_years_bg);
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        button.setId(i);
        button.setText(item);
        if (i==checkedId) {
            button.setChecked(true);
        }
        //设置间距
        int top = 10;
        button.setPadding(layoutPadding, top, layoutPadding, top);

        //设置居中
        button.setGravity(Gravity.CENTER);

        //设置外边界
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, DensityUtils.dip2px(context,35));

        params.setMargins(layoutMarginLeft, 8, layoutMarginRight, 8);

        button.setLayoutParams(params);
    }

    class RadioGroupHolder {
        RadioGroup group;
    }


    public interface CheckedListener{
        void onChangedChecked(NewsBean item);
    }
}
