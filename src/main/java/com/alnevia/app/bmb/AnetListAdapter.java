/*
 * Shows a flat list of AneListBean items as rows of three text cells, and opens
 * ClearAnetListActivity with the tapped item. getCount turns the item count into a row count, and
 * getView maps each row back to three item indexes. Both read the same list, which comes from
 * setItems or is left empty by clearItems.
 */
package com.alnevia.app.bmb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class AnetListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * setItems replaces this list by reference, so a later clearItems empties whatever list the
     * caller passed in.
     */
    private List<AneListBean> beans = new ArrayList<>();

    public AnetListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        beans.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<AneListBean> items) {
        // Stores the caller's list without copying it, and does not notify; the caller calls
        // notifyDataSetChanged afterwards.
        this.beans = items;
    }

    @Override
    public int getCount() {
        // The row count is the item count divided by three, rounded up: 7 items give 7 / 3 = 2
        // with remainder 1, so 3 rows, while 6 items give exactly 2.
        int nums = beans.size() / 3;
        if (beans.size() % 3 == 0) {
            return nums;
        } else {
            return nums + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on every call and convertView is not reused, so the
        // INVISIBLE settings below stay with that one row.
        View view = inflater.inflate(R.layout.activity_a_net_three_item, null);
        TextView one = view.findViewById(R.id.tv_one);
        TextView two = view.findViewById(R.id.tv_two);
        TextView three = view.findViewById(R.id.tv_three);
        // Row r covers items 3r, 3r+1 and 3r+2, so row 1 shows items 3, 4 and 5.
        int oneP = 0, twoP = 0, threeP = 0;
        oneP = 3 * position;
        twoP = 3 * position + 1;
        threeP = 3 * position + 2;
        // In a short last row the missing slots are clamped to the last item and hidden:
        // with 7 items, row 2 shows item 6 once.
        if (twoP >= beans.size()) {
            twoP = beans.size() - 1;
            two.setVisibility(View.INVISIBLE);
        }

        if (threeP >= beans.size()) {
            threeP = beans.size() - 1;
            three.setVisibility(View.INVISIBLE);
        }
        // The first slot is always inside the list, because getCount only counts rows that start
        // before the last item.
        final AneListBean beanOne = beans.get(oneP);
        final AneListBean beanTwo = beans.get(twoP);
        final AneListBean beanThree = beans.get(threeP);
        one.setText(beanOne.getItem_name());
        two.setText(beanTwo.getItem_name());
        three.setText(beanThree.getItem_name());
        // Each listener captures its own final bean, so a tap opens the item shown in that cell.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The chosen item goes under the key "bean", which ClearAnetListActivity
                // reads back.
                bundle.putSerializable("bean", beanOne);
                ActivityUtils.startActivity(context, ClearAnetListActivity.class, bundle);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", beanTwo);
                ActivityUtils.startActivity(context, ClearAnetListActivity.class, bundle);
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", beanThree);
                ActivityUtils.startActivity(context, ClearAnetListActivity.class, bundle);
            }
        });
        return view;
    }
}
