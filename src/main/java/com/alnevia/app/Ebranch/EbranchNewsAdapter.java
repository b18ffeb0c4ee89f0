/*
 * Adapts a list of NewsBean items to list rows of four kinds: a topic banner, a single-picture
 * row, a three-picture row and a plain news row. getItemViewType picks the kind for each item.
 * getView inflates the matching layout and collects its views into a NewsViewHolder. bindView then
 * computes the kind again and fills only the views that kind looked up. The list is supplied
 * through setData.
 */
package com.alnevia.app.Ebranch;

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

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EbranchNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    private Context context;
    private List<NewsBean> items = new ArrayList<NewsBean>();
    LayoutInflater inflater;

    public EbranchNewsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public NewsBean getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Keeps the given list itself, with no null check and no change notification; the caller must
     * call notifyDataSetChanged for the rows to change.
     */
    public void setData(List<NewsBean> items) {
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    public int getCount() {
        return this.items.size();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        NewsBean news = (NewsBean) slider.getBundle().getSerializable("extra");
    }

    /**
     * Only the fields that the row's layout contains are set, so for a given view type the other
     * fields stay null.
     */
    class NewsViewHolder {
        TextView titleText;
        ImageView titleImage;
        ImageView pictureImage;
        TextView originText;
        TextView timeText;
        LinearLayout rootLayout;
        LinearLayout channelBlockLayout;
        // 图文结合
        ImageView image1;
        ImageView image2;
        ImageView image3;
    }

    /**
     * Order matters: a topic item wins over typeId 2, which wins over an attachment list of three or more;
     * anything else is a plain row.
     */
    @Override
    public int getItemViewType(int position) {
        // These values are local, and getView and bindView switch on the literals 0 to 3, so a
        // change here must be matched there. For example, an item that is not a topic, with typeId
        // 1 and three attachments, gets 1; with two attachments it gets 2.
        final int TYPE_NEWS = 2;//普通 新闻 栏目
        final int TYPE_TUWENJIEHE = 1;//图文结合 新闻 拓展栏目
        final int TYPE_PICTURE = 0;//图文结合 类型新闻
        final int TYPE_ZHUANTI = 3; //专题视图
        NewsBean item = getItem(position);
        if (CommonUtils.isZt(item)) {
            return TYPE_ZHUANTI;
        }
        // 新闻图文结合
        int typeId = item.getTypeId();
        if (typeId == 2) {
            Log.e("wjldddddd", item.getTitle() + " | " + item.getTypeImg());
            return TYPE_PICTURE;
        }
        List<NewsBean.AttachBean> list = item.getAttach_list();
        // An attachment list with at least three entries selects the three image layout, since
        // binding reads exactly three entries.
        if (list != null && list.size() >= 3) {//第二种类型：
            return TYPE_TUWENJIEHE;
        }

        //普通视图
        return TYPE_NEWS;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Every call inflates a fresh layout and ignores the incoming view, so rows are never
        // reused and the holder is rebuilt each time; the tag set below is not read back in this
        // adapter.
        int type = getItemViewType(position);

        NewsViewHolder holder = new NewsViewHolder();
        switch (type) {
            case 0://图文 类型
                // Inflating with a null parent means the row root's own layout parameters are not
                // applied.
                view = inflater.inflate(R.layout.news_tuwen_layout, null);
                holder.pictureImage = (ImageView) view.findViewById(R.id.news_image);
                holder.titleText = (TextView) view.findViewById(R.id.news_title);
                holder.originText = (TextView) view.findViewById(R.id.news_origin);
                holder.timeText = (TextView) view.findViewById(R.id.news_time);
                break;
            case 1://图文混排 新闻
                Log.e("wjl", "type===========TYPE_TWJ");
                view = inflater.inflate(R.layout.news_twjl_layout, null);
                holder.image1 = (ImageView) view.findViewById(R.id.news_image1);
                holder.image2 = (ImageView) view.findViewById(R.id.news_image2);
                holder.image3 = (ImageView) view.findViewById(R.id.news_image3);
                holder.titleText = (TextView) view.findViewById(R.id.news_title);
                holder.originText = (TextView) view.findViewById(R.id.news_origin);
                holder.timeText = (TextView) view.findViewById(R.id.news_time);
                break;
            case 2: //正常视图
                view = inflater.inflate(R.layout.fragment_common_news_item_area, null);
                holder.titleText = (TextView) view.findViewById(R.id.news_title);
                holder.timeText = (TextView) view.findViewById(R.id.news_time);
                holder.rootLayout = (LinearLayout) view.findViewById(R.id.root_ly);
                holder.titleImage = (ImageView) view.findViewById(R.id.news_image);
                holder.originText = (TextView) view.findViewById(R.id.news_origin);
                holder.channelBlockLayout = (LinearLayout) view.findViewById(R.id.ll_block_channel);
                // The plain layout's channel block is always hidden in this list.
                holder.channelBlockLayout.setVisibility(View.GONE);
                break;
            case 3://走专题
                // Topic rows look up only the image, which is why bindView returns before touching
                // any text view for this type.
                view = inflater.inflate(R.layout.fragment_zt_news_item, null);
                holder.titleImage = (ImageView) view.findViewById(R.id.news_image);
                break;
            // Not reached, since getItemViewType returns only 0 to 3.
            default:
                break;
        }
        view.setTag(holder);

        bindView(position, holder);
        return view;
    }

    private void bindView(final int position, NewsViewHolder holder) {
        // A null entry leaves the freshly inflated row unfilled.
        final NewsBean news = items.get(position);
        if (news == null) {
            return;
        }
        int type = getItemViewType(position);

        // Topic rows show only the title image, cropped to fill, with pic_loading until it loads.
        if (type == 3) {//专题
            com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(context).load(news.getTitle_img());
            requestBuilder.placeholder(R.drawable.pic_loading);
            requestBuilder.dontAnimate();
            requestBuilder.centerCrop();
            requestBuilder.into(holder.titleImage);
            return;
        }
        // Types 0, 1 and 2 all looked up the title, time and origin views, so these views exist
        // for every type that reaches this point.
        holder.titleText.setText(news.getTitle());
        // A dated item shows only the part before the first space, so a value like "A B" shows "A"
        // and a value with no space shows whole; channel items show no date, and an empty or null
        // date clears the field.
        if (!TextUtils.isEmpty(news.getRelease_date())) {
            if (news.isChannel()) {
                holder.timeText.setText("");
            } else {
                holder.timeText.setText(news.getRelease_date().split(" ")[0]);
            }
        } else {
            holder.timeText.setText(news.getRelease_date());
        }

        // The origin line is hidden when there is no origin.
        if (TextUtils.isEmpty(news.getOrigin()) || CommonUtils.isZt(news)) {
            holder.originText.setVisibility(View.GONE);
        } else {
            holder.originText.setVisibility(View.VISIBLE);
            holder.originText.setText(news.getOrigin());
        }
        switch (type) {
            case 0://图文
                // The single-picture row loads typeImg without cropping, unlike the other images.
                com.bumptech.glide.DrawableRequestBuilder typeImageRequest = Glide.with(context).load(news.getTypeImg());
                typeImageRequest.dontAnimate();
                typeImageRequest.placeholder(R.drawable.pic_loading);
                typeImageRequest.into(holder.pictureImage);
                break;
            case 1://图文混排
                List<NewsBean.AttachBean> tuwenList = news.getAttach_list();
                // Reads entries 0, 1 and 2; getItemViewType gives this type only to lists of three
                // or more.
                com.bumptech.glide.DrawableRequestBuilder firstImageRequest = Glide.with(context).load(tuwenList.get(0).getImg_path());
                firstImageRequest.dontAnimate();
                firstImageRequest.placeholder(R.drawable.pic_loading);
                firstImageRequest.centerCrop();
                firstImageRequest.into(holder.image1);
                com.bumptech.glide.DrawableRequestBuilder secondImageRequest = Glide.with(context)
                        .load(tuwenList.get(1).getImg_path());
                secondImageRequest.dontAnimate();
                secondImageRequest.placeholder(R.drawable.pic_loading);
                secondImageRequest.centerCrop();
                secondImageRequest.into(holder.image2);
                com.bumptech.glide.DrawableRequestBuilder thirdImageRequest = Glide.with(context)
                        .load(tuwenList.get(2).getImg_path());
                thirdImageRequest.dontAnimate();
                thirdImageRequest.placeholder(R.drawable.pic_loading);
                thirdImageRequest.centerCrop();
                thirdImageRequest.into(holder.image3);
                break;
            case 2:
                // A plain row without a title image hides the image view; otherwise the image is
                // scaled to fit inside the view rather than cropped.
                if (TextUtils.isEmpty(news.getTitle_img())) {
                    holder.titleImage.setVisibility(View.GONE);
                } else {
                    holder.titleImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(context).load(news.getTitle_img());
                    requestBuilder.dontAnimate();
                    requestBuilder.fitCenter();
                    requestBuilder.placeholder(R.drawable.pic_loading);
                    requestBuilder.into(holder.titleImage);
                }
                // Only plain rows get a click handler here; the listener captures this row's news
                // item and opens it through CommonUtils.openYktNewsData.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openYktNewsData(context, news);
                    }
                });
                break;
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row's place in the list rather than the item.
        return position;
    }
}
