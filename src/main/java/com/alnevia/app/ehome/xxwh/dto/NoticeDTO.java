/*
 * Records one person's notice and sign-in state for one activity, linking an activity number to a
 * personnel ID.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

public class NoticeDTO extends BaseBean {

    private String activityId;// 活动编号
    /**
     * Both status fields are plain Strings with no values defined in this class, so their codes
     * must match whatever produces them.
     */
    private String noticeStatus;// 通知状态
    private String personnelId;// 党员ID
    private String singInStatus;// 签到状态

    public String getActivityId() {
        return activityId;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public String getSingInStatus() {
        return singInStatus;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public void setSingInStatus(String singInStatus) {
        this.singInStatus = singInStatus;
    }
}
