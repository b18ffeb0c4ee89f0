/*
 * Renders DysjListBean rows for both the list and the search screens. Each row shows an image, a
 * title, an optional zero-padded index, a description, a support unit and a contact line. setItems
 * replaces the rows with the caller's list and addItems appends to them; callers notify changes
 * themselves. getView inflates a row and fills it through bindView.
 */
package com.alnevia.app.bmb.dysj;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class DysjListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setItems or addItems is called.
     */
    private List<DysjListBean> items = new ArrayList<>();
    /**
     * False by default, which hides the index; when true, each row shows its order number.
     */
    private boolean showIndex;

    public DysjListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<DysjListBean> dysjListBeen) {
        // Appends into the current list object, which is the list last passed to setItems if there
        // was one.
        items.addAll(dysjListBeen);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DysjListBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A fresh holder is made for every call and stored as the row's tag.
        ViewHolder holder = new ViewHolder();

        if (viewType == 0) {
            // getItemViewType always returns 0, so this branch runs for every position and
            // inflates a new row.
            convertView = inflater.inflate(R.layout.activity_dysj_item, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.product_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.product_title);
            holder.indexText = (TextView) convertView.findViewById(R.id.product_index);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.product_des);
            holder.supportUnitText = (TextView) convertView.findViewById(R.id.product_support_unit);
            holder.infoText = (TextView) convertView.findViewById(R.id.product_dysj_info);
        }
        convertView.setTag(holder);
        bindView(position, holder);

        return convertView;

    }

    public void setItems(List<DysjListBean> items) {
        // Keeps the given list itself rather than a copy.
        this.items = items;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // A single row layout, matching the constant view type above.
        return 1;
    }

    private void bindView(int position, ViewHolder holder) {
        DysjListBean bean = items.get(position);
        // Glide loads title_img into the image view asynchronously.
        Glide.with(context).load(bean.getTitle_img()).into(holder.productImage);
        holder.titleText.setText(bean.getTitle());

        if (showIndex) {
            holder.indexText.setVisibility(View.VISIBLE);
            // %04d pads to four digits without truncating: order 7 gives "No.0007", and 12345
            // gives "No.12345".
            holder.indexText.setText(String.format("No.%04d", bean.getOrder_number()));
        } else {
            // GONE rather than INVISIBLE, so the hidden index takes no space.
            holder.indexText.setVisibility(View.GONE);
        }

        holder.descriptionText.setText(bean.getDescription());
        holder.supportUnitText.setText(bean.getSupport_unit());

        String dysjSchool = bean.getPosition();
        String dysjName = bean.getName();
        String dysjPhoneNo = bean.getPhone();
        // A null or empty position falls back to the label_dysj string.
        if (TextUtils.isEmpty(dysjSchool)) {
            dysjSchool = context.getString(R.string.label_dysj);
        }

        // Joins the three parts with single spaces, as in "position name phone".
        String dysjInfo = dysjSchool + " " + dysjName + " " + dysjPhoneNo;

        holder.infoText.setText(dysjInfo);
    }

    class ViewHolder {
        TextView titleText;
        TextView indexText;
        TextView descriptionText;
        TextView supportUnitText;
        TextView infoText;
        ImageView productImage;


    }


}
