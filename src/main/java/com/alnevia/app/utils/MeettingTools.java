package com.alnevia.app.utils;

/**
 * Helpers for the organisation-life meetings.
 */
public class MeettingTools {

    /**
     * Display text of a comma-joined list of activity type codes, e.g. "1001,1009" gives
     * "党员大会,学习教育".
     */
    public static String getMeetingTypeVale(String activityType) {
        return ActivityTypeUtil.getValue(activityType);
    }
}
