/*
 * Shows a list of CxsBean entries as tappable rows, and each tap opens that cxs's home screen. It
 * is used both as a section inside the index screen and as the whole adapter of YxcxsListActivity.
 * Every getView inflates a new row, fills its holder in bindView and attaches a click listener
 * that carries the whole bean to CxsHomeActivity.
 */
package com.alnevia.app.ehome.new_csx;

import android.content.Context;
import android.os.Bundle;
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
import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class YxcxsAdapter extends BaseAdapter {
	private List<CxsBean> cxsList = new ArrayList<CxsBean>();
	private Context context;
	private final LayoutInflater inflater;

	public YxcxsAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return cxsList.size();
	}

	@Override
	public Object getItem(int position) {
		return cxsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null list is ignored and the previous list is kept. Any other list is held by reference,
	 * so later changes the caller makes to it show up after notifyDataSetChanged.
	 */
	public void setCxsList(List<CxsBean> cxsList) {
		if (cxsList == null) {
			return;
		}
		this.cxsList = cxsList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YxcxsHolder holder = new YxcxsHolder();
		convertView = inflater.inflate(
				R.layout.fragment_common_news_item, null);
		holder.title = (TextView) convertView
				.findViewById(R.id.news_title);
		holder.ztFlag = (ImageView) convertView.findViewById(R.id.zt_flag);
		holder.rootLayout = (LinearLayout) convertView
				.findViewById(R.id.root_ly);
		holder.time = (TextView) convertView.findViewById(R.id.news_time);
		holder.image = (ImageView) convertView.findViewById(R.id.news_image);
		holder.origin = (TextView) convertView
				.findViewById(R.id.news_origin);
		bindView(position, holder);
		return convertView;
	}

	private void bindView(int position, YxcxsHolder holder) {
		final CxsBean cxsBean = (CxsBean) getItem(position);
		Log.e("www", "EbranchListBean.getOrgname()==?>>" + cxsBean.getCxsname());

		// An empty name leaves the layout's own title text in place rather than showing a blank.
		if (!TextUtils.isEmpty(cxsBean.getCxsname())) {
			holder.title.setText(cxsBean.getCxsname());
		}

		// Without a logo the image view is hidden. Otherwise the logo address, the pic_loading
		// drawable and the image view are given to the builder.
		if (TextUtils.isEmpty(cxsBean.getLogo_attach())) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			
			DrawableRequestBuilder builder = Glide.with(context).load(cxsBean.getLogo_attach());
			builder.centerCrop();
			builder.dontAnimate();
			builder.placeholder(R.drawable.pic_loading);
			builder.into(holder.image);
		}
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The target gets the id under "csxid" and the full bean under "csx_bean". The
				// bean is the final local captured for this position.
				Bundle bundle = new Bundle();
				bundle.putString("csxid", cxsBean.getCxsid());
				bundle.putSerializable("csx_bean", cxsBean);
				ActivityUtils.startActivity(context,
						CxsHomeActivity.class, bundle);
			}
		});
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	class YxcxsHolder {
		ImageView ztFlag;
		TextView title;
		TextView time;
		TextView origin;
		ImageView image;

		LinearLayout rootLayout;
	}
}
