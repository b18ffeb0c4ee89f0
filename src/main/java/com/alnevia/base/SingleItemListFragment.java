/*
 * Gives PullToRefreshListFragment a c.b.a.a.e adapter built with getItemLayout, whose c override
 * forwards to convertItem, so subclasses supply only a layout and a binding method.
 */
package com.alnevia.base;

import android.widget.BaseAdapter;

public abstract class SingleItemListFragment<T> extends
		PullToRefreshListFragment<T> {

	@Override
	protected BaseAdapter createAdapter() {
		adapter = new c.b.a.a.e<T>(getActivity(), getItemLayout()) {
			@Override
			protected void c(c.b.a.a.a_2 helper, T item) {
				convertItem(helper, item);
			}
		};
		return adapter;
	}

	protected abstract void convertItem(c.b.a.a.a_2 holder, T t);

	protected abstract int getItemLayout();
}
