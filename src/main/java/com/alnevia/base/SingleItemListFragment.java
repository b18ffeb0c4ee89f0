/*
 * Gives PullToRefreshListFragment a QuickAdapter built with getItemLayout, whose convert override
 * forwards to convertItem, so subclasses supply only a layout and a binding method.
 */
package com.alnevia.base;

import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

public abstract class SingleItemListFragment<T> extends
		PullToRefreshListFragment<T> {

	@Override
	protected BaseAdapter createAdapter() {
		adapter = new QuickAdapter<T>(getActivity(), getItemLayout()) {
			@Override
			protected void convert(BaseAdapterHelper helper, T item) {
				convertItem(helper, item);
			}
		};
		return adapter;
	}

	protected abstract void convertItem(BaseAdapterHelper holder, T t);

	protected abstract int getItemLayout();
}
