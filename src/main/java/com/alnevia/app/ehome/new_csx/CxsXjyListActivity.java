/*
 * A paged list of the xjy users who belong to one cxs. The screen reads that cxs from the intent
 * entry "key_cxs_bean", and every page request to listCxsXjy carries its cxsid. The base page-list
 * class parses each response into XjyBean items through the type token. For each row it calls
 * doConvert, and for each tap it calls doOnItemClick, which opens that user's web detail page.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class CxsXjyListActivity extends TBasePageListActivity<XjyBean> {
	
	private CxsBean cxsBean;
	@Override
	protected int getAdapterItemId() {
		return R.layout.item_xjy_arrow;
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<XjyBean>>() {
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate, so cxsBean is already set for anything the base class
		// starts while it is being created. customRequestParams reads its cxsid, so a missing
		// intent entry breaks every request.
		cxsBean = ActivityUtils.getObjectFromIntentBundle("key_cxs_bean", CxsBean.class, getIntent());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void doConvert(BaseAdapterHelper holder, XjyBean item) {
		ImageView imageView = (ImageView) holder.getView(R.id.image);
		// The head photo address, the icon_head drawable and the row's image view are given to the
		// builder.
		DrawableRequestBuilder builder = Glide.with(mContext).load(item.getHeadPhoto());
		builder.placeholder(R.drawable.icon_head);
		builder.dontAnimate();
		builder.centerCrop();
		builder.into(imageView);
		
		holder.setText(R.id.title, item.getNickName());
		holder.setText(R.id.subtitle, item.getXjy_introduction());
		
		ImageView arrow = (ImageView) holder.getView(R.id.right_arrow);
		// INVISIBLE rather than GONE, so the arrow's space stays in the shared item_xjy_arrow
		// layout while nothing is drawn there.
		arrow.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void doOnItemClick(int position, XjyBean item) {
		Bundle data = new Bundle();
		// The web page is chosen by the user id alone. Its title is a single space, so the web
		// screen shows no visible caption.
		data.putString("url", "https://www.app-server.example/cbsxf_v2/organization/gotoXjyIfoById.do?user_id=" + item.getUserId());
		data.putString("title", " ");
		
		ActivityUtils.startActivity(this, WebViewShowActivity.class, data);
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
		builder.addQueryParameter("cxsid", cxsBean.getCxsid());
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.app-server.example/cbsxf_v2/organization/listCxsXjy.do";
	}
	
	@Override
	protected void httpError(Throwable t) {

	}
}
