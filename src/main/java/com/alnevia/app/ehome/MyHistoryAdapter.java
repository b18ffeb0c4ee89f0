/*
 * List adapter for viewed-news history with three row layouts. getItemViewType picks the layout:
 * type id 2 gets the single-picture layout, items with at least three attachments get the
 * three-image layout, and all others get the title-image row. getView inflates the matching layout
 * once per new row and caches its views in a ViewHolder stored as the row's tag. bindView fills in
 * the title, last-viewed time and origin, then loads images with Glide. setItems swaps the whole
 * list, and the caller must then call notifyDataSetChanged.
 */
package com.alnevia.app.ehome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    /**
     * Starts empty so getCount is 0 before setItems; setItems keeps the caller's list object
     * itself.
     */
    private List<MYHistoryBean> items = new ArrayList<>();
    private Context context;
    LayoutInflater inflater;

    public MyHistoryAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * This does not refresh the list; MyNewsHistroyActivity calls notifyDataSetChanged right after
     * it.
     */
    public void setItems(List<MYHistoryBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MYHistoryBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Type 0 for items with type id 2, 1 for items with at least three attachments, 2 otherwise; getViewTypeCount
     * must stay 3 to cover these.
     */
    @Override
    public int getItemViewType(int position) {
        // The type-id check runs first, so an item with type id 2 and five attachments is type 0;
        // other items with three attachments are type 1, and those with two or none are type 2.
        NewsBean item = getItem(position);
        if(item.getTypeId() == 2) {
            Log.e("newsdebug", item.getTitle() + " | " + item.getTypeImg());
            return 0;
        }
        List<NewsBean.AttachBean> list = item.getAttach_list();
        if(list != null && list.size() >= 3) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        int type = getItemViewType(i);

        ViewHolder holder;
        // A new row sets only the holder fields of its own layout and leaves the rest null, so
        // bindView may only touch the fields for the same type.
        if(convertView == null) {
            holder = new ViewHolder();

            switch (type) {
                case 2:
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.titleImage = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.news_twjl_layout, null);
                    holder.imageOne = (ImageView) convertView.findViewById(R.id.news_image1);
                    holder.imageTwo = (ImageView) convertView.findViewById(R.id.news_image2);
                    holder.imageThree = (ImageView) convertView.findViewById(R.id.news_image3);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;

                case 0:
                    convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
                    holder.picture = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.origin = (TextView) convertView.findViewById(R.id.news_origin);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    break;

            }
            convertView.setTag(holder);
        } else {
            // ListView hands back only recycled views of the same view type, so the cached holder
            // has the fields this type needs.
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(i, holder);
        return convertView;
    }

    /**
     * Holds every view used by any of the three layouts; each row fills only the subset its layout
     * has.
     */
    class ViewHolder {
        ImageView titleImage;

        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;

        ImageView picture;

        TextView title;
        TextView origin;
        TextView time;
    }

    private void bindView(int pos, ViewHolder holder) {
        // A null entry returns early, so the row keeps whatever a recycled view last showed.
        MYHistoryBean news = items.get(pos);
        if(news == null) {
            return;
        }

        holder.title.setText(news.getTitle());

        // The time text is set only when positive, and cleared otherwise since rows are recycled.
        if(news.getCreate_time() > 0) {
            holder.time.setText(context.getString(R.string.label_last_view_date,
                    DateUtils.formatDate(news.getCreate_time(), DateUtils.DEFAULT_FORMAT)));
        } else {
            holder.time.setText("");
        }

        // A null or empty origin falls back to the app-name string.
        if(TextUtils.isEmpty(news.getOrigin())) {
            holder.origin.setText(R.string.app_name_net);
        } else {
            holder.origin.setText(news.getOrigin());
        }

        // The type is recomputed the same way as in getView, so the switch matches the layout that
        // was inflated.
        int type = getItemViewType(pos);
        switch (type) {
            case 0:
                DrawableRequestBuilder builder = Glide.with(context).load(news.getTypeImg());
                builder.placeholder(R.drawable.pic_loading);
                builder.into(holder.picture);
                break;

            // Reads attachments 0 to 2; view type 1 is only given to items with at least three
            // attachments.
            case 1:
                List<NewsBean.AttachBean> attach = news.getAttach_list();
                DrawableRequestBuilder imageOne = Glide.with(context).load(attach.get(0).getImg_path());
                imageOne.placeholder(R.drawable.pic_loading);
                imageOne.centerCrop();
                imageOne.into(holder.imageOne);

                DrawableRequestBuilder imageTwo = Glide.with(context).load(attach.get(1).getImg_path());
                imageTwo.placeholder(R.drawable.pic_loading);
                imageTwo.centerCrop();
                imageTwo.into(holder.imageTwo);

                DrawableRequestBuilder imageThree = Glide.with(context).load(attach.get(2).getImg_path());
                imageThree.placeholder(R.drawable.pic_loading);
                imageThree.centerCrop();
                imageThree.into(holder.imageThree);
                break;

            case 2:
                // Type 2 rows hide the image when there is no title image, and they must set it
                // visible again because a recycled row may have been hidden.
                if(TextUtils.isEmpty(news.getTitle_img())) {
                    holder.titleImage.setVisibility(View.GONE);
                } else {
                    holder.titleImage.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder titleImageRequest = Glide.with(context).load(news.getTitle_img());
                    titleImageRequest.fitCenter();
                    titleImageRequest.placeholder(R.drawable.pic_loading);
                    titleImageRequest.into(holder.titleImage);
                }
                break;

        }
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        NewsBean news = (NewsBean) baseSliderView.getBundle().getSerializable("extra");
    }
}
