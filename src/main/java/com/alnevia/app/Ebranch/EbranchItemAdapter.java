/*
 * Binds a list of EbListBean records to rows of ebranch_item_list, showing each record's title and
 * release date; setData swaps the list and refreshes the view.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 微支部栏目列表：每行标题与发布日期
 */
public class EbranchItemAdapter extends BaseAdapter {
    private Context context;
    private List<EbListBean> data = new ArrayList<EbListBean>();

    public EbranchItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EbListBean> data) {
        // The caller's list is kept by reference, not copied; null becomes an empty list, so
        // getCount and getItem never run on null.
        this.data = data == null ? new ArrayList<EbListBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public EbListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is offered; attachToRoot false leaves
            // attaching to the list itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.ebranch_item_list, parent, false);
        }
        EbListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.date)).setText(bean.getRelease_date());
        return convertView;
    }
}
