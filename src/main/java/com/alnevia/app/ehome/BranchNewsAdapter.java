/*
 * Adapts a list of NewsBean items for a ListView, picking one of four row kinds per item.
 * getItemViewType decides the kind, getView creates the matching view and a ViewHolder with its
 * child views, and bindView fills only the fields that kind has. Kind 2 rows are
 * BranchNewsCommonView instances that bind themselves, so the holder stays empty for them.
 * setItems replaces the item list wholesale, and every other method reads it by position.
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
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setItems is called; setItems keeps the given list
     * itself, not a copy.
     */
    private List<NewsBean> items = new ArrayList<>();
    LayoutInflater inflater;

    public BranchNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NewsBean> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType returns, which is 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean bean = getItem(position);

        // Checked first, so an item for which CommonUtils.isZt is true becomes kind 3 even if its
        // typeId is 2 or it has attachments.
        if (CommonUtils.isZt(bean)) {//是专题列表
            return 3;
        }

        if (bean.getTypeId() == 2) {
            Log.e("wjldddddd", bean.getTitle() + " | " + bean.getTypeImg());
            return 0;
        }

        List<NewsBean.AttachBean> attachs = bean.getAttach_list();


        // A non-null, non-empty attach list gives kind 1; a null or empty list falls through to
        // kind 2.
        if (attachs != null && attachs.size() > 0) {
            return 1;
        } else
            return 2;
    }


    /**
     * 在 getView 中调用，按条目类型绑定数据
     */
    private void bindView(int position, ViewHolder holder, View convertView) {
        NewsBean newsBean = items.get(position);
        // A null entry leaves the freshly created row unfilled.
        if (newsBean == null) {
            return;
        }
        int type = getItemViewType(position);
        // Kinds 2 and 3 return early because their holders lack the title, origin and time views
        // used below; kind 2 hands the whole bean to the view itself.
        if (type == 2) {
            ((BranchNewsCommonView) convertView).setNewsBean(newsBean);
            return;
        } else if (type == 3) {//专题列表
            DrawableRequestBuilder ztRequest = Glide.with(context).load(newsBean.getTitle_img());
            ztRequest.placeholder(R.drawable.pic_loading);
            ztRequest.dontAnimate();
            ztRequest.centerCrop();
            ztRequest.into(holder.ztImage);
            return;
        }

        String title = newsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Turns the two characters backslash and n in the data into real line breaks, so such
            // a title is shown on two lines.
            holder.titleView.setText(title.replace("\\n","\n"));
        }

        if (!TextUtils.isEmpty(newsBean.getRelease_date())) {
            if (newsBean.isChannel()) {
                holder.timeView.setText("");
            } else {
                // Keeps only the part before the first space, so a value of "D T" shows as "D";
                // channel items show no date at all.
                holder.timeView.setText(newsBean.getRelease_date().split(" ")[0]);
            }
        } else {
            // Reached when the date is null or empty, so the time view gets that same empty value.
            holder.timeView.setText(newsBean.getRelease_date());
        }

        // The origin line is hidden when there is no origin text or the item passes
        // CommonUtils.isZt.
        if (TextUtils.isEmpty(newsBean.getOrigin()) || CommonUtils.isZt(newsBean)) {
            holder.originView.setVisibility(View.GONE);
        } else {
            holder.originView.setVisibility(View.VISIBLE);
            holder.originView.setText(newsBean.getOrigin());
        }

        switch (type) {
            case 0:
                DrawableRequestBuilder typeRequest = Glide.with(context).load(newsBean.getTypeImg());
                typeRequest.dontAnimate();
                typeRequest.placeholder(R.drawable.pic_loading);
                typeRequest.into(holder.singleImage);
                break;
            case 1:
                List<NewsBean.AttachBean> attachs = newsBean.getAttach_list();

                // Kind 1 reads up to the first three attachments, one each for image1, image2 and
                // image3.
                DrawableRequestBuilder request1 = Glide.with(context).load(attachs.get(0).getImg_path());
                request1.dontAnimate();
                request1.placeholder(R.drawable.pic_loading);
                request1.centerCrop();
                request1.into(holder.image1);
                if (attachs.size() > 1) {
                    DrawableRequestBuilder request2 = Glide.with(context).load(attachs.get(1).getImg_path());
                    request2.dontAnimate();
                    request2.placeholder(R.drawable.pic_loading);
                    request2.centerCrop();
                    request2.into(holder.image2);
                }
                if (attachs.size() > 2) {
                    DrawableRequestBuilder request3 = Glide.with(context).load(attachs.get(2).getImg_path());
                    request3.dontAnimate();
                    request3.placeholder(R.drawable.pic_loading);
                    request3.centerCrop();
                    request3.into(holder.image3);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(newsBean.getTitle_img())) {
                    holder.ztImage.setVisibility(View.GONE);
                } else {
                    holder.ztImage.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder titleRequest = Glide.with(context).load(newsBean.getTitle_img());
                    titleRequest.dontAnimate();
                    titleRequest.fitCenter();
                    titleRequest.placeholder(R.drawable.pic_loading);
                    titleRequest.into(holder.ztImage);
                }


                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is not reused; a new view and a new holder are built on every
        // call and the holder is stored as the view's tag.
        int type = getItemViewType(position);

        ViewHolder vh = new ViewHolder();
        switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
                vh.singleImage = (ImageView) convertView.findViewById(R.id.news_image);
                vh.titleView = (TextView) convertView.findViewById(R.id.news_title);
                vh.originView = (TextView) convertView.findViewById(R.id.news_origin);
                vh.timeView = (TextView) convertView.findViewById(R.id.news_time);
                break;
            case 1:
                Log.e("wjl", "type===========TYPE_TWJ");
                convertView = inflater.inflate(R.layout.news_twjl_layout, null);
                vh.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
                vh.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
                vh.image3 = (ImageView) convertView.findViewById(R.id.news_image3);

                vh.titleView = (TextView) convertView.findViewById(R.id.news_title);
                vh.originView = (TextView) convertView.findViewById(R.id.news_origin);
                vh.timeView = (TextView) convertView.findViewById(R.id.news_time);
                break;
            case 2:
                convertView = new BranchNewsCommonView(context);
                break;
            case 3:
                convertView = inflater.inflate(R.layout.fragment_zt_news_item, null);
                vh.ztImage = (ImageView) convertView.findViewById(R.id.news_image);
                break;
        }

        // Set for all kinds, including kind 2, whose holder has no views filled.
        convertView.setTag(vh);

        bindView(position, vh, convertView);

        return convertView;
    }

    /**
     * Only the fields for the row's kind are filled in getView and the rest stay null, which is
     * why bindView must not touch views belonging to another kind.
     */
    class ViewHolder {
        ImageView singleImage;

        ImageView image1, image2, image3;
        ImageView ztImage;

        TextView titleView;
        TextView originView;
        TextView timeView;
    }

}
