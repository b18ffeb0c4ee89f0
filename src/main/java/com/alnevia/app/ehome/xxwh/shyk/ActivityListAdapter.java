/*
 * Binds the activities of one month inside a month card: a running number, the name, a coloured
 * status circle and the duty person. It also attaches three tap listeners to each row. The owning
 * InventoryAdapter gives the rows and listeners access to the host screen for its context, current
 * month and year, user data and navigation. The month string and archive flag are fixed for each
 * adapter and are shared with every row's listeners.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;

import java.util.List;

class ActivityListAdapter extends BaseRecyclerAdapter<ActivityDTO> {
    final InventoryAdapter inventoryAdapter;
    /**
     * Month number as a string, taken from the month's record; it is parsed on each bind to choose
     * the circle colour.
     */
    final String month;
    /**
     * Read by position in covert and in every listener; InventoryAdapter passes the same list here
     * and as datas.
     */
    final List activities;
    /**
     * The value "1" marks the month as archived.
     */
    final String archive;

    ActivityListAdapter(InventoryAdapter inventoryAdapter, Context context, List datas, List activities, String month, String archive) {
        super(context, datas);

        this.inventoryAdapter = inventoryAdapter;
        this.activities = activities;
        this.month = month;
        this.archive = archive;
    }


    @Override
    public int layoutId() {
        return R.layout.adpter_activity_list_item;
    }

    @Override
    public void covert(View view, int position) {
             ((TextView) view.findViewById(R.id.tv_no)).setText(position + 1 + ".");
            ((TextView) view.findViewById(R.id.tv_name)).setText(((ActivityDTO) activities.get(position)).getActivityInventoryName());
           
            // May be null or empty; it is handed unparsed to the listeners, which parse it
            // themselves.
            String activityStatus = ((ActivityDTO) activities.get(position)).getActivityStatus();
            
            Drawable noticeCircle = inventoryAdapter.activity.mContext.getResources().getDrawable(R.drawable.icon_notice_num);
            Drawable greenCircle = inventoryAdapter.activity.mContext.getResources().getDrawable(R.drawable.icon_green_circle);
            Drawable yellowCircle = inventoryAdapter.activity.mContext.getResources().getDrawable(R.drawable.icon_yellow_circle);

            Drawable grayCircle = inventoryAdapter.activity.mContext.getResources().getDrawable(R.drawable.icon_gray_circle);

            // The default is kept when the row's month is before the current month and no green
            // rule applies. Example: current month 5, row month "3", status "2", year not 2021: 5
            // <= 3 fails, the status is below 4, so the notice circle stays.
            Drawable color = noticeCircle;//圆圈的颜色

            try {
                // The current month gets yellowCircle and future months get grayCircle. The
                // comparison uses the month number only and ignores the year.
                if (inventoryAdapter.activity.month <= Integer.parseInt(month)) {
                    color = inventoryAdapter.activity.month == Integer.parseInt(month) ? yellowCircle : grayCircle;
                }


                // This checks the current calendar year from the host screen, not the row's year.
                // In 2021, month strings "1" to "4" turn green whatever their status; otherwise a
                // status of 4 or more turns the row green.
                if (inventoryAdapter.activity.year == 2021 && ("1".equals(month) || "2".equals(month) || "3".equals(month) || "4".equals(month))) {
                    color = greenCircle;
                } else if (!TextUtils.isEmpty(activityStatus) && Integer.parseInt(activityStatus) >= 4) {
                    color = greenCircle;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                color = yellowCircle;
            }

            TextView stateView = view.findViewById(R.id.tv_state);
            stateView.setBackground(color);


            ((TextView) view.findViewById(R.id.tv_duty_person)).setText("责任人：" + (((ActivityDTO) activities.get(position)).getDutyPersonnel() == null ? "" : ((ActivityDTO) activities.get(position)).getDutyPersonnel()));

            // Each bind creates new listener objects that hold this position, so they read the
            // activity at this index when tapped.
            view.findViewById(R.id.ll_activity_item).setOnClickListener(new ActivityItemClickListener(this,activityStatus,position));
            view.findViewById(R.id.tv_duty_person).setOnClickListener(new DutyPersonClickListener(this,activityStatus,position));

            // The option icon opens the duty-person dialog for this row.
            view.findViewById(R.id.iv_option_duty).setOnClickListener(new DutyOptionClickListener(this,position));


    }

    /**
     * Re-binds every row; PushActivityCallback calls this after a duty person has been saved.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
