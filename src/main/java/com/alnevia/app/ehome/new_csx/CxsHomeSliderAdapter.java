/*
 * Builds a one-row list header holding three icon shortcuts and an image carousel for one CxsBean
 * and its CsxCaseBean cases. The owner sets the bean, the case list and the slide click listener
 * before the list asks for a view, because getView and the click handlers read them. getView
 * builds the row only at position 0 when the case list has entries, then bindSliderHolder wires
 * the icon clicks to screens keyed by the bean's cxsid and adds one slide per case.
 */
package com.alnevia.app.ehome.new_csx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.Ebranch.BranchMenuItem;
import com.alnevia.app.R;
import com.alnevia.app.html.LanMuWebViewShowActivity;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CxsHomeSliderAdapter extends BaseAdapter {
	
	
	private Context context;
	
	/**
	 * Read inside the icon click handlers rather than while the row is built, so each click uses
	 * whichever bean was set last; it must be non-null by then because its cxsid is read.
	 */
	private CxsBean cxsBean;
	
	/**
	 * Given to every slide, and each slide's bundle carries its case under "extra" and its
	 * position under "index", so one listener can tell which slide was tapped.
	 */
	private BaseSliderView.OnSliderClickListener sliderListener;
	
	
	/**
	 * Starts as an empty list so the size checks in getView and bindSliderHolder never see null.
	 */
	private List<CsxCaseBean> caseList = new ArrayList<CsxCaseBean>();

	
	public CxsHomeSliderAdapter(Context context) {
		this.context = context;
	}
	

	public void setCaseList(List<CsxCaseBean> caseList){
		// A null argument leaves the previous list in place instead of clearing it; any other list
		// is kept by reference, so later changes by the caller show up on the next getView.
		if(null == caseList) return;
		
		this.caseList = caseList;
	}
	
	public void setCxsBean(CxsBean cxsBean){
		this.cxsBean = cxsBean;
	}
	
	
	public void setSliderListener(BaseSliderView.OnSliderClickListener sliderListener) {
		this.sliderListener = sliderListener;
	}
	
	
	@Override
	public int getViewTypeCount() {
		// One view type only, matching the single header row.
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override	
	public Object getItem(int position) {
		return caseList.get(position);  
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		HomeBarHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);		
		// The row is built only for position 0 with at least one case; in every other case
		// convertView is returned exactly as passed in.
		if(caseList.size() > 0 && position == 0 ){
			
		    holder = new HomeBarHolder();	
			// A fresh row is inflated on every call instead of reusing convertView, so the slides
			// and click handlers are rebuilt each time the list redraws.
			convertView = inflater.inflate(R.layout.new_cxs_home_bar_item, parent, false);
			
			holder.jjIcon = (BranchMenuItem)convertView.findViewById(R.id.icon_cxsjj);
			holder.zdIcon = (BranchMenuItem)convertView.findViewById(R.id.icon_cxszd);
			holder.xjyIcon = (BranchMenuItem)convertView.findViewById(R.id.icon_cxsxjy);
			
			holder.slider = (SliderLayout)convertView.findViewById(R.id.slider);
			holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);  
			holder.slider.setCustomAnimation(new DescriptionAnimation());
			holder.slider.setDuration(3000);
			
			convertView.setTag(holder);
			
			bindSliderHolder(holder);
		} 
		
		return convertView;
	}
	
	
	
	/**
	 * Holds the three shortcut icons and the carousel of the header row.
	 */
	class HomeBarHolder {
		BranchMenuItem jjIcon;
		BranchMenuItem zdIcon;
		BranchMenuItem xjyIcon;
		
		SliderLayout slider;
	}
	
	
	/**
	 * Handlers are attached before the empty-list check, so the icons respond whether or not any
	 * slide is added.
	 */
	private void bindSliderHolder(HomeBarHolder holder){
		holder.jjIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				
				bundle.putString("title", context.getString(R.string.title_cxs_jj));
				// The page address is a fixed path plus the bean's cxsid, read at click time.
				bundle.putString("url",  "https://portal.example/cbsxf_v2/organization/gotoCxsJjInfoById.do?cxsid=" +cxsBean.getCxsid());

				bundle.putBoolean("KEY_CANSHARE", true);
				ActivityUtils.startActivity(context, LanMuWebViewShowActivity.class, bundle);
			}
		});
		
		holder.zdIcon.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			
			bundle.putString("title", context.getString(R.string.title_cxs_zd));
			bundle.putString("url",  "https://portal.example/cbsxf_v2/organization/gotoCxsZdInfoById.do?cxsid=" +cxsBean.getCxsid());
			bundle.putBoolean("KEY_CANSHARE", true);
			ActivityUtils.startActivity(context, LanMuWebViewShowActivity.class, bundle);
		}
	});
		
		holder.xjyIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						
						// The whole bean travels as a Serializable under key_cxs_bean, so
						// CxsXjyListActivity receives the bean itself and not just its cxsid.
						bundle.putSerializable("key_cxs_bean", cxsBean);
						ActivityUtils.startActivity(context, CxsXjyListActivity.class, bundle);
					}
				});
	    
		if (caseList.size() == 0) {
			return; // 没有数据无需设置轮播
		}
		
		//1.重置轮播列表
		holder.slider.removeAllSliders();
				
		// One slide per case in list order; for three cases the slides carry index 0, 1 and 2.
		for (int i = 0; i < caseList.size(); i++) {
			CsxCaseBean bean = caseList.get(i);
			CustomSliderView textSliderView = new CustomSliderView(context);
			textSliderView.setPicasso(Picasso.get());
			Bundle params = new Bundle();
			
			// Each slide gets its own Bundle so the extra and index put below stay separate per
			// slide.
			textSliderView.bundle(params);
			
			textSliderView.image(bean.getLogo_attach())
					.description(bean.getTitle()).empty(R.drawable.pic_loading).error(R.drawable.pic_loading)
					.setScaleType(BaseSliderView.ScaleType.CenterCrop)
					.setOnSliderClickListener(sliderListener);

			// add your extra information
			textSliderView.getBundle().putSerializable("extra", bean);
			// The int index is boxed to Integer, which is Serializable.
			textSliderView.getBundle().putSerializable("index", i);

			holder.slider.addSlider(textSliderView);
		}
		
		holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom); // 设置导航点居右
		holder.slider.setCustomAnimation(new DescriptionAnimation());	
		// This 4000 ms duration replaces the 3000 ms set in getView, since it runs after it.
		holder.slider.setDuration(4000);
	}
	
	
	@Override
	public int getCount() {
		// Always one row whatever the case count; the cases appear only as slides inside that row.
		return 1 ;
	}

}
