/*
 * Bundles two lists of ActivityWorkMethod and one single entry, with plain accessors and no logic.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

import java.util.List;

public class AreaActivityWorkMethodDTO extends BaseBean{

    /**
     * These fields have package access, so other classes in this package can read or replace them
     * without going through the accessors.
     */
    List<ActivityWorkMethod> workList;
    List<ActivityWorkMethod> activitys;
    ActivityWorkMethod workMethod;

    public List<ActivityWorkMethod> getActivitys() {
        return activitys;
    }

    public List<ActivityWorkMethod> getWorkList() {
        return workList;
    }

    public ActivityWorkMethod getWorkMethod() {
        return workMethod;
    }

    public void setActivitys(List<ActivityWorkMethod> activitys) {
        this.activitys = activitys;
    }

    public void setWorkList(List<ActivityWorkMethod> workList) {
        this.workList = workList;
    }

    public void setWorkMethod(ActivityWorkMethod workMethod) {
        this.workMethod = workMethod;
    }
}
