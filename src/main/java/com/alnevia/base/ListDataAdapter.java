/*
 * Base adapter backed by the mutable items list. Count and lookups read the list directly, and an
 * item's id is simply its position, so ids change whenever items move.
 */
package com.alnevia.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>ListDataAdapter</b> 内置一个items
 * 列表供展示, 以及一些基本的方法
 *
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
