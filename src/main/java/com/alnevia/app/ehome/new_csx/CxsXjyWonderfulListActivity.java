/*
 * A paged list of the featured xjy users, taken from listWonderfulXjy. It adds no extra request
 * parameters. Rows show the head photo, the nickname and the introduction through the shared
 * item_xjy_arrow layout. Tapping a row opens the user's web detail page with a title taken from a
 * string resource.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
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

public class CxsXjyWonderfulListActivity extends TBasePageListActivity<XjyBean> {
	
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
		CxsBean cxsBean = ActivityUtils.getObjectFromIntentBundle("key_cxs_bean", CxsBean.class, getIntent());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void doConvert(BaseAdapterHelper holder, XjyBean item) {
		ImageView imageView = (ImageView) holder.getView(R.id.image);
		// Same image setup as the per-cxs xjy list: the head photo address, the icon_head fallback
		// drawable and the row's image view. Unlike that list, the arrow view here is left as the
		// layout defines it.
		DrawableRequestBuilder builder = Glide.with(mContext).load(item.getHeadPhoto());
		builder.placeholder(R.drawable.icon_head);
		builder.dontAnimate();
		builder.centerCrop();
		builder.into(imageView);
		
		holder.setText(R.id.title, item.getNickName());
		holder.setText(R.id.subtitle, item.getXjy_introduction());
	}

	@Override
	protected void doOnItemClick(int position, XjyBean item) {
		Bundle data = new Bundle();
		// This is the same detail address as the per-cxs list, keyed only by user id. The title,
		// though, comes from title_cxs_xjy_detail rather than a blank string.
		data.putString("url", "https://www.app-server.example/cbsxf_v2/organization/gotoXjyIfoById.do?user_id=" + item.getUserId());
		data.putString("title", getString(R.string.title_cxs_xjy_detail));
		
		ActivityUtils.startActivity(this, WebViewShowActivity.class, data);
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.app-server.example/cbsxf_v2/organization/listWonderfulXjy.do";
	}

	@Override
	protected void httpError(Throwable t) {
	}
}
