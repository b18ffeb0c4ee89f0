/*
 * Feeds a list view with NewsBean rows, picking one of three row layouts per item and binding
 * title, date, origin and images, the images through Glide. getItemViewType chooses the layout.
 * getView inflates that layout on first use and caches its views in a ViewHolder tag, and bindView
 * fills them, asking getItemViewType again to pick the image branch. Data arrives only through
 * setNewsList, which does not notify, so a redraw needs notifyDataSetChanged afterwards. The
 * adapter also acts as a slider click listener that opens the news stored in a slide's bundle.
 */
package com.alnevia.app.dbuild;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DSListAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    private Context context;
    /**
     * Starts empty so getCount is 0 before setNewsList. That setter keeps the given reference, and
     * a null one would make getCount throw.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private final LayoutInflater inflater;

    public DSListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so an id names a row slot, not a particular item.
        return position;
    }


    //这个方法用来识别item类型
    @Override
    public int getItemViewType(int position) {
        NewsBean item = (NewsBean) getItem(position);
        // typeId 2 is checked first, so such an item gets the single-image row even with three or
        // more attachments.
        if (item.getTypeId() == 2) {
            // Logs at error level on every call, and getView and bindView each call this method
            // once per row bound.
            Log.e("devdddddd", item.getTitle() + " | " + item.getTypeImg());
            return 0;//返回单图图
        } else {
            List<NewsBean.AttachBean> paths = item.getAttach_list();
            // Fewer than three attachments fall to the plain layout, since type 1 binds three.
            if ((paths != null) && (paths.size() > 2)) {
                return 1;//返回联图
            } else {
                return 2;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back only a convertView of the same type, so the switch below runs only
        // when a new row must be built.
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A holder is allocated on every call but replaced by the tagged one when a row is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Inflating with a null parent drops the root element's layout_* attributes.
                    convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
                    holder.singleImage = convertView.findViewById(R.id.news_image);
                    holder.titleView = convertView.findViewById(R.id.news_title);
                    holder.originView = convertView.findViewById(R.id.news_origin);
                    holder.timeView = convertView.findViewById(R.id.news_time);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.news_twjl_layout, null);
                    holder.image1 = convertView.findViewById(R.id.news_image1);
                    holder.image2 = convertView.findViewById(R.id.news_image2);
                    holder.image3 = convertView.findViewById(R.id.news_image3);
                    holder.titleView = convertView.findViewById(R.id.news_title);
                    holder.originView = convertView.findViewById(R.id.news_origin);
                    holder.timeView = convertView.findViewById(R.id.news_time);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    holder.titleView = convertView.findViewById(R.id.news_title);
                    holder.timeView = convertView.findViewById(R.id.news_time);
                    holder.coverImage = convertView.findViewById(R.id.news_image);
                    holder.originView = convertView.findViewById(R.id.news_origin);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    holder.titleView = convertView.findViewById(R.id.news_title);
                    holder.timeView = convertView.findViewById(R.id.news_time);
                    holder.coverImage = convertView.findViewById(R.id.news_image);
                    holder.originView = convertView.findViewById(R.id.news_origin);
                    holder.rootLayout = convertView.findViewById(R.id.root_ly);
                    break;
            }
            // The tag keeps the holder so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            //有直接获得ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);
        return convertView;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    private void bindView(int position, ViewHolder holder) {
        // A null entry returns before binding, so a recycled row keeps the previous item's text
        // and images.
        NewsBean item = newsList.get(position);
        if (item == null) {
            return;
        }
        holder.titleView.setText(item.getTitle());

        // A non-empty date shows only the text before its first space, so "A B" becomes "A", but
        // channel entries show nothing. An empty or null date is passed through as is.
        if (!TextUtils.isEmpty(item.getRelease_date())) {
            if (item.isChannel()) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText(item.getRelease_date().split(" ")[0]);
            }
        } else {
            holder.timeView.setText(item.getRelease_date());
        }

        // A missing origin falls back to the app_name_net string.
        if (TextUtils.isEmpty(item.getOrigin())) {
            holder.originView.setText(R.string.app_name_net);
        } else {
            holder.originView.setText(item.getOrigin());
        }
        switch (getItemViewType(position)) {
            case 0:
                // Single-image rows load getTypeImg with the loading placeholder and no crop.
                DrawableRequestBuilder request = Glide.with(context)
                        .load(item.getTypeImg());
                request.placeholder(R.drawable.pic_loading);
                request.into(holder.singleImage);
                break;
            case 1:
                // getItemViewType returns 1 only with more than two attachments, so indexes 0 to 2
                // exist; any further attachments are not shown.
                List<NewsBean.AttachBean> paths = item.getAttach_list();
                DrawableRequestBuilder request1 = Glide.with(context)
                        .load(paths.get(0).getImg_path());
                request1.placeholder(R.drawable.pic_loading);
                request1.centerCrop();
                request1.into(holder.image1);

                DrawableRequestBuilder request2 = Glide.with(context)
                        .load(paths.get(1).getImg_path());
                request2.placeholder(R.drawable.pic_loading);
                request2.centerCrop();
                request2.into(holder.image2);

                DrawableRequestBuilder request3 = Glide.with(context)
                        .load(paths.get(2).getImg_path());
                request3.placeholder(R.drawable.pic_loading);
                request3.centerCrop();
                request3.into(holder.image3);
                break;
            case 2:
                // With no title image the row shows the icon_gcd drawable instead of loading one.
                if (TextUtils.isEmpty(item.getTitle_img())) {
                    holder.coverImage.setImageResource(R.drawable.icon_gcd);
                } else {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder request4 = Glide.with(context)
                            .load(item.getTitle_img());
                    request4.centerCrop();
                    request4.placeholder(R.drawable.pic_loading);
                    request4.into(holder.coverImage);
                }
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Expects a NewsBean stored under "extra" in the slide's bundle; a missing entry gives
        // null, which is passed on to openYktNewsData.
        NewsBean bean = (NewsBean) slider.getBundle().getSerializable("extra");

        CommonUtils.openYktNewsData(context, bean);
    }

    /**
     * Each layout fills only some of these fields and the rest stay null, so type-specific views
     * are touched only in the matching case of bindView.
     */
    class ViewHolder {
        ImageView coverImage;
        ImageView singleImage;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView titleView;
        TextView originView;
        TextView timeView;
        LinearLayout rootLayout;

    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType returns, which ranges from 0 to 2.
        return 5;
    }
}
