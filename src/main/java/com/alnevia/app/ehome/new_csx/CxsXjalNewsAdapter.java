/*
 * Shows a list of case records as tappable rows, and each tap opens a detail page for that case.
 * The host hands in the records through setCaseList and the owning CxsBean through setCxsBean.
 * getItemViewType always returns 2, so getView only ever builds the fragment_common_news_item row;
 * the other layout branches are never reached. getView inflates a new row on every call and then
 * hands it to bindView, which fills the title, date, origin and logo. bindView also builds the
 * click URL from the case id and the cxsid of the stored CxsBean, so setCxsBean must be called
 * before any row is bound.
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
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CxsXjalNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
	/**
	 * Starts empty so getCount returns 0 before setCaseList is called. setCaseList keeps the
	 * caller's list itself, and a null passed there makes getCount throw.
	 */
	private List<CsxCaseBean> caseList = new ArrayList<CsxCaseBean>();
	private Context context;
	LayoutInflater inflater;
	private CxsBean cxsBean;

	public CxsXjalNewsAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Whatever this returns must stay in the range 0 to getViewTypeCount() minus 1. The fixed 2
	 * fits inside the 4 types declared below.
	 */
	@Override
	public int getItemViewType(int position) {
		// every item is shown as a text-and-picture row
		return 2;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public CsxCaseBean getItem(int position) {
		return caseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCxsBean(CxsBean cxsBean) {
		this.cxsBean = cxsBean;
	}

	public void setCaseList(List<CsxCaseBean> caseList) {
		this.caseList = caseList;
	}

	@Override
	public int getCount() {
		return caseList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		CxsXjalNewsHolder holder = new CxsXjalNewsHolder();
		switch (type) {
		case 0:
			convertView = inflater.inflate(R.layout.news_tuwen_layout,
					null);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.news_image);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.origin = (TextView) convertView
					.findViewById(R.id.news_origin);
			holder.time = (TextView) convertView.findViewById(R.id.news_time);
			break;
		case 1:
			Log.e("wjl", "type===========TYPE_TWJ");
			convertView = inflater.inflate(R.layout.news_twjl_layout,
					null);
			holder.image1 = (ImageView) convertView
					.findViewById(R.id.news_image1);
			holder.image2 = (ImageView) convertView
					.findViewById(R.id.news_image2);
			holder.image3 = (ImageView) convertView
					.findViewById(R.id.news_image3);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.origin = (TextView) convertView
					.findViewById(R.id.news_origin);
			holder.time = (TextView) convertView.findViewById(R.id.news_time);
			break;

		case 2:
			convertView = inflater.inflate(
					R.layout.fragment_common_news_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.time = (TextView) convertView.findViewById(R.id.news_time);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_ly);
			holder.image = (ImageView) convertView
					.findViewById(R.id.news_image);
			holder.origin = (TextView) convertView
					.findViewById(R.id.news_origin);
			break;

		case 3:
			convertView = inflater.inflate(R.layout.fragment_zt_news_item,
					null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.news_image);
			break;

		}
		// No case sets a view for a type outside 0 to 3, so such a type would reach this line with
		// a null convertView.
		convertView.setTag(holder);
		bindView(position, holder);
		return convertView;
	}

	private void bindView(int position, CxsXjalNewsHolder holder) {
		final CsxCaseBean caseBean = getItem(position);
		// A null entry in the list leaves the freshly inflated row unfilled instead of failing.
		if (caseBean == null) {
			return;
		}
		int type = getItemViewType(position);
		// Type 3 rows have only an image view, so the method stops after starting the logo load
		// and never touches the text fields.
		if (type == 3) {
			DrawableRequestBuilder builder = Glide.with(context).load(caseBean.getLogo_attach());
			builder.placeholder(R.drawable.pic_loading);
			builder.dontAnimate();
			builder.centerCrop();
			builder.into(holder.image);
			return;
		}

		holder.title.setText(caseBean.getTitle());
		// Keeps only the text before the first space. A value with no space is shown whole, and an
		// empty or null value is passed on unchanged by the else branch.
		if (!TextUtils.isEmpty(caseBean.getRelease_date())) {

			holder.time.setText(caseBean.getRelease_date().split(" ")[0]);
		} else {
			holder.time.setText(caseBean.getRelease_date());
		}

		// When there is no origin the view is hidden entirely, so an empty label takes no space.
		if (TextUtils.isEmpty(caseBean.getOrigin())) {
			holder.origin.setVisibility(View.GONE);
		} else {
			holder.origin.setVisibility(View.VISIBLE);
			holder.origin.setText(caseBean.getOrigin());
		}

		if (type == 2) {

			// When there is no logo the image is hidden. Otherwise the logo address, the
			// pic_loading drawable and the row's image view are given to the builder.
			if (TextUtils.isEmpty(caseBean.getLogo_attach())) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				DrawableRequestBuilder builder = Glide.with(context).load(caseBean.getLogo_attach());
				builder.dontAnimate();
				builder.fitCenter();
				builder.placeholder(R.drawable.pic_loading);
				builder.into(holder.image);
			}

			// The result is base?xjal_id=<case id>&cxsid=<cxsid>. For example, id 5 and cxsid 9
			// give ...gotoXjalInfoById.do?xjal_id=5&cxsid=9. The builder is captured by the click
			// listener and turned into a string on each tap.
			final StringBuilder sb = new StringBuilder("https://www.app-server.example/cbsxf_v2/organization/gotoXjalInfoById.do");
			sb.append("?xjal_id=").append(caseBean.getId()).append("&cxsid=").append(cxsBean.getCxsid());
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtils.openCxsDetail(context, sb.toString(), caseBean.getTitle());
				}
			});

		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Reads the slider bundle entry under "extra" as a NewsBean. Any other serializable type
		// there would throw ClassCastException at this cast.
		Bundle data = slider.getBundle();
		NewsBean news = (NewsBean) data.getSerializable("extra");
	}

	/**
	 * Holds the views of one inflated row. Which fields are non-null depends on the view type that
	 * built the row.
	 */
	class CxsXjalNewsHolder {
		TextView title;
		TextView time;
		TextView origin;
		ImageView image;
		ImageView image1, image2, image3, coverImage;
		LinearLayout rootLayout;
	}
}
