/*
 * Holds the four activity fields of a notice as plain strings, with no checking or conversion, so
 * the time, type codes and address stay in whatever form the server sent. Any parsing or display
 * mapping belongs to the code that reads them. The two nested wrappers both extend HttpBaseBean
 * and differ only in the shape of data: one carries a single notice, the other a list.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Activity notice sent to a participant: title, type codes, time and place of the activity.
 */
public class NoticeRsData extends BaseBean {
    private String activityTitle;
    private String activityType;
    private String activityTime;
    private String activityAddr;

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityAddr() {
        return activityAddr;
    }

    public void setActivityAddr(String activityAddr) {
        this.activityAddr = activityAddr;
    }

    /**
     * Response with a single notice in data.
     */
    public static class HttpNoticeRsData extends HttpBaseBean {
        /**
         * Stays null until setData is called or the response fills it, so check it before reading
         * any notice field.
         */
        private NoticeRsData data;

        public NoticeRsData getData() {
            return data;
        }

        public void setData(NoticeRsData data) {
            this.data = data;
        }
    }

    /**
     * Response with a list of notices in data.
     */
    public static class HttpNoticesRsData extends HttpBaseBean {
        /**
         * Unless it is set, this is null rather than an empty list, so callers that iterate it
         * must check first.
         */
        private List<NoticeRsData> data;

        public List<NoticeRsData> getData() {
            return data;
        }

        public void setData(List<NoticeRsData> data) {
            this.data = data;
        }
    }
}
