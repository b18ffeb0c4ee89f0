/*
 * Shows a paged list of forum topics for one board, using the page-list base class. The board's
 * TopicCategoryBean comes from the intent's "bean" extra and supplies the screen title and the
 * hotplate_id request parameter. Tapping a topic opens its detail screen, and the create menu item
 * opens the new-topic screen for the same board. The list is requested again on every resume.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.ehome.new_csx.XjyPrefs;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class TopicMessageListActivity extends
		TBasePageListActivity<TopicBean> {

	/** 论坛板块 */
	private TopicCategoryBean category;

	@Override
	protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, TopicBean item) {
		// The title is trimmed before display, and the message count is formatted through
		// title_bbs_message_count after being turned into a string.
		helper.setText(R.id.news_title, item.getTopic_title().trim());
		helper.setText(R.id.news_time, item.getSystem_data());
		helper.setText(
				R.id.message_count,
				mContext.getString(R.string.title_bbs_message_count,
						"" + item.getMessage_count()));
		helper.setText(R.id.news_origin, item.getNickname());
	}

	@Override
	protected int getAdapterItemId() {
		return R.layout.bbs_item_layout;
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.portal.example/cbsxf_v2/organization/getHotPlateListById.do";
	}

	@Override
	protected void doOnItemClick(int position, TopicBean item) {
		// Topics without an id are ignored. Otherwise the whole TopicBean is passed under "bean".
		if(TextUtils.isEmpty(item.getTopic_id())){
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", item);
		ActivityUtils.startActivity(this, TopicDetailActivity.class, bundle);
	}
	
	@Override
	protected void customRequestParams(HttpUrl.Builder request) {
		request.addQueryParameter("hotplate_id", category.getHotplate_id());
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<TopicBean>>(){};
	}

	/**
	 * Request errors are left unhandled, with no message to the user.
	 */
	@Override
	protected void httpError(Throwable throwable) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that category is already set while the base class's
		// setup runs. A missing extra leaves it null, and the title call below would then throw.
		category = ActivityUtils.getObjectFromIntentBundle("bean",
				TopicCategoryBean.class, getIntent());
		super.onCreate(savedInstanceState);
		setCustomTitle(category.getHotplate_name());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The create item is added only when XjyPrefs.isXjyEnabled returns true.
		if (XjyPrefs.isXjyEnabled(this)){
			getMenuInflater().inflate(R.menu.menu_news_create, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.create){
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", category);
			// Passes the current board under "bean" so the new topic is created in this board.
			ActivityUtils.startActivity(this, BBSHomeNewsCreateActivity.class, bundle);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on the first resume right after onCreate, and again whenever the screen
		// returns to the front.
		getListData(true);
	}
}
