/*
 * Shows a home list with three fixed rows and then a two-column grid of news items: a banner
 * slider, a row of channel shortcuts, a row of product-category shortcuts, and one row for each
 * pair of news items. A caller supplies the banner and news lists through the setters. getCount
 * and getItemViewType derive the row layout from those lists, and getView inflates or recycles a
 * ViewHolder per row type before bindItem attaches click handlers and content. Taps on channel
 * shortcuts open a news list, category taps load the category list from the bundled asset JSON,
 * and banner or grid taps open the chosen news item.
 */
package com.alnevia.app.e_business;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.kailiwang.KLWListBean;
import com.alnevia.app.kailiwang.KlCategoryListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EBusinessNewAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    private Context context;
    /**
     * Banner items for row 0. They start as empty lists so getCount, getItem and bindBars work
     * before the setters are first called.
     */
    private List<NewsBean> bars = new ArrayList<>();
    private List<NewsBean> news = new ArrayList<>();
    private final LayoutInflater inflater;

    public EBusinessNewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the list shown is whatever the
     * caller later does to that same list; the caller must still call notifyDataSetChanged.
     */
    public void setBars(List<NewsBean> bars) {
        this.bars = bars;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    @Override
    public int getCount() {
        // Three fixed rows plus half the news count rounded up, because each grid row shows two
        // items; for example 5 news items give 3 + 2 + 1 = 6 rows, and an empty news list still
        // gives the 3 fixed rows.
        return 3 + news.size() / 2 + (news.size() % 2 == 0 ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // Row 0 maps to the first banner, or null when there are no banners; rows 1 and 2 have
            // no backing item.
            return bars.size() > 0 ? bars.get(position) : null;
        } else if (position == 1) {
            return null;
        } else if (position == 2) {
            return null;
        }

        return news.get(position - 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four values 0 to 3 returned by getItemViewType, so the ListView keeps a
        // separate recycle pool for each row layout.
        return 4;
    }


    @Override
    public int getItemViewType(int position) {
        // Row 0 is the slider, 1 the channel shortcuts, 2 the category shortcuts, and every later
        // row a news pair.
        if (position == 0) return 0;
        final NewsBean item = (NewsBean) getItem(position);
        if (position == 1) return 1;
        if (position == 2) return 2;
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

         // With banners present, row 0 ignores convertView and inflates a fresh slider each time,
         // so bindBars rebuilds every slide from the current bars list on each call.
         if (bars.size() > 0 && position == 0) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_dst_news_bar_item, parent, false);
            holder.slider = convertView.findViewById(R.id.slider);
            holder.dstSliderTv = convertView.findViewById(R.id.dst_slider_tv);
            holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            holder.dstSliderTv.setText("每日推荐");
            holder.slider.setCustomAnimation(new DescriptionAnimation());
            // This 3000 ms is replaced by the 4000 ms that bindBars sets just after.
            holder.slider.setDuration(3000);
            convertView.setTag(holder);

            //数据填充
            bindBars(holder);
            return convertView;
        } else {
            ViewHolder holder = new ViewHolder();
            // The ListView only passes back a convertView of the same view type, so the holder
            // read from its tag has the fields that type needs.
            if (convertView == null) {
                switch (itemViewType) {
                    case 0:
                        // Reached only when the banner list is empty; bindItem does nothing for
                        // row 0, so the slider stays empty.
                        convertView = inflater.inflate(R.layout.fragment_dst_news_bar_item, parent, false);
                        holder.slider = convertView.findViewById(R.id.slider);
                        convertView.setTag(holder);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.activity_dst_new_jlys, null);
                        holder.titleJlmp = convertView.findViewById(R.id.title_jlmp);
                        holder.titleJlmd = convertView.findViewById(R.id.title_jlmd);
                        holder.titleJlly = convertView.findViewById(R.id.title_jlly);
                        holder.titleDszs = convertView.findViewById(R.id.title_dszs);
                        holder.titleDjt = convertView.findViewById(R.id.title_djt);
                        holder.titleWymm = convertView.findViewById(R.id.title_wymm);
                        break;
                    case 2:
                        convertView = inflater.inflate(R.layout.activity_klw_project, null);

                        holder.sycp = convertView.findViewById(R.id.tv_sycp);
                        holder.ntcp = convertView.findViewById(R.id.tv_ntcp);
                        holder.nznj = convertView.findViewById(R.id.tv_nznj);
                        holder.rybh = convertView.findViewById(R.id.tv_rybh);
                        holder.xcly = convertView.findViewById(R.id.tv_xcly);
                        holder.xypx = convertView.findViewById(R.id.tv_xypx);
                        break;

                    case 3:
                        convertView = inflater.inflate(R.layout.activity_dst_rxcp_item, null);
                        holder.leftArea = convertView.findViewById(R.id.left_area);
                        holder.rightArea = convertView.findViewById(R.id.right_area);
                        holder.imageOne = convertView.findViewById(R.id.im_item_one);
                        holder.imageTwo = convertView.findViewById(R.id.im_item_two);
                        holder.descOne = convertView.findViewById(R.id.tv_one_des);
                        holder.priceOne = convertView.findViewById(R.id.tv_one_price);
                        holder.descTwo = convertView.findViewById(R.id.tv_two_des);
                        holder.priceTwo = convertView.findViewById(R.id.tv_two_price);
                        break;

                }

                // Cases 1 to 3 set no tag themselves; this line tags them so a recycled view
                // yields its holder.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            bindItem(position, holder);
            return convertView;
        }
    }

    //控件绑定
    private void bindItem(int position, ViewHolder holder) {

        // Row 0 needs no binding here because the slider is filled by bindBars in getView.
        if (position == 0) {

        } else if (position == 1) {
            holder.titleJlmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each channel shortcut passes a fixed channel id and its localized title to
                    // openNewsList.
                    openNewsList("241", context.getString(R.string.title_jlmp));
                }
            });
            holder.titleJlly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsList("243", context.getString(R.string.title_jlly));
                }
            });
            holder.titleDszs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsList("244", context.getString(R.string.title_dszs));
                }
            });

            holder.titleJlmd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsList("242", context.getString(R.string.title_jlmd));
                }
            });
            holder.titleDjt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsList("245", context.getString(R.string.title_djt));
                }
            });


            holder.titleWymm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openUrlWithBrowser(context, "http://www.mall-portal.example/");
                }
            });
        } else if (position == 2) {


            // Each category shortcut passes its position in the asset category list to
            // openCategory; the xcly shortcut opens a URL in the browser instead.
            holder.sycp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(0);
                }
            });

            holder.ntcp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(1);
                }
            });

            holder.nznj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(2);
                }
            });

            holder.rybh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(3);
                }
            });

            holder.xcly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openUrlWithBrowser(context, "http://www.mall-portal.example/");
                }
            });

            holder.xypx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(5);
                }
            });
        } else if (position >= 3) {
            // Each grid row pairs two consecutive news items; for example row 4 shows news[2] on
            // the left and news[3] on the right.
            int indexLeft = (position - 3) * 2;
            int indexRight = indexLeft + 1;

            NewsBean leftNews = this.news.get(indexLeft);
            // Listeners and content are set anew on every bind, which overwrites whatever a
            // recycled view showed before.
            if (leftNews != null) {
                holder.leftArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openYktNewsData(context, leftNews);
                    }
                });

                holder.imageOne.setVisibility(View.VISIBLE);
                DrawableRequestBuilder request = Glide.with(context).load(leftNews.getTitle_img());
                request.placeholder(R.drawable.pic_loading);
                request.fitCenter();
                request.into(holder.imageOne);
                holder.descOne.setText(leftNews.getTitle());
            }

            // When the news count is odd, the last row has no right item; for example 5 items give
            // row 5 the index pair 4 and 5, and 5 is past the end. INVISIBLE keeps the right
            // column's space so the left item keeps its width.
            if (indexRight >= this.news.size()) {
                holder.rightArea.setVisibility(View.INVISIBLE);
            } else {
                // Recycled rows may have been hidden by the check above, so visibility is restored
                // before binding.
                holder.rightArea.setVisibility(View.VISIBLE);
                NewsBean rightNews = this.news.get(indexRight);
                if (rightNews != null) {
                    holder.rightArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.openYktNewsData(context, rightNews);
                        }
                    });
                    holder.imageTwo.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder request = Glide.with(context).load(rightNews.getTitle_img());
                    request.placeholder(R.drawable.pic_loading);
                    request.fitCenter();
                    request.into(holder.imageTwo);
                    holder.descTwo.setText(rightNews.getTitle());
                }
            }

        }
    }

    static class ViewHolder {
        SliderLayout slider;
        TextView dstSliderTv;

        LinearLayout leftArea;
        LinearLayout rightArea;
        ImageView imageOne;
        ImageView imageTwo;
        TextView descOne;
        TextView descTwo;
        TextView priceOne;
        TextView priceTwo;

        TextView sycp;
        TextView ntcp;
        TextView nznj;
        TextView rybh;
        TextView xcly;
        TextView xypx;

        TextView titleJlmp;
        TextView titleJlmd;
        TextView titleJlly;
        TextView titleDszs;
        TextView titleDjt;
        TextView titleWymm;
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        // bindBars stores each banner's NewsBean in the slider bundle under "extra", so this reads
        // back the item that was tapped.
        Bundle extras = slider.getBundle();
        NewsBean news = (NewsBean) extras
                .getSerializable("extra");
        String url = "";
        // An explicit link takes priority. Otherwise the URL is built from the item's channel path
        // and content id, for example path "a" and id 7 give ".../news/a/7.jhtml".
        if (!TextUtils.isEmpty(news.getLink())) {
            url = news.getLink();
        } else {
            url = "https://cms.news-portal.example/news/" + news.getChannel_path() + "/" + news.getContent_id() + ".jhtml";
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", news.getTitle());
        bundle.putString("url", url);
        ActivityUtils.startActivity(context,
                TBSWebViewShowActivity.class, bundle);

    }

    private void openNewsList(String channelId, String channelName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        bundle.putString("key_channel_name", channelName);
        ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
    }

    private void openCategory(int index) {
        // The asset is read and parsed again on every tap, and index picks one entry from the
        // parsed category list to pass on as "bean".
        String text = readAssetFile(context, "product_category.json");
        List<KLWListBean> productcatagory = CommonUtils
                .kGson
                .fromJson(text, KLWListBean.HttpKLWListBean.class)
                .getProductcatagory();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", productcatagory.get(index));
        ActivityUtils.startActivity(context,
                KlCategoryListActivity.class, bundle);
    }

    private void bindBars(ViewHolder holder) {
        if (bars.size() == 0) {
            return;
        }
        // Clearing first keeps repeated getView calls for row 0 from stacking duplicate slides.
        holder.slider.removeAllSliders();
        for (int i = 0; i < bars.size(); i++) {
            NewsBean bean = bars.get(i);
            CustomSliderView cbanner = new CustomSliderView(context);
            cbanner.setPicasso(Picasso.get());

            Bundle bundle = new Bundle();
            cbanner.bundle(bundle);
            String url;
            // Falls back to the type image when there is no title image
            if (!TextUtils.isEmpty(bean.getTitle_img())) {
                url = bean.getTitle_img();
            } else {
                url = bean.getTypeImg();
            }
            // A slide with neither image gets no picture, text or click listener, but it is still
            // added and still carries its item in the bundle.
            if (!TextUtils.isEmpty(url)) {
                cbanner.image(url);
                cbanner.description(bean.getTitle());
                cbanner.empty(R.drawable.pic_loading);
                cbanner.error(R.drawable.pic_loading);
                cbanner.setScaleType(BaseSliderView.ScaleType.CenterCrop);

                cbanner.setOnSliderClickListener(this);
            }
            // onSliderClick reads this entry back when the slide is tapped.
            cbanner.getBundle().putSerializable("extra", bean);
            holder.slider.addSlider(cbanner);
        }
        holder.slider
                .setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        holder.slider.setCustomAnimation(new DescriptionAnimation());
        // This 4000 ms is the duration that stays in effect, because this method runs after the
        // setup in getView.
        holder.slider.setDuration(4000);
    }

    /**
     * Reads a whole asset file as UTF-8 text and returns an empty string if opening or reading
     * throws.
     */
    public static String readAssetFile(Context context, String fileName) {
        String text = "";
        try {
            AssetManager am = context.getResources().getAssets();
            try (InputStream is = am.open(fileName)) {
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            text = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
        }

        return text;
    }
}
