/*
 * Carries the two values that a scanned code links together, an activity number and a personnel
 * ID, as plain Strings with no validation.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * 扫描二维码对象
 */
public class ScanQRCodeDTO extends BaseBean{

    private String activityId;
    private String personnelId;

    public String getActivityId() {
        return activityId;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }
}
