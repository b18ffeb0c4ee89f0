/*
 * Shows a news list in a ListView whose row 0 is a fixed header and whose later rows map to
 * newsList shifted by one, so with 3 news items the count is 4 and position 1 reads
 * newsList.get(0). getItemViewType sorts rows into three kinds (0 header, 1 common, 2 when
 * CommonUtils.isZt is true). getView picks or reuses a view by that kind and then hands it to
 * bindItem to fill. The header's two buttons open a channel list and a web page. Replace the data
 * with setNewsList before the list asks for rows.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.RouterChannelNewsListActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SHCENewsAdapter extends BaseAdapter {

	private Context context;
	private final LayoutInflater inflater;

	/**
	 * Never null: it starts as an empty list and the adapter reads its size on every getCount.
	 */
	private List<NewsBean> newsList;

	public SHCENewsAdapter(Context context){
		this.newsList = new ArrayList<NewsBean>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference, so callers need notifyDataSetChanged afterwards; a null list would
	 * make getCount throw.
	 */
	public void setNewsList(List<NewsBean> newsList) {
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// The extra 1 is the header at position 0, so an empty list still shows one row.
		return newsList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header has no NewsBean behind it, so callers such as bindItem must handle null for
		// position 0.
		if(position == 0) return null;
		return newsList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Keeps the header row from being clicked or selected as a list item.
		if(position == 0) return false;
		return super.isEnabled(position);
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0) return 0;
		NewsBean newsBean = (NewsBean) getItem(position);
		// Type 2 rows get their own layout. The value must stay below getViewTypeCount, or
		// ListView recycling would break.
		if(CommonUtils.isZt(newsBean)){
			return 2;
		}
	 	return 1;
	}

	/**
	 * Per-row view references stored in the row view's tag, so a recycled view can be refilled
	 * without new findViewById calls.
	 */
	class ItemViewHolder {
		ImageView titleImage;
		TextView titleView;
		TextView dateView;
		TextView originView;
		SliderLayout slider;
		ImageView badgeView;

	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns (0, 1 and 2), because ListView keeps a
		// separate recycle pool for each.
		return 3;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header is inflated fresh on every call and never taken from the recycled view, so
		// its listeners always point at this adapter.
		if(position == 0){
			View head = inflater.inflate(R.layout.layout_shce_item,parent,false);
			View flzc = head.findViewById(R.id.shce_flzc);
			View jbdh = head.findViewById(R.id.shce_jbdh);
			flzc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the channel list titled with the shce_flzc string for the fixed
					// channel id shown.
					RouterChannelNewsListActivity.launch(SHCENewsAdapter.this.context.getString(R.string.shce_flzc),"2599");
				}
			});
			jbdh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RouterTBSWebViewShowActivity.launch(SHCENewsAdapter.this.context.getString(R.string.shce_jbdh),"https://www.news-portal.example/cbsxf_v2/about/jbdh.html",(NewsBean) null);
				}
			});
			return head;
		}

		ItemViewHolder holder = new ItemViewHolder();
		// A recycled view always comes from the same type pool, so its tag holds the holder built
		// for that type and, for type 1, the view is a NewsCommonView.
		if (view == null) {
			switch (type) {
				case 2:
					view = this.inflater.inflate(R.layout.fragment_zt_news_item, null);
					holder.titleImage = view.findViewById(R.id.news_image);
					break;
				case 1:
					// Type 1 rows fill themselves through setNewsBean, so no child views are
					// stored in the holder.
					view = new NewsCommonView(context);
					break;
				case 0:
					view = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
					holder.slider = view.findViewById(R.id.slider);
					view.setTag(holder);
					break;
			}
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		// Runs for both new and recycled views, so every field set in bindItem must be set on
		// every call and not just on the first.
		bindItem(position, holder, view);
		return view;
	}

	private void bindItem(final int position, ItemViewHolder holder, View view) {
		if(position == 0) return;
		NewsBean newsBean = (NewsBean) getItem(position);
		if (newsBean == null) return;
		// The kind is recomputed here and decides which cast of the row view is valid.
		int type = getItemViewType(position);
		if(type == 1){
			// This cast is valid only because getView builds type 1 rows as NewsCommonView.
			NewsCommonView commonView = (NewsCommonView) view;
			commonView.setNewsBean(newsBean);
		} else if(type == 2){
			// Builds a Glide request from the title image URL with pic_loading passed to it. The
			// last call takes the holder's titleImage, which getView fills only for type 2 rows.
			com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(newsBean.getTitle_img());
			request.placeholder(R.drawable.pic_loading);
			request.dontAnimate();
			request.centerCrop();
			request.into(holder.titleImage);
		} else {
			holder.titleView.setText(newsBean.getTitle());
			holder.dateView.setText(newsBean.getRelease_date().split(" ")[0]);
			if(TextUtils.isEmpty(newsBean.getOrigin())){
				holder.originView.setText(R.string.app_name_net);
			} else {
				holder.originView.setText(newsBean.getOrigin());
			}
			if(type == 1){
				if(newsBean.isZt()){
					holder.badgeView.setVisibility(View.VISIBLE);
				} else {
					holder.badgeView.setVisibility(View.GONE);
				}
				// When there is no title image, the image view is hidden so the text takes the
				// full row.
				if(TextUtils.isEmpty(newsBean.getTitle_img())){
					holder.titleImage.setVisibility(View.GONE);
				} else {
					holder.titleImage.setVisibility(View.VISIBLE);
					com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(newsBean.getTitle_img());
					request.centerCrop();
					request.dontAnimate();
					request.placeholder(R.drawable.pic_loading);
					request.into(holder.titleImage);
				}
			}

		}
	}

}
