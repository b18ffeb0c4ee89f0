/*
 * Describes one study task for a month: its type, task detail and briefing link. It also has two
 * fields that track its position and selection in a list.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * 学习
 */
public class StudyDTO extends BaseBean {

    private String month;
    private String taskDetail;//任务明细
    private String specialStudyLink;//学习简报
    private String studyType;//学习类别
    /**
     * Defaults to 0 until setListId is called, so an unset instance cannot be told apart from one
     * assigned ID 0.
     */
    private int listId; // dialog中最计件列表id
    /**
     * Starts false, and because the accessors are isSelected and setSelected, bean tools expose it
     * as the property selected.
     */
    private boolean isSelected; // 选中列表中改选项的状态

    public int getListId() {
        return listId;
    }

    public String getMonth() {
        return month;
    }

    public String getSpecialStudyLink() {
        return specialStudyLink;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getTaskDetail() {
        return taskDetail;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecialStudyLink(String specialStudyLink) {
        this.specialStudyLink = specialStudyLink;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTaskDetail(String taskDetail) {
        this.taskDetail = taskDetail;
    }
}
