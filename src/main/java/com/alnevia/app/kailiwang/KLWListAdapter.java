/*
 * Rows show each KLWListBean's name in the layout's address view. getView inflates a row only when
 * no recycled view is given and tags it with a ViewHolder, which bindView then reads back.
 * addItems, clear and setItems each end with notifyDataSetChanged so the list redraws.
 */
package com.alnevia.app.kailiwang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class KLWListAdapter extends BaseAdapter {

     /**
      * Caches the row's TextView so a recycled row is filled without another findViewById.
      */
     static class ViewHolder {
         TextView addressView;
    }

    private List<KLWListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    public KLWListAdapter(Context context) {
        // 初始化
        inflater = LayoutInflater.from(context);
    }

    /**
     * 下面这三个方法，是每个 adapter 都必须的，我就不解释了
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id belongs to whatever item sits at that position
        // after a change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KLWListBean item = (KLWListBean) getItem(position);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_kailiwang_item, null);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        }
        bindView(convertView, position);
        return convertView;
    }

    /**
     * 绑定一个使用 convertView 的方法
     */
    private void bindView(View convertView, int position) {
        KLWListBean item = (KLWListBean) getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.addressView.setText(item.getName());
    }

    /**
     * 批量添加新项目到 adapter，并更新它
     */
    public void addItems(List<KLWListBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 从 adapter 中清除项目，并更新它
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<KLWListBean> data) {
        // Keeps the caller's list object itself rather than a copy, so later changes made through
        // either reference show up in both.
        items = data;
        notifyDataSetChanged();
    }

}
