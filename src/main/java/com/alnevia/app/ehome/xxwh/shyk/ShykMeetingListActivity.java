package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;

import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * Attendee confirmation of one activity, opened from the progress screen with the activity id.
 */
public class ShykMeetingListActivity extends BaseActionBarActivity {

    public static String ACTIVITY_ID = "ACTIVITY_ID";

    String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new android.view.View(this));
        setCustomTitle("参会人员确认");
        activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
    }
}
