/*
 * Holds the text content of one activity, keyed by its activity number, with a nested wrapper that
 * carries a single instance as the data field of an HTTP response bean. Every field is a plain
 * String that is read and written only through its getter and setter, with no checks or
 * conversion, so null simply passes through.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

public class ActivityContentDTO extends BaseBean{

    private String activityId;//活动编号
    private String titlePicture;//标题图
    private String content;//活动内容
    private String compere;//主持人
    /**
     * This is kept as a String, not a boolean, so callers must compare its text value themselves.
     */
    private String autoStatus;//是否自动更新
    private String recordPersonnel;//录入人员
    private String mainAgenda;//主要议题

    public String getActivityId() {
        return activityId;
    }

    public String getAutoStatus() {
        return autoStatus;
    }

    public String getCompere() {
        return compere;
    }

    public String getContent() {
        return content;
    }

    public String getMainAgenda() {
        return mainAgenda;
    }

    public String getRecordPersonnel() {
        return recordPersonnel;
    }

    public String getTitlePicture() {
        return titlePicture;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAutoStatus(String autoStatus) {
        this.autoStatus = autoStatus;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMainAgenda(String mainAgenda) {
        this.mainAgenda = mainAgenda;
    }

    public void setRecordPersonnel(String recordPersonnel) {
        this.recordPersonnel = recordPersonnel;
    }

    public void setTitlePicture(String titlePicture) {
        this.titlePicture = titlePicture;
    }

    /**
     * Pairs the fields inherited from HttpBaseBean with exactly one ActivityContentDTO, which
     * stays null until setData is called.
     */
    public static class HttpActivityContentRsData extends HttpBaseBean{

        private ActivityContentDTO data;

        public ActivityContentDTO getData() {
            return data;
        }

        public void setData(ActivityContentDTO data) {
            this.data = data;
        }
    }
}
