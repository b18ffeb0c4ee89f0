/*
 * List adapter for a news feed with an optional header row. When headerNews is non-empty, row 0 is
 * a grid of header titles and every later row maps to newsList shifted by one. Each news row picks
 * one of three layouts from its type id and attachment count; getView inflates or recycles the
 * view and bindItem fills it. Tapping a grid cell opens ChannelNewsListActivity for that entry. A
 * slider click opens the NewsBean carried in the slider's bundle.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class HsysMoviesNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
	private Context context;


	private final LayoutInflater inflater;
	/**
	 * Both lists start empty rather than null, because getCount and getItem call size() on them
	 * directly.
	 */
	private List<NewsBean> headerNews = new ArrayList<>();
	private List<NewsBean> newsList = new ArrayList<>();

	public HsysMoviesNewsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the caller's list reference without copying it. A null list would make getCount fail.
	 */
	public void setHeaderNews(List<NewsBean> headerNews) {
		this.headerNews = headerNews;
	}

	public void setNewsList(List<NewsBean> newsList) {
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// The header adds one row. Example: 3 header entries and 10 news items give 11 rows; with
		// no header entries, 10 rows.
		return headerNews.size() > 0 ? newsList.size() + 1 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// The header row has no NewsBean behind it, so callers must check for null.
		if (position == 0 && headerNews.size() > 0) {
			return null;
		}
		// Example: with a header, position 4 maps to newsList index 3; without one, it maps to
		// index 4.
		int index = headerNews.size() > 0 ? position - 1 : position;
		return newsList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 3 is the header grid. Types 0 to 2 are chosen from the news item itself.
		if (position == 0 && headerNews.size() > 0) {
			return 3;
		}
		NewsBean news = (NewsBean) getItem(position);
		if (news.getTypeId() == 2) {
			Log.e("devdddddd", news.getTitle() + " | " + news.getTypeImg());
			return 0;
		} else {
			List<NewsBean.AttachBean> attachBeans = news.getAttach_list();
			// Three or more attachments select the three-image layout. bindItem relies on this to
			// read attachments 0, 1 and 2 without a bounds check.
			if (attachBeans != null && attachBeans.size() >= 3) {
				return 1;
			} else {
				return 2;
			}
		}
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder;
		View headerView = inflater.inflate(R.layout.hsys_movie_bar_item, parent, false);
		// The header row is inflated fresh every time and returned directly, so it never goes
		// through the convertView recycling below.
		if (headerNews.size() > 0 && position == 0) {
			holder = new ViewHolder();
			headerView = inflater.inflate(R.layout.hsys_movie_bar_item, parent, false);
			holder.categoryGrid = (WeightGridLayout) headerView.findViewById(R.id.kp_category);
			headerView.setTag(holder);
			bindCategoryGrid(holder);
			return headerView;
		} else {
			headerView.setVisibility(View.GONE);
		}
		holder = new ViewHolder();
		// A fresh row is inflated and its views are cached in a new holder. A recycled row reuses
		// the holder in its tag, which matches the layout because ListView recycles only within
		// the same view type.
		if (convertView == null) {
			switch (type) {
				case 0:
					convertView = this.inflater.inflate(R.layout.news_tuwen_layout, null);
					holder.singleImage = (ImageView) convertView.findViewById(R.id.news_image);
					holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
					holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
					holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
					break;
				case 1:
					convertView = this.inflater.inflate(R.layout.news_twjl_layout, null);
					holder.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
					holder.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
					holder.image3 = (ImageView) convertView.findViewById(R.id.news_image3);
					holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
					holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
					holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
					break;
				case 2:
					convertView = this.inflater.inflate(R.layout.fragment_common_news_item, null);
					holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
					holder.ztFlag = (ImageView) convertView.findViewById(R.id.zt_flag);
					holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
					holder.coverImage = (ImageView) convertView.findViewById(R.id.news_image);
					holder.originView = (TextView) convertView.findViewById(R.id.news_origin);
					break;
				case 3:
					convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
					convertView.setTag(holder);
					break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding happens for new and recycled rows alike, so every field that bindItem sets must
		// be set again on each call.
		bindItem(position, holder);
		return convertView;
	}

	/**
	 * Builds the header grid from headerNews. The grid reads the field when it asks for views or
	 * handles clicks, so replacing the list changes what later clicks open.
	 */
	private void bindCategoryGrid(final ViewHolder holder) {
		holder.categoryGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {

			@Override
			public int getCount() {
				return headerNews.size();
			}

			@Override
			public View getView(int position) {
				View gridItem = LayoutInflater.from(context).inflate(R.layout.layout_kp_item, null);
				TextView channelName = (TextView) gridItem.findViewById(R.id.kp_channel_name);
				channelName.setText(headerNews.get(position).getTitle());
				return gridItem;
			}
		});
		holder.categoryGrid.setOnItemClickListener(new WeightGridLayout.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Bundle b = new Bundle();
				// Passes the entry's content id and title under the same keys that
				// EducationListActivity reads from its intent.
				b.putString("key_channel_id", headerNews.get(position).getContent_id());
				b.putString("key_channel_name", headerNews.get(position).getTitle());
				ActivityUtils.startActivity(context, ChannelNewsListActivity.class, b);
			}
		});
	}


	private void bindItem(final int position, ViewHolder holder) {

		// 第一行是栏目网格，没有新闻数据
		if (position == 0 && headerNews.size() > 0) {
			return;
		}

		NewsBean itemNews = (NewsBean) getItem(position);

		if (itemNews == null) {
			return;
		}
		holder.titleView.setText(itemNews.getTitle());

		// An empty or null origin falls back to the app-name string resource, so a recycled row
		// never keeps the previous item's source text.
		if (TextUtils.isEmpty(itemNews.getOrigin())) {
			holder.originView.setText(R.string.app_name_net);
		} else {
			holder.originView.setText(itemNews.getOrigin());
		}

		int type = getItemViewType(position);

		switch (type) {
			case 0: // 图文新闻
				// Type 0 shows one image, loaded from the type image URL with a loading
				// placeholder.
				com.bumptech.glide.DrawableRequestBuilder thumb = com.bumptech.glide.Glide.with(context)
						.load(itemNews.getTypeImg());

				thumb.dontAnimate();
				thumb.placeholder(R.drawable.pic_loading);
				thumb.into(holder.singleImage);
				break;
			case 1: // 三图新闻
				List<NewsBean.AttachBean> attach_list = itemNews.getAttach_list();

				com.bumptech.glide.DrawableRequestBuilder thumb1 = com.bumptech.glide.Glide.with(context)
						.load(attach_list.get(0).getImg_path());

				thumb1.placeholder(R.drawable.pic_loading);
				thumb1.dontAnimate();
				thumb1.centerCrop();
				thumb1.into(holder.image1);

				com.bumptech.glide.DrawableRequestBuilder thumb2 = com.bumptech.glide.Glide.with(context)
						.load(attach_list.get(1).getImg_path());

				thumb2.placeholder(R.drawable.pic_loading);
				thumb2.dontAnimate();
				thumb2.centerCrop();
				thumb2.into(holder.image2);

				com.bumptech.glide.DrawableRequestBuilder thumb3 = com.bumptech.glide.Glide.with(context)
						.load(attach_list.get(2).getImg_path());

				thumb3.placeholder(R.drawable.pic_loading);
				thumb3.dontAnimate();
				thumb3.centerCrop();
				thumb3.into(holder.image3);
				break;
			case 2:
				// The flag and cover visibility are set in both branches, because a recycled row
				// may still show the previous item's state.
				if (itemNews.isZt()) {
					holder.ztFlag.setVisibility(View.VISIBLE);
				} else {
					holder.ztFlag.setVisibility(View.GONE);
				}
				String coverUrl = itemNews.getTitle_img();
				if (!TextUtils.isEmpty(coverUrl)) {
					holder.coverImage.setVisibility(View.VISIBLE);

					com.bumptech.glide.DrawableRequestBuilder thumb0 = com.bumptech.glide.Glide.with(context)
							.load(itemNews.getTitle_img());

					thumb0.centerCrop();
					thumb0.dontAnimate();
					thumb0.placeholder(R.drawable.pic_loading);
					thumb0.into(holder.coverImage);

				} else {
					holder.coverImage.setVisibility(View.GONE);
				}


				break;
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Expects the slider's bundle to hold the NewsBean as a Serializable under "extra".
		NewsBean news = (NewsBean) slider.getBundle().getSerializable("extra");
		CommonUtils.openZtxNewsData(context, news);
	}

	class ViewHolder {
		ImageView singleImage;
		ImageView image1;
		ImageView image2;
		ImageView image3;
		TextView titleView;
		TextView originView;
		TextView timeView;
		ImageView ztFlag;
		ImageView coverImage;
		WeightGridLayout categoryGrid;
	}
}
