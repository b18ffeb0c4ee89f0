/*
 * Describes one activity record: its number, the ledger it belongs to, its status, type, creation
 * time, responsible person and organization. All nine fields are Strings held without validation.
 * Dates, flags and identifiers therefore reach callers as raw text, to be parsed or compared where
 * they are used. The nested response wrapper carries one such record as its data field, next to
 * whatever HttpBaseBean supplies.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

public class ActivityDTO extends BaseBean {

    private String activityId;// 活动编号
    private String activityInventoryId;// 台账编号
    private String activityStatus;// 活动状态
    private String activityType;// 活动类型
    private String createTime;// 创建时间
    private String dutyPersonnel;// 责任人员
    /**
     * The only documented value is 1, which marks the initial activity type. Because the field is
     * a String, compare it with "1" rather than parsing it.
     */
    private String initType;// 是否为初始类型：1表示初始活动类型
    /**
     * Unlike the other fields, this one is named in snake case, and its accessors keep that
     * spelling. Renaming it therefore changes the property name that getOrganization_id exposes.
     */
    private String organization_id;// 组织信息
    private String activityInventoryName;//活动台账名称

    public String getActivityId() {
        return activityId;
    }

    public String getActivityInventoryId() {
        return activityInventoryId;
    }

    public String getActivityInventoryName() {
        return activityInventoryName;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDutyPersonnel() {
        return dutyPersonnel;
    }

    public String getInitType() {
        return initType;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityInventoryId(String activityInventoryId) {
        this.activityInventoryId = activityInventoryId;
    }

    public void setActivityInventoryName(String activityInventoryName) {
        this.activityInventoryName = activityInventoryName;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDutyPersonnel(String dutyPersonnel) {
        this.dutyPersonnel = dutyPersonnel;
    }

    public void setInitType(String initType) {
        this.initType = initType;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public static class HttpActivityRsData extends HttpBaseBean{

        private ActivityDTO data;

        public ActivityDTO getData() {
            return data;
        }

        public void setData(ActivityDTO data) {
            this.data = data;
        }
    }
}
