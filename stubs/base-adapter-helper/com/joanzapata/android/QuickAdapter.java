// Stand-in for base-adapter-helper's QuickAdapter: the 1.1.11 jar's class plus what the app's newer copy had (rows of several types through MultiItemTypeSupport, getData()); it shadows the jar's class, BaseQuickAdapter stays the jar's.
package com.joanzapata.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    /** null for single-layout adapters, which behave exactly as the jar's class */
    private final MultiItemTypeSupport<T> itemTypeSupport;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
        itemTypeSupport = null;
    }

    public QuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> itemTypeSupport) {
        super(context, 0, data);
        this.itemTypeSupport = itemTypeSupport;
    }

    /** The adapter's own list (live, not a copy). */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getViewTypeCount() {
        // one more type for the trailing progress row
        return itemTypeSupport == null ? super.getViewTypeCount() : itemTypeSupport.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemTypeSupport == null) return super.getItemViewType(position);
        return position >= data.size() ? itemTypeSupport.getViewTypeCount() : itemTypeSupport.getItemViewType(position, data.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (itemTypeSupport == null) return super.getView(position, convertView, parent);
        // Rows and the progress row are told apart by position, so a subclass may renumber the
        // view types freely.
        if (position >= data.size()) {
            if (convertView == null) {
                FrameLayout frame = new FrameLayout(context);
                frame.setForegroundGravity(Gravity.CENTER);
                frame.addView(new ProgressBar(context));
                convertView = frame;
            }
            return convertView;
        }
        BaseAdapterHelper helper = getAdapterHelper(position, convertView, parent);
        T item = data.get(position);
        helper.setAssociatedObject(item);
        convert(helper, item);
        return helper.getView();
    }

    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        int layoutId = itemTypeSupport == null ? layoutResId : itemTypeSupport.getLayoutId(position, data.get(position));
        return BaseAdapterHelper.get(context, convertView, parent, layoutId, position);
    }
}
