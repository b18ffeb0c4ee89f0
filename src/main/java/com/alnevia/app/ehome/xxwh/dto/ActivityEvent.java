package com.alnevia.app.ehome.xxwh.dto;

/**
 * Bus event posted after an activity was created or re-published; it carries the id the server
 * gave the activity.
 */
public class ActivityEvent {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
