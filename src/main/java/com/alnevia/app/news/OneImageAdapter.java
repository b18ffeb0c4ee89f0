/*
 * List adapter that shows one image per row. It loads the image with Glide when a URL is set and
 * otherwise shows a drawable resource. There is one view type, and getView inflates a fresh row on
 * each call.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class OneImageAdapter extends BaseAdapter{

	private Context context;
	LayoutInflater inflater;
	private List<ImageItem> items;
	
	public OneImageAdapter(Context context){
		items = new ArrayList<ImageItem>();
		
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List<ImageItem> items){
		// Keeps the caller's list itself, not a copy, so later changes to it show after
		// notifyDataSetChanged.
		this.items = items;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {	
		int type = getItemViewType(position);
		
		// A new holder and a freshly inflated row are made on every call, so convertView is never
		// reused.
		ViewHolder holder = new ViewHolder();
		
		if(type == 0){
			convertView = inflater.inflate(R.layout.fragment_one_image_adapter_item, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.news_image);
		}
		
		convertView.setTag(holder);
		
		loadImage(position, holder);
		
		return convertView;
	}
	
	private void loadImage(int position, ViewHolder holder){

		ImageItem item = items.get(position);
		// A null entry leaves the row with its inflated default image.
		if(item == null){
			return;
		}
		
		int type = getItemViewType(position);
		
		if(type == 0){
			// A non-empty URL wins. A null or empty URL falls back to imageRes, which stays 0 if
			// it was never set.
			if(!TextUtils.isEmpty(item.getImageUrl())){
				com.bumptech.glide.DrawableRequestBuilder builder = com.bumptech.glide.Glide.with(context).load(item.getImageUrl());
				builder.dontAnimate();
				builder.fitCenter();
				// Shows the loading drawable until Glide delivers; fitCenter scales the image to
				// fit inside the view without cropping.
				builder.placeholder(R.drawable.pic_loading);
				builder.into(holder.imageView);
			}else {
				holder.imageView.setImageResource(item.getImageRes());
			}
		}
	}
	
	class ViewHolder{
		ImageView imageView;
	}
	
	public static class ImageItem{
		private String imageUrl;
		private int imageRes;
		
		
		public int getImageRes() {
			return imageRes;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageRes(int imageRes) {
			this.imageRes = imageRes;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
