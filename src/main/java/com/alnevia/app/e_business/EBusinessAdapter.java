/*
 * Feeds a ListView with three fixed header rows, followed by rows that each show two news items
 * side by side. getView picks a layout for each view type, caches the row's views in a ViewHolder
 * stored as the view tag, and hands the holder to bindItem; row 0 goes through bindBanners instead
 * when there are banners. Taps on header entries open a news channel list, a product category read
 * from a bundled JSON asset, or a web page for a banner, and taps on news items go to
 * CommonUtils.openYktNewsData. Both lists start empty and are read by getCount, getItem and the
 * bind methods.
 */
package com.alnevia.app.e_business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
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

public class EBusinessAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    /**
     * Banner entries for the slider in row 0; when this list is empty, row 0 is inflated but left
     * without sliders.
     */
    private List<NewsBean> banners = new ArrayList<>();
    /**
     * News entries laid out two per row from row 3 on: indexes 2k and 2k+1 share row k+3.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private Context context;
    private final LayoutInflater inflater;

    public EBusinessAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * Rebuilds the slider from banners, one CustomSliderView per entry. Each slider carries its
     * NewsBean in its bundle under "extra" so onSliderClick can recover it. Returns without
     * touching the slider when there are no banners.
     */
    private void bindBanners(final ViewHolder holder) {
        if (banners.size() == 0) {
            return;
        }

        // 重置资源
        holder.bannerSlider.removeAllSliders();

        for (int i = 0; i < banners.size(); i++) {
            NewsBean data = banners.get(i);
            CustomSliderView textSliderView = new CustomSliderView(context);
            textSliderView.setPicasso(Picasso.get());
            // A fresh Bundle is attached to each slider before any data goes in, because getBundle
            // below writes the entry into it.
            textSliderView.bundle(new Bundle());
            String title_img = "";
            // The title image wins and the type image is the fallback, so an entry with only
            // typeImg still shows a picture.
            if (!TextUtils.isEmpty(data.getTitle_img())) {
                title_img = data.getTitle_img();
            } else {
                title_img = data.getTypeImg();
            }
            // With no image at all, the slider is still added and still carries its data, but it
            // gets no image, caption or click listener.
            if (!TextUtils.isEmpty(title_img)) {
                textSliderView.image(title_img);
                textSliderView.description(data.getTitle());
                textSliderView.empty(R.drawable.pic_loading);
                textSliderView.error(R.drawable.pic_loading);
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(this);
            }
            textSliderView.getBundle().putSerializable("extra", data);

            holder.bannerSlider.addSlider(textSliderView);
        }

        // These run after the loop, and the 4000 ms duration replaces the 3000 ms that getView
        // sets just before calling this method.
        holder.bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        holder.bannerSlider.setCustomAnimation(new DescriptionAnimation());
        holder.bannerSlider.setDuration(4000);
    }

    /**
     * Attaches behaviour and content to the holder of one row. It runs on every getView call, for
     * both fresh and recycled views, so listeners and visibility are set again each time instead
     * of being kept from an earlier row. Row 0 needs nothing here because the banner row is
     * handled by bindBanners.
     */
    private void bindItem(int position, final ViewHolder holder){
        if (position == 0) {
            return;
        } else if (position == 1) {
            // Each channel title opens NewsListActivity with its channel id and the matching
            // string resource as the screen name.
            holder.titleJlmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsList("241",context.getString(R.string.title_jlmp));
                }
            });
            holder.titleJlly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsList("243",context.getString(R.string.title_jlly));
                }
            });
            holder.titleDszs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsList("244",context.getString(R.string.title_dszs));
                }
            });
            holder.titleJlmd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsList("242",context.getString(R.string.title_jlmd));
                }
            });
            holder.titleDjt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsList("245",context.getString(R.string.title_djt));
                }
            });
            return;
        }else if(position == 2){
            // The six category views map to indexes 0 to 5 of the list read from
            // product_category.json.
            holder.sycpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(0);
                }
            });
            holder.ntcpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(1);
                }
            });
            holder.nznjView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(2);
                }
            });
            holder.rybhView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(3);
                }
            });
            holder.xclyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(4);
                }
            });
            holder.xypxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductCategory(5);
                }
            });
            return;
        }else if (position >= 3) {
            // Row 3 shows items 0 and 1, and row 4 shows items 2 and 3; for example, row 5 gives
            // leftIndex 4 and rightIndex 5.
            int leftIndex = (position - 3) * 2;
            final int rightIndex = leftIndex + 1;

            final NewsBean leftNews = newsList.get(leftIndex);
            // A null entry leaves the left views as a recycled row last set them.
            if (leftNews != null) {
                holder.itemLeftArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.openYktNewsData(context, leftNews);
                    }
                });
                holder.itemImageOne.setVisibility(View.VISIBLE);
                // Glide loads the title image with the loading drawable as placeholder, and
                // dontAnimate turns off the default transition.
                DrawableRequestBuilder request = Glide.with(context).load(leftNews.getTitle_img());
                request.placeholder(R.drawable.pic_loading);
                request.dontAnimate();
                request.into(holder.itemImageOne);
                holder.itemDescOne.setText(leftNews.getTitle());
            }
            // With an odd count, the last row has no right item: 5 news give rightIndex 5 on row
            // 5, so the right area is hidden but keeps its space in the layout.
            if(rightIndex >= newsList.size()){
                holder.itemRightArea.setVisibility(View.INVISIBLE);
            }else{
                // The click reads newsList.get(rightIndex) only when tapped, so it sees the list as
                // it is at that moment.
                holder.itemRightArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.openYktNewsData(context, newsList.get(rightIndex));
                    }
                });
                // Visibility is restored here because a recycled row may have had its right area
                // hidden.
                holder.itemRightArea.setVisibility(View.VISIBLE);
                final NewsBean rightNews = newsList.get(rightIndex);
                if (rightNews != null) {
                    holder.itemImageTwo.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder request = Glide.with(context).load(rightNews.getTitle_img());
                    request.placeholder(R.drawable.pic_loading);
                    request.dontAnimate();
                    request.into(holder.itemImageTwo);
                    holder.itemDescTwo.setText(rightNews.getTitle());
                }
            }
        }
    }

    /**
     * Returns the whole asset as a UTF-8 string, or an empty string if opening or reading throws.
     * The buffer is sized from available() and filled by a single read call, and
     * try-with-resources closes the stream either way.
     */
    public static String readAsset(Context context, String file) {

        String result = "";
        try (InputStream is = context.getResources().getAssets().open(file)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Passes the channel id and the display name under key_channel_id and key_channel_name to
     * NewsListActivity.
     */
    private void openNewsList(String channelId, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelId);
        bundle.putString("key_channel_name", category);
        ActivityUtils.startActivity(context, NewsListActivity.class, bundle);
    }

    /**
     * Parses the bundled category JSON again on every tap through the shared Gson instance, then
     * sends the entry at the given index to KlCategoryListActivity under "bean". The index must
     * fall inside the parsed list; the six fixed taps in bindItem assume it holds at least six
     * entries.
     */
    public void openProductCategory(int position) {

        String productCategory = readAsset(context, "product_category.json");
        KLWListBean.HttpKLWListBean categoryData = CommonUtils.kGson.fromJson(productCategory,
                KLWListBean.HttpKLWListBean.class);

        List<KLWListBean> list = categoryData.getProductcatagory();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", list.get(position));
        ActivityUtils.startActivity(context, KlCategoryListActivity.class, bundle);
    }

    /**
     * Four types, 0 to 3, matching the values getItemViewType returns, so ListView only recycles a
     * view into a row with the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Three fixed rows plus one row per pair of news, rounded up: 4 news give 2 + 3 = 5 rows, 5
     * news give 2 + 1 + 3 = 6, and an empty list gives 3.
     */
    @Override
    public int getCount() {
        int size = newsList.size() / 2;
        if(newsList.size()%2 == 0){
            return size + 3;
        }else{
            return size + 1 + 3;
        }
    }

    /**
     * Row 0 returns the first banner or null, rows 1 and 2 have no item, and later rows return the
     * newsList entry at position minus 3; for row 4 that is index 1.
     */
    @Override
    public Object getItem(int position) {
        if (position == 0) {
            if(banners.size() > 0){
                return banners.get(position);
            }
            return null;
        } else if (position == 1) {
            return null;
        } else if (position == 2) {
            return null;
        }
        position = position - 3;
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each of the first three rows has its own type, and every news row shares type 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        NewsBean item = (NewsBean) getItem(position);
        if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Recovers the NewsBean that bindBanners stored under "extra". Its link is used when
     * non-empty; otherwise a portal page URL is built from its channel path and content id. The
     * title and URL go to TBSWebViewShowActivity.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        final NewsBean data = (NewsBean) slider.getBundle().getSerializable("extra");
        String url = !TextUtils.isEmpty(data.getLink()) ? data.getLink() :
                "https://portal.example/news/" + data.getChannel_path() + "/" + data.getContent_id() + ".jhtml";
        Bundle bundle = new Bundle();
        bundle.putString("title", data.getTitle());
        bundle.putString("url", url);
        ActivityUtils.startActivity(context, TBSWebViewShowActivity.class, bundle);
    }

    /**
     * Cached views for one row; getView fills only the group for that row's type, so the other
     * fields stay null.
     */
    static class ViewHolder {
        TextView titleDszs,titleDjt,titleJlmp,titleJlmd,titleJlly,sycpView,ntcpView,nznjView,rybhView,xclyView,xypxView;
        SliderLayout bannerSlider;
        LinearLayout itemLeftArea,itemRightArea;
        ImageView itemImageOne,itemImageTwo;
        TextView itemDescOne,itemPriceOne,itemDescTwo,itemPriceTwo;
    }

    /**
     * Looks up views once per new row and stores the holder as the view tag, reusing it when
     * ListView passes back a recycled view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        ViewHolder holder = null;

        // When banners exist, row 0 is always inflated fresh and rebound, ignoring convertView, so
        // the slider is rebuilt on every call for that row.
        if(banners.size() > 0 && position == 0){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
            holder.bannerSlider = (SliderLayout) convertView.findViewById(R.id.slider);
            holder.bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            holder.bannerSlider.setCustomAnimation(new DescriptionAnimation());
            holder.bannerSlider.setDuration(3000);
            convertView.setTag(holder);
            bindBanners(holder);
            return convertView;
        }

        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                // Without banners, row 0 lands here and gets the slider layout with no sliders,
                // since bindItem returns at once for row 0.
                case 0:
                    convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
                    holder.bannerSlider = (SliderLayout)convertView.findViewById(R.id.slider);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.activity_dst_jlys, null);
                    holder.titleDszs = (TextView)convertView.findViewById(R.id.title_dszs);
                    holder.titleDjt = (TextView)convertView.findViewById(R.id.title_djt);
                    holder.titleJlmp = (TextView)convertView.findViewById(R.id.title_jlmp);
                    holder.titleJlmd = (TextView)convertView.findViewById(R.id.title_jlmd);
                    holder.titleJlly = (TextView)convertView.findViewById(R.id.title_jlly);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.activity_klw_project, null);
                    holder.sycpView = (TextView) convertView.findViewById(R.id.tv_sycp);
                    holder.ntcpView = (TextView) convertView.findViewById(R.id.tv_ntcp);
                    holder.nznjView = (TextView) convertView.findViewById(R.id.tv_nznj);
                    holder.rybhView = (TextView) convertView.findViewById(R.id.tv_rybh);
                    holder.xclyView = (TextView) convertView.findViewById(R.id.tv_xcly);
                    holder.xypxView = (TextView) convertView.findViewById(R.id.tv_xypx);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.activity_dst_rxcp_item, null);
                    holder.itemLeftArea = (LinearLayout)convertView.findViewById(R.id.left_area);
                    holder.itemRightArea = (LinearLayout)convertView.findViewById(R.id.right_area);
                    holder.itemImageOne = (ImageView)convertView.findViewById(R.id.im_item_one);
                    holder.itemImageTwo = (ImageView)convertView.findViewById(R.id.im_item_two);
                    holder.itemDescOne = (TextView)convertView.findViewById(R.id.tv_one_des);
                    holder.itemPriceOne = (TextView)convertView.findViewById(R.id.tv_one_price);
                    holder.itemDescTwo = (TextView)convertView.findViewById(R.id.tv_two_des);
                    holder.itemPriceTwo = (TextView)convertView.findViewById(R.id.tv_two_price);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            // ListView hands back a view of the same type, so the stored holder has the fields
            // this row's bindItem branch uses.
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }
}
