/*
 * Lists CsxCaseBean items as news-style rows for one CxsBean. Four layouts are prepared, but
 * getItemViewType returns type 2 for every item. getView inflates the layout for the item's type,
 * fills a holder and passes it to bindView, which sets title, date and source, loads the logo and,
 * for type 2, opens a detail page built from the item id and the bean's cxsid. The bean must be
 * set before rows are bound, since bindView reads its cxsid.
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

public class CxsNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
	
	private Context context;
	
	private CxsBean cxsBean;
	
	LayoutInflater inflater;
	
	/**
	 * Starts empty so getCount returns 0 before setCaseList is called.
	 */
	private List<CsxCaseBean> caseList = new ArrayList<CsxCaseBean>();

	
	public CxsNewsAdapter(Context context) {
		this.context = context;
		
		inflater = LayoutInflater.from(context);
	}
	

	public void setCaseList(List<CsxCaseBean> caseList){
		this.caseList = caseList;
	}
	
	public void setCxsBean(CxsBean cxsBean){
		this.cxsBean = cxsBean;
	}
	
	@Override
	public int getViewTypeCount() {
		// Four types are declared so any type from 0 to 3 stays in range; ListView needs every
		// value from getItemViewType to be below this count.
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		   // Every item maps to type 2, the layout with title, time, source, image and a clickable
		   // root.
		   return 2;
	}
	
	
	@Override	
	public CsxCaseBean getItem(int position) {
		return caseList.get(position);  
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getCount() {
		return caseList.size();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		int type = getItemViewType(position);
		
		// A new holder and a newly inflated view are made on every call, so rows are never taken
		// from convertView.
		NewsItemHolder  holder = new NewsItemHolder();
		
		switch (type) {
		case 0:
			convertView = inflater.inflate(R.layout.news_tuwen_layout, null);
			holder.tuwenImage = (ImageView)convertView.findViewById(R.id.news_image);
			holder.titleView = (TextView)convertView.findViewById(R.id.news_title);
			holder.originView = (TextView)convertView.findViewById(R.id.news_origin);
			holder.timeView = (TextView)convertView.findViewById(R.id.news_time);
			
			break;
		case 1:
			Log.e("devtag","type==========="+"TYPE_TWJ");
			convertView = inflater.inflate(R.layout.news_twjl_layout, null);
			
			holder.image1 = (ImageView)convertView.findViewById(R.id.news_image1);
			holder.image2 = (ImageView)convertView.findViewById(R.id.news_image2);
			holder.image3 = (ImageView)convertView.findViewById(R.id.news_image3);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.news_title);
			holder.originView = (TextView)convertView.findViewById(R.id.news_origin);
			holder.timeView = (TextView)convertView.findViewById(R.id.news_time);
			
			break;
			
		case 2:
			convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
			

			holder.titleView = (TextView)convertView.findViewById(R.id.news_title);
			holder.timeView = (TextView)convertView.findViewById(R.id.news_time);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.root_ly);
			holder.newsImage = (ImageView)convertView.findViewById(R.id.news_image);
			holder.originView = (TextView)convertView.findViewById(R.id.news_origin);
			
			break;
		case 3:
			convertView = inflater.inflate(R.layout.fragment_zt_news_item, null);
			holder.newsImage = (ImageView)convertView.findViewById(R.id.news_image);
			break;
		default:
			break;
		}
		
		convertView.setTag(holder);
		
		bindView(position, holder);
		
		return convertView;
	}
	
	
	
	/**
	 * 绑定视图
	 * @param position
	 * @param holder
	 */
	private void bindView(int position,NewsItemHolder holder){
		// A null entry leaves the freshly inflated row without data.
		final CsxCaseBean item = caseList.get(position);
		if(item == null) return;
		
		int type = getItemViewType(position);
		// Type 3 rows show only the logo image; all other types fill title, date and source.
		if(type == 3){
			
			DrawableRequestBuilder builder = Glide.with(context).load(item.getLogo_attach());
			builder.placeholder(R.drawable.pic_loading);
			builder.dontAnimate().centerCrop();
			builder.into(holder.newsImage);
		} else {
			
			holder.titleView.setText(item.getTitle());
			
			if(!TextUtils.isEmpty(item.getRelease_date())){
				// Only the text before the first space is kept, so a value of the form "<day>
				// <time>" shows just the day part.
				String releaseDate = item.getRelease_date().split(" ")[0];
				holder.timeView.setText(releaseDate);
			} else {
				// An empty or null date is passed through, and TextView shows null as empty text.
				holder.timeView.setText(item.getRelease_date());
			}
			
			
			// An empty source is hidden with GONE so it takes no space in the row.
			if(TextUtils.isEmpty(item.getOrigin())){
				holder.originView.setVisibility(View.GONE);
			} else {
				holder.originView.setVisibility(View.VISIBLE);
				holder.originView.setText(item.getOrigin());
			}
		}	
		
		
		if(type == 2) {
			// Without a logo the image is set to GONE; with one it is made visible again before
			// loading.
			if(TextUtils.isEmpty(item.getLogo_attach())){
				holder.newsImage.setVisibility(View.GONE);
			} else {
				holder.newsImage.setVisibility(View.VISIBLE);
				DrawableRequestBuilder builder = Glide.with(context).load(item.getLogo_attach());
				builder.dontAnimate().fitCenter();
				builder.placeholder(R.drawable.pic_loading);
				
				builder.into(holder.newsImage);
			}
			
			final String url = "https://portal.example/cbsxf_v2/organization/gotoCxsActivityInfoById.do";
			// The link is the fixed path plus ?id=<item id>&cxsid=<bean cxsid>; for item id 7 and
			// cxsid 3 the query is ?id=7&cxsid=3. It is built once at bind time, so the click uses
			// the values of that moment.
			final StringBuilder urlBuilder = new StringBuilder(url).append("?id=").append(item.getId()).append("&cxsid=").append(cxsBean.getCxsid());
			
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The item title is passed as the title of the detail page.
					CommonUtils.openCxsDetail(context, urlBuilder.toString(), item.getTitle());
				}
			});
		}
		
	}
	
	
	@Override
	public void onSliderClick(BaseSliderView slider) {
		NewsBean bean = (NewsBean) slider.getBundle().getSerializable("extra");
	}
	
	
	/**
	 * One holder class covers all four layouts; getView sets only the fields its chosen layout
	 * provides, and the rest stay null.
	 */
	static class NewsItemHolder{
		ImageView tuwenImage;
		
		ImageView image1;
		ImageView image2;
		ImageView image3;
		
		LinearLayout rootLayout;
		
		TextView titleView;
		TextView timeView;
		TextView originView;
		ImageView newsImage;
	}
	
}
