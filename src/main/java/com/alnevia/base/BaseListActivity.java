/*
 * For subclasses that supply their own adapter: row layout id 0 and an empty doConvert fill the
 * default adapter's hooks.
 */
package com.alnevia.base;

import com.joanzapata.android.BaseAdapterHelper;

/**
 * 自己提供适配器（initAdapter）的列表页
 */
public abstract class BaseListActivity<T> extends BaseListAdapterActivity<T> {

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, T item) {
    }
}
