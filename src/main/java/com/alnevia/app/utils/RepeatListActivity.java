/*
 * Tree-like list screen that drills into a child level when an item is clicked and climbs back
 * when back is pressed. Before a child level loads, the current list, id and code are saved in
 * mLevelMaps under key, the depth counter. Back decrements key and restores that level, and it
 * finishes the screen once key drops below zero. Subclasses supply the starting id, the load
 * address and how to read an item's id and leaf flag.
 */
package com.alnevia.app.utils;

import android.os.Bundle;
import android.view.MenuItem;

import com.joanzapata.android.QuickAdapter;

import com.alnevia.base.TBasePageListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RepeatListActivity<T> extends TBasePageListActivity<T>
{
	public String id = "";
	public  List<T> mData=new ArrayList<>();
	public String mCode="";
	public int key = 0;
	public Map<Integer, TempBean> mLevelMaps;

	protected abstract String getId(T bean);

	protected abstract String getinitId();

	protected abstract String getUrl();

	protected abstract String isLeaf(T bean);

	private void refreshData()
	{
		mDialog.show();
		getListData(true);
	}

	@Override
	protected void doOnItemClick(int position, T bean)
	{
		TempBean savedLevel = new TempBean();
		// Only the exact string "false" drills down; any other value, null included, counts as a
		// leaf, and the click does nothing.
		if ("false".equals(isLeaf(bean)))
		{
			savedLevel.setData(mData);
			savedLevel.setId(id);
			savedLevel.setCode(mCode);
			mLevelMaps.put(key, savedLevel);
			id = getId(bean);
			mCode=getUrl();
			refreshData();
			// Example: a click at the root saves level 0 and moves key to 1; one back press
			// returns key to 0 and restores that level.
			key++;
		}
	}

	@Override
	public void handleData(boolean isRefresh, List<T> mTmpList, String mErrmsg)
	{
		// A refresh replaces the reference instead of clearing the list, so the list saved in a
		// TempBean stays intact.
		if (isRefresh)
			mData = mTmpList;
		else
			mData.addAll(mTmpList);
	}

	@Override
	public void onBackPressed()
	{
		key--;
		if (key==-1)
		{
			finish();
		}
		else
		{
			showListView();
			QuickAdapter adapter= (QuickAdapter) mAdapter;
			adapter.clear();
			mData = mLevelMaps.get(key).getData();
			adapter.addAll(mData);
			adapter.notifyDataSetChanged();
			id = mLevelMaps.get(key).getId();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mLevelMaps = new HashMap<>();
		id=getinitId();
		mCode=getUrl();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId()==android.R.id.home)
			onBackPressed();
		return false;
	}

	public class TempBean
	{
		private String id;
		private List<T> data;
		private String code;

		public String getCode()
		{
			return code;
		}

		public List<T> getData()
		{
			return data;
		}

		public String getId()
		{
			return id;
		}

		public void setCode(String code)
		{
			this.code = code;
		}

		public void setData(List<T> data)
		{
			this.data = data;
		}

		public void setId(String id)
		{
			this.id = id;
		}

	}

}
