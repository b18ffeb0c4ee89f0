/*
 * Groups activities under one ledger entry for a month: a list of ActivityDTO records, a separate
 * initial activity, the responsible person and an archive marker. The nested wrapper carries a
 * list of these entries, so a single response can hold several ledgers.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class ActivityInventoryDTO extends BaseBean {

    private String archive;// 归档
    /**
     * The list is stored by reference, exactly as handed to setActivityDTOS, and stays null until
     * it is set, so check it before iterating.
     */
    private List<ActivityDTO> activityDTOS;// 活动列表
    private String dutyPersonnel;// 责任人员
    /**
     * This is held apart from activityDTOS, and nothing here ties it to an element of that list.
     */
    private ActivityDTO initActivityDTO;// 初始活动信息
    private String month; //月份


    public List<ActivityDTO> getActivityDTOS() {
        return activityDTOS;
    }

    public String getArchive() {
        return archive;
    }

    public String getDutyPersonnel() {
        return dutyPersonnel;
    }

    public ActivityDTO getInitActivityDTO() {
        return initActivityDTO;
    }

    public String getMonth() {
        return month;
    }

    public void setActivityDTOS(List<ActivityDTO> activityDTOS) {
        this.activityDTOS = activityDTOS;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public void setDutyPersonnel(String dutyPersonnel) {
        this.dutyPersonnel = dutyPersonnel;
    }

    public void setInitActivityDTO(ActivityDTO initActivityDTO) {
        this.initActivityDTO = initActivityDTO;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public static class HttpActivityInventoryRsData extends HttpBaseBean{

        private List<ActivityInventoryDTO> data;

        public List<ActivityInventoryDTO> getData() {
            return data;
        }

        public void setData(List<ActivityInventoryDTO> data) {
            this.data = data;
        }
    }
}
