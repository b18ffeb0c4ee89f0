/*
 * Shows a paged list of CxsBean entries from a fixed list endpoint, each row with the entry name
 * and a logo, and opens CxsHomeActivity for the tapped entry. The pid and orgname extras read in
 * onCreate are added as query parameters to every request, and a non-empty orgname also becomes
 * the screen title. The list is fetched again on every resume.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.branch.MyBranchInsertRecordActivity;
import com.alnevia.app.news.BranchListSearchActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class CxsListActivity extends TBasePageListActivity<CxsBean> {
	/**
	 * Both are overwritten in onCreate with the values from the intent bundle.
	 */
	private String pid = "";
	private String orgName = "";
	@Override
	protected String getRequestUrl() {
		return "https://portal.example/cbsxf_v2/partBarchListManager/list.do";
	}

	@Override
	protected int getAdapterItemId() {
		return R.layout.subtitle_image_arrow;
	}

	@Override
	protected TypeToken getTypeToken() {
		// The anonymous subclass keeps the generic type List<CxsBean> at runtime so Gson can parse
		// the response array into beans.
		return new TypeToken<List<CxsBean>>(){};
	}

	@Override
	protected void doConvert(BaseAdapterHelper helper, CxsBean item) {
		helper.setText(R.id.title, item.getCxsname()).setVisible(R.id.subtitle, false);
		
		ImageView image = (ImageView) helper.getView(R.id.image);
		DrawableRequestBuilder builder = Glide.with(mContext).load(item.getLogo_attach());
		builder.placeholder(R.drawable.icon_gcd);
		builder.dontAnimate().centerCrop();
		builder.into(image);
	}

	@Override
	protected void doOnItemClick(int position, CxsBean item) {
		Bundle bundle = new Bundle();
		// The tapped bean is passed whole under csx_bean for CxsHomeActivity.
		bundle.putSerializable("csx_bean", item);
		ActivityUtils.startActivity(mContext, CxsHomeActivity.class, bundle);
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder urlBuilder) {
		Log.e("devtag","orgname = "+orgName);
		Log.e("devtag","pid = "+pid);
		urlBuilder.addQueryParameter("pid",pid);
		
        urlBuilder.addQueryParameter("orgname", orgName); // 判断是否搜索模式
        // type is always sent as "1", alongside the pid and orgname from the intent.
        urlBuilder.addQueryParameter("type","1");
	}
	
	@Override
	public void handleData(boolean isRefresh, List<CxsBean> dataList, String jsonString) {
		super.handleData(isRefresh, dataList, jsonString);
	}

	@Override
	protected void httpError(Throwable throwable) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the request parameters are already set if the base class
		// starts loading during its own setup.
		this.pid = ActivityUtils.getObjectFromIntentBundle("pid", String.class, getIntent());
		this.orgName = ActivityUtils.getObjectFromIntentBundle("orgname", String.class, getIntent());
		Log.e("devtag","orgname = "+orgName);
		super.onCreate(savedInstanceState);
		//搜索模式
		if (!TextUtils.isEmpty(orgName)) {
			// In search mode the title shows the searched organization name.
			setCustomTitle(orgName);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_search:
			
			 Bundle bundle = new Bundle();
			 // The search screen gets an empty pid rather than this screen's pid.
			 bundle.putString("pid", "");
			 ActivityUtils.startActivity(this, BranchListSearchActivity.class ,bundle);
			 
			 break;
		case R.id.person_jl:
			ActivityUtils.startActivity(this, MyBranchInsertRecordActivity.class);
			break;
		}
		
		// Both menu cases still fall through to the base handler, so its own menu handling runs
		// too.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume also follows onCreate, so this covers the first load as well as every return to
		// the screen.
		getListData(true);
	}
	
	
}
