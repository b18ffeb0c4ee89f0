/*
 * Lists news items, choosing one of four row kinds per item and drawing each row from a freshly
 * inflated layout. setItems supplies the list and getItemViewType picks each row's kind. getView
 * inflates the matching layout and fills a ViewHolder. bindView then writes the title and, for
 * kind 2 only, loads the image with Glide.
 */
package com.alnevia.app.ehome.new_csx;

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
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CsxYxxjyNewsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setItems; setItems keeps the caller's list itself and
     * does not notify the view.
     */
    private List<NewsBean> items = new ArrayList<>();
    private Context context;

    class ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView image;
    }

    public CsxYxxjyNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns early for a null entry; the kind 3 layout sets no title view, which is why the title
     * is null-checked.
     */
    private void bindView(int position, ViewHolder holder) {
        NewsBean news = items.get(position);
        if (news == null)
            return;

        final int itemViewType = getItemViewType(position);

        // The title gets the fixed prefix whenever the layout has a title view.
        final String title = "优秀宣讲员 " +news.getTitle();
        if (holder.title != null) {
            holder.title.setText(title);
        }

        // Only kind 2 touches the image: an empty image URL hides it, otherwise Glide loads it
        // centre-cropped without animation and shows a placeholder while loading. Kinds 0 and 1
        // leave the image view as the layout defines it.
        if (itemViewType == 2) {

            if (TextUtils.isEmpty(news.getTitle_img())) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                DrawableRequestBuilder requestBuilder = Glide.with(context).load(news.getTitle_img());
                requestBuilder.dontAnimate();
                requestBuilder.centerCrop();
                requestBuilder.placeholder(R.drawable.pic_loading);
                requestBuilder.into(holder.image);
            }

        }
    }

    @Override
    public NewsBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setItems(List<NewsBean> newsItems) {
        this.items = newsItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 through 3.
        return 4;
    }

    /**
     * The checks run in order, so an item that passes CommonUtils.isZt is kind 3 even with typeId
     * 2. Otherwise typeId 2 gives 0, a non-empty attachment list gives 1, and anything else gives
     * 2; e.g. typeId 1 with two attachments is kind 1.
     */
    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = getItem(position);
        if (CommonUtils.isZt(newsBean)) {
            return 3;
        }
        if (newsBean.getTypeId() == 2) {
            Log.e("wjldddddd",newsBean.getTitle()+" | "+newsBean.getTypeImg());
            return 0;
        } else if (newsBean.getAttach_list() != null && newsBean.getAttach_list().size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final int itemViewType = getItemViewType(position);
        // A new holder is made on every call, and the layout is inflated again for every type,
        // so recycled views are not reused.
        final ViewHolder holder = new ViewHolder();

        // types 0, 1 and 2 share the arrow layout
        if (itemViewType != 3) {

            convertView = inflater.inflate(R.layout.item_xjy_arrow, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
        } else if (itemViewType == 3) {

            convertView = inflater.inflate(R.layout.fragment_zt_news_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.news_image);
        }

        // Every type has a freshly inflated view here.
        convertView.setTag(holder);
        bindView(position, holder);

        return convertView;
    }

}
