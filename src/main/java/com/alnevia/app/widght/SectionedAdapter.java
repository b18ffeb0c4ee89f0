/*
 * Joins several adapters into one list, with a header row from headerAdapter before each section.
 * Sections keep insertion order in a LinkedHashMap, and every position method walks them in that
 * order. It subtracts each section's size, its items plus one header, until the position falls
 * inside one. Header rows have view type 0 and are disabled, and each section's own view types are
 * shifted above those of earlier sections.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter {

	public ArrayAdapter<String> headerAdapter;
	/**
	 * A null adapter counts as an empty section that still has its header.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

	public SectionedAdapter(Context context,
			ArrayAdapter<String> headerAdapter) {
		this.headerAdapter = headerAdapter;
	}

	/**
	 * The header goes into headerAdapter at the same position as the section's order, which
	 * getView relies on through sectionIndex.
	 */
	public void addSection(String key, Adapter adapter) {
		headerAdapter.add(key);
		sections.put(key, adapter);
	}

	/**
	 * Sections and the header names in headerAdapter are both cleared.
	 */
	public void clearSections() {
		sections.clear();
		headerAdapter.clear();
	}

	public int getCount() {
		// For example, sections with 3 and 0 items give 4 + 1 = 5 rows.
		int total = 0;
		for (Adapter adapter : sections.values()) {
			total += (adapter == null ? 0 : adapter.getCount()) + 1;
		}
		return total;
	}

	public Object getItem(int position) {
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = (adapter == null ? 0 : adapter.getCount()) + 1;

			// Position 0 within a section is its header, returned as the key. With sections of 3
			// and 1 items, position 5 skips the first section's 4 rows, becomes 1 in the second,
			// and returns its item 0.
			if (position == 0)
				return section;
			if (position < size)
				return adapter.getItem(position - 1);

			position -= size;
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// type starts at 1 because 0 is kept for headers. Each earlier section's type count is
		// added, so after a first section with 2 types, the second section's types start at 3.
		int type = 1;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = (adapter == null ? 0 : adapter.getCount()) + 1;

			if (position == 0)
				return 0;
			if (adapter != null && position < size)
				return type + adapter.getItemViewType(position - 1);

			position -= size;
			type += adapter == null ? 0 : adapter.getViewTypeCount();
		}
		return -1;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("dev","position : "+position+"   convertView:"+convertView);
		int sectionIndex = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = (adapter == null ? 0 : adapter.getCount()) + 1;
			if (position == 0) {
				return headerAdapter.getView(sectionIndex, convertView,
						parent);
			}
			if (position < size)
			{
				// A null section adapter yields a null row view.
				if (null != adapter) {
					return adapter.getView(position - 1, convertView, parent);
				} else {
					return null;
				}
			}

			position -= size;
			sectionIndex++;
		}
		return convertView;
	}

    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the shared header type, then adds each section's count, matching the
        // offsets in getItemViewType.
        int total = 1;
        for (Adapter adapter : sections.values())
            total += adapter == null ? 0 : adapter.getViewTypeCount();
         return total;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows, type 0, are disabled; a position past the end gives -1 and counts as
        // enabled.
        return (getItemViewType(position) != 0);
    }
}
