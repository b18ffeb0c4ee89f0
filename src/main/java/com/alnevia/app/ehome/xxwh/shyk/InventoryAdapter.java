/*
 * Binds one card for each month of the selected quarter: the month name, the duty person, a
 * complete or incomplete icon and a nested list of that month's activities. It reads rows from the
 * host screen's inventoryList, which is the same list ShykHomeActivity.initView passes in as
 * datas. Each nested ActivityListAdapter gets a reference to this adapter, so row listeners can
 * reach the host screen for context, user data and navigation.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityInventoryDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InventoryAdapter extends BaseRecyclerAdapter<ActivityInventoryDTO> {
 /**
  * The host screen, shared by every nested adapter and listener.
  */
 final   ShykHomeActivity activity;
    InventoryAdapter(ShykHomeActivity activity, Context context, List<ActivityInventoryDTO> datas) {
        super(context, datas);
        this.activity = activity;
    }

    @Override
    public int layoutId() {
        return R.layout.adpter_item_activity_list;
    }

    @Override
    public void covert(View view, int position) {
        List<ActivityInventoryDTO> inventoryList=activity.inventoryList;
        // The size check skips binding when the position is past the end of the list.
        if (inventoryList != null && inventoryList.size() > position) {
            // Maps "1" to "12" to Chinese numerals for the month label. A value that is not in the
            // map makes get return null, and the label then reads "null" followed by 月.
            Map<String, String> monthMap = new HashMap<>();
            monthMap.put("1", "一");
            monthMap.put("2", "二");
            monthMap.put("3", "三");
            monthMap.put("4", "四");
            monthMap.put("5", "五");
            monthMap.put("6", "六");
            monthMap.put("7", "七");
            monthMap.put("8", "八");
            monthMap.put("9", "九");
            monthMap.put("10", "十");
            monthMap.put("11", "十一");
            monthMap.put("12", "十二");
            String month = activity.inventoryList.get(position).getMonth();
            String archive = activity.inventoryList.get(position).getArchive();
            ((TextView) view.findViewById(R.id.tv_mouth)).setText(monthMap.get(month) + "月");

            // The month's initial activity, used by the tap for adding an activity outside the
            // list; InventoryDetailClickListener handles a null value.
            ActivityDTO dto = activity.inventoryList.get(position).getInitActivityDTO();
            view.findViewById(R.id.tv_out_activityInventorylist).setOnClickListener(new InventoryDetailClickListener(this,dto));

            ((TextView) view.findViewById(R.id.tv_duty_person)).setText("责任人：" + (activity.inventoryList.get(position).getDutyPersonnel() == null ? "" : activity.inventoryList.get(position).getDutyPersonnel()));
            RecyclerView recyclerView = view.findViewById(R.id.rv_activity_item);
            ImageView monthStateImageView = view.findViewById(R.id.iv_month_state);
            List<ActivityDTO> activityList = activity.inventoryList.get(position).getActivityDTOS();
            // Ends as "1" only when every activity has a status of 4 or more. Examples: statuses
            // "4","5" set "1" twice and give the complete icon; "5","2" set "0" on the second and
            // break, giving the incomplete icon. A null status also stops the loop with "0".
            String statusStr = "0";
            if (activityList != null && activityList.size() > 0) {
                for (ActivityDTO activityDTO : activityList) {
                    if (activityDTO.getActivityStatus() == null || Integer.parseInt(activityDTO.getActivityStatus()) < 4) {
                        statusStr = "0";
                        break;
                    }
                    statusStr = "1";
                }
                if ("1".equals(statusStr)) {
                    monthStateImageView.setImageDrawable(activity.mContext.getResources().getDrawable(R.drawable.icon_item_complate));
                } else {
                    monthStateImageView.setImageDrawable(activity.mContext.getResources().getDrawable(R.drawable.icon_item_un_complate));
                }
                // The same list is passed as both datas and activities, together with this month's
                // number and archive flag.
                recyclerView.setAdapter(new ActivityListAdapter(this, activity, activityList, activityList, month, archive));
                // A new vertical layout manager is created on each bind.
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);

            } else {
                // With no activities, both the nested list and the state icon are cleared, so a
                // recycled card does not show another month's rows.
                recyclerView.setAdapter(null);
                monthStateImageView.setImageDrawable(null);
            }
        }

    }
    
}
