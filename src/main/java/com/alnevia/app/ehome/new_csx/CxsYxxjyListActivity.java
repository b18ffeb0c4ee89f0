/*
 * A channel news list that shows its items through CsxYxxjyNewsAdapter in place of the base
 * adapter.
 */
package com.alnevia.app.ehome.new_csx;

import android.widget.BaseAdapter;

import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.news.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class CxsYxxjyListActivity extends ChannelNewsListActivity {

	private CsxYxxjyNewsAdapter adapter;
	private List<NewsBean> items = new ArrayList<NewsBean>();
	
	@Override
	protected BaseAdapter initAdapter() {
		adapter = new CsxYxxjyNewsAdapter(this);
		return adapter;
	}

	@Override
	public void handleData(boolean isNew, List<NewsBean> dataList, String jsonString) {
		if (isNew) {
			items = dataList;
		} else {
			items.addAll(dataList);
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged(); 
	}
}
