/*
 * Builds a one-row list header with three shortcut icons (style list, forum and map) and a
 * carousel showing the first CxsBean of the list. The owner sets the bean list and the slide click
 * listener; getView inflates the bar layout at position 0 when the list is non-empty and passes
 * the holder to bindBarHolder, which wires the icon clicks and adds the slide. Every other case
 * goes through a second path that reuses a tagged holder and also ends in bindBarHolder. The forum
 * shortcut checks XjyPrefs first and shows a toast instead when it is off.
 */
package com.alnevia.app.ehome.new_csx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.ehome.new_csx.bbs.BBSMainActivity;
import com.alnevia.app.html.CxsMapWebViewShowActivity;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CxsSliderAdapter extends BaseAdapter {
	
	
	private Context context;
	
	private BaseSliderView.OnSliderClickListener sliderListener;
	
	/**
	 * Starts empty, and setCxsList ignores null, so cxsList is never null.
	 */
	private List<CxsBean> cxsList = new ArrayList<CxsBean>();

	
	public CxsSliderAdapter(Context context) {
		this.context = context;
	}
	

	public void setCxsList(List<CxsBean> cxsList){
		if(null == cxsList) return;
		
		// The list is kept by reference, so later changes by the caller show up on the next bind.
		this.cxsList = cxsList;
	}
	
	
	public void setSliderListener(BaseSliderView.OnSliderClickListener sliderListener) {
		this.sliderListener = sliderListener;
	}
	
	
	
	@Override	
	public Object getItem(int position) {
		return cxsList.get(position);  
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		int type = getItemViewType(position);
		
		SliderBarHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);		
		// getCount is 1, so position 0 is the only position asked for, and this branch builds the
		// row whenever the list has entries.
		if(cxsList.size() > 0 && position == 0 ){
			
			holder = new SliderBarHolder();	
			convertView = inflater.inflate(R.layout.new_cxs_main_bar_item, parent, false);
			
			holder.styleIcon = (ImageView)convertView.findViewById(R.id.icon_xjy_style);
			holder.bbsIcon = (ImageView)convertView.findViewById(R.id.icon_xjy_bbs);
			
			holder.mapIcon = (ImageView)convertView.findViewById(R.id.cxs_map);
			
			holder.slider = (SliderLayout)convertView.findViewById(R.id.slider);
			holder.slider.setPresetTransformer(SliderLayout.Transformer.Default);  
			holder.slider.setCustomAnimation(new DescriptionAnimation());
			holder.slider.setDuration(3000);
			
			convertView.setTag(holder);
			
		    bindBarHolder(holder);
		    return convertView;
		} 
		
		
		 // Reached only when the list is empty or the position is above 0.
		 holder = new SliderBarHolder();	

		// With no view to reuse, the layout is chosen by view type; getItemViewType always returns
		// 0, so the slider-only bar layout is inflated.
		if (convertView == null) {
			switch (type) {
			 case 0:
			    // Inflate the layout according to the view type
				convertView = inflater.inflate(R.layout.fragment_news_bar_item, parent, false);
						
				holder.slider = (SliderLayout) convertView.findViewById(R.id.slider);
						
				convertView.setTag(holder);
				break;
				
			 case 1:
				convertView.setTag(holder);
			    break;
			    
			 case 2:
				convertView.setTag(holder);
			    break;
			    
			 case 3:
				convertView.setTag(holder);
			    break;
			}
		} else {
			 // A recycled view brings back the holder tagged when it was built.
			 holder = (SliderBarHolder) convertView.getTag();
		}

	    bindHolder(position, holder);
				
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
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
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getCount() {
		// Always one row; the bean list feeds the carousel inside it.
		return 1 ;
	}
	
	/**
	 * Holds the carousel and the three shortcut icons of the bar row.
	 */
	class SliderBarHolder {
		SliderLayout slider;
		
		ImageView styleIcon;
		ImageView bbsIcon;
		
		ImageView mapIcon;
	}
	
	/**
	 * Passes straight to bindBarHolder; position is not used.
	 */
	private void bindHolder(int position,SliderBarHolder holder){
		bindBarHolder(holder);
	}
	
	
	
	private void bindBarHolder(SliderBarHolder holder){
		
		
		holder.bbsIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The forum opens only when XjyPrefs reports it enabled; otherwise a toast is
				// shown and nothing opens.
				if (XjyPrefs.isXjyEnabled(context)) {
					ActivityUtils.startActivity(context, BBSMainActivity.class);
				} else {
					ToastUtils.showToast(context, context.getString(R.string.label_bbs_home_news_no_xjy));
				}
			}
		});
		
		holder.styleIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				
				// The channel id is a fixed string literal, sent with a channel name taken from
				// resources.
				bundle.putString("key_channel_id", "2279");
				bundle.putString("key_channel_name", context.getString(R.string.title_cxs_xjy_wonderful));
				
				ActivityUtils.startActivity(context, CxsYxxjyListActivity.class, bundle);
			}
		});
		
		
		
		holder.mapIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						
						bundle.putString("title", context.getString(R.string.title_new_cxs));
						
						// Only a title is passed to the map screen.
						ActivityUtils.startActivity(context, CxsMapWebViewShowActivity.class, bundle);
					}
				});
		
		
		
		
	    
		// With an empty list the icons keep their handlers but no slide is added.
		if (cxsList.size() == 0) {
			return; // 没有数据无需设置轮播
		}
		
		//1.重置轮播列表
		holder.slider.removeAllSliders();
				
		// The loop runs once whatever the list size, so only the first CxsBean becomes a slide;
		// with five beans, beans 1 to 4 are not shown.
		for (int i = 0; i < 1; i++) {
			CxsBean bean = cxsList.get(i);
			CustomSliderView textSliderView = new CustomSliderView(context);
			textSliderView.setPicasso(Picasso.get());
			Bundle params = new Bundle();

			textSliderView.bundle(params);
			
			String img = bean.getLogo_attach();
			if(TextUtils.isEmpty(img)){
				// An empty logo is replaced by the non-empty string "xxx", so a non-empty image
				// path is always passed on.
				img = "xxx";
			}
			
			textSliderView.image(img)
					.description(bean.getCxsname()).empty(R.drawable.pic_loading).error(R.drawable.pic_loading)
					.setScaleType(BaseSliderView.ScaleType.CenterCrop)
					.setOnSliderClickListener(sliderListener);

			// add your extra information
			textSliderView.getBundle().putSerializable("extra", bean);
			// The index is always 0 here, since only one slide is made.
			textSliderView.getBundle().putSerializable("index", i);

			holder.slider.addSlider(textSliderView);
		}
		
		holder.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom); // 设置导航点居右
		holder.slider.setCustomAnimation(new DescriptionAnimation());	
		// This 4000 ms duration replaces the 3000 ms set in getView, since it runs after it.
		holder.slider.setDuration(4000);
	}
	
}
