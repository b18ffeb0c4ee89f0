/*
 * Shows news items in a RecyclerView where every row uses the one view type given at construction:
 * 1 inflates a picture row loaded with Glide, 2 a text-only flash row. Tapping a row opens a
 * bottom popup whose minus and plus buttons change that row's title size. Each change goes to the
 * title view, to the bean and to SharedPreferences under the item's content id. A bean size of 0
 * means unset and is shown as 14, both when binding and when the popup opens.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * 支持调整文字大小的新闻列表adapter
 * 图片和flash两种列表样式
 */

public class NewsTopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NewsBean> items;
    LayoutInflater inflater;
    /**
     * Returned for every position; any value other than 1 or 2 makes onCreateViewHolder return
     * null.
     */
    private int viewType;
    private Context context;
    private final SharedPreferencesHelper prefs;
    /**
     * Size being edited, shared by the popup's buttons; each popup opening resets it from its
     * bean, so it belongs to the latest popup.
     */
    float textSize;
    /**
     * Replaced on each opening; cancel dismisses whichever popup was opened last.
     */
    private PopupWindow popupWindow;


    public NewsTopicAdapter2(List<NewsBean> datas, int viewType, Context context) {
        this.items = datas;
        this.viewType = viewType;
        this.context = context;
        prefs = SharedPreferencesHelper.getDefaultHelper(context);
        inflater = LayoutInflater.from(context);

    }

    private void showTextSizePopup(TextView titleView,NewsBean bean) {

        View popView = LayoutInflater.from(context).inflate(R.layout.pop_update_txt_size, null);

        View popupContent = popView.findViewById(R.id.pop_content);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_pop_cancel);
        // Type 1 gets a white popup with black cancel text; any other type gets the pop_bg colour
        // with white text.
        if (viewType == 1) {
            popupContent.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv_cancel.setTextColor(context.getResources().getColor(android.R.color.black));
        } else {
            popupContent.setBackgroundColor(context.getResources().getColor(R.color.pop_bg));
            tv_cancel.setTextColor(context.getResources().getColor(android.R.color.white));
        }

        if (bean.getTextSize() == 0) {
            this.textSize = 14;
        }else {
            this.textSize = bean.getTextSize();
        }

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Shown at the bottom of the title view's window.
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);

        TextView textSizeTxt = (TextView) popView.findViewById(R.id.txt_size);
        textSizeTxt.setText(String.valueOf(this.textSize));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        popView.findViewById(R.id.btn_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size does not go below 1, and there is no upper limit. The float size is stored on the
                // bean, and the size cut to an int is stored in prefs under the content id.
                if (NewsTopicAdapter2.this.textSize < 2) {
                    return;
                }
                // Example: from the default 14, one minus gives 13, shown as 13.0 and stored in
                // prefs as 13.
                NewsTopicAdapter2.this.textSize -= 1;
                textSizeTxt.setText(String.valueOf(NewsTopicAdapter2.this.textSize));
                titleView.setTextSize(NewsTopicAdapter2.this.textSize);
                bean.setTextSize(NewsTopicAdapter2.this.textSize);
                prefs.putValue(bean.getContent_id(), (int) NewsTopicAdapter2.this.textSize);
            }
        });

        popView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus mirrors minus with no cap: 14 becomes 15, shown as 15.0 and stored as 15.
                NewsTopicAdapter2.this.textSize += 1;
                textSizeTxt.setText(String.valueOf(NewsTopicAdapter2.this.textSize));
                titleView.setTextSize(NewsTopicAdapter2.this.textSize);
                bean.setTextSize(NewsTopicAdapter2.this.textSize);
                prefs.putValue(bean.getContent_id(), (int) NewsTopicAdapter2.this.textSize);
            }
        });

    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size is read from the bean on each bind, so a size changed in the popup survives
        // view recycling.
        final NewsBean newsBean = items.get(position);
        float textSize;
        if (newsBean.getTextSize() == 0){
            textSize = 14;
        }else {
            textSize = newsBean.getTextSize();
        }

        // Picture rows get the size cut to an int, so 14.5 shows as 14; flash rows use the float
        // as it is.
        if (holder instanceof NewsViewHolder) {
            String url = newsBean.getTitle_img();
            if (TextUtils.isEmpty(url)) {
                // Falls back to the type image when the item has no title image.
                url = newsBean.getTypeImg();
            }
            com.bumptech.glide.BitmapTypeRequest<String> mainImg = com.bumptech.glide.Glide.with(context).load(url).asBitmap();
            mainImg.dontAnimate();
            mainImg.placeholder(R.drawable.pic_loading);
            mainImg.centerCrop();
            // The loading picture shows until the center-cropped bitmap reaches ImageBitmapTarget.
            mainImg.into(new ImageBitmapTarget(((NewsViewHolder) holder).imageView, context));
            ((NewsViewHolder) holder).titleView.setText(newsBean.getTitle());
            ((NewsViewHolder) holder).titleView.setTextSize((int)textSize);
            ((NewsViewHolder) holder).titleView.getBackground().setAlpha(100);//0~255透明度值
            ((NewsViewHolder) holder).newsBean = newsBean;
        } else if (holder instanceof NewsFlashViewHolder) {
            ((NewsFlashViewHolder) holder).titleView.setText(newsBean.getTitle());
            ((NewsFlashViewHolder) holder).newsBean = newsBean;
            ((NewsFlashViewHolder) holder).titleView.setTextSize(textSize);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.adpter_update_news, parent, false);
                return new NewsViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.adpter_update_news_flash, parent, false);
                return new NewsFlashViewHolder(view);
            default:
                return null;
        }

    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind; the click handler reads it at tap time, so the popup always edits the
         * item currently bound to this row.
         */
        NewsBean newsBean;

        ImageView imageView;
        TextView titleView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.news_image);
            titleView = (TextView) itemView.findViewById(R.id.news_title);

            // A tap anywhere in the row opens the size popup for its title.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTextSizePopup(titleView,newsBean);
                }
            });
        }

    }

    public class NewsFlashViewHolder extends RecyclerView.ViewHolder {

        NewsBean newsBean;
        TextView titleView;

        public NewsFlashViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTextSizePopup(titleView, newsBean);
                }
            });
        }
    }


}
