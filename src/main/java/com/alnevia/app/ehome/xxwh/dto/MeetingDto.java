/*
 * Activity record holding its scalar fields as text and two lists, attendees as UserVo and study
 * items as StudyDTO, all with plain getters and setters and no validation. The nested
 * HttpMeetingDtoRsData wraps one record as the data of an HttpBaseBean reply, for reading a single
 * activity.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Activity (meeting) as it is created or re-published and as the server returns it with all its
 * parts. activityType is a comma-joined list of type codes.
 */
public class MeetingDto extends BaseBean {
    private String id;//活动编号
    private String activityTitle;//活动主题
    /**
     * Held as one comma-joined string, so two codes 1 and 3 travel as "1,3" and must be split by
     * the reader.
     */
    private String activityType;//活动类型
    private String initType;//清单中的活动类型
    /**
     * The time is kept as text; no format is enforced here.
     */
    private String activityTime;//活动时间
    private String activityAddr;//活动地点
    /**
     * null until set; the setter keeps the given list object and the getter returns it, not a
     * copy.
     */
    private List<UserVo> personnels;//参会人员
    private String dutyPersonnel;//责任人
    private List<StudyDTO> studys;//学习项目
    private String activityInitator;//发起人
    /**
     * Stored apart from activityInitator, so the name and the id can disagree if only one is set.
     */
    private String activityInitatorId;//发起人id
    private String activityInventoryId;//清单id
    private String organizationId;//组织id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getInitType() {
        return initType;
    }

    public void setInitType(String initType) {
        this.initType = initType;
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

    public List<UserVo> getPersonnels() {
        return personnels;
    }

    public void setPersonnels(List<UserVo> personnels) {
        this.personnels = personnels;
    }

    public String getDutyPersonnel() {
        return dutyPersonnel;
    }

    public void setDutyPersonnel(String dutyPersonnel) {
        this.dutyPersonnel = dutyPersonnel;
    }

    public List<StudyDTO> getStudys() {
        return studys;
    }

    public void setStudys(List<StudyDTO> studys) {
        this.studys = studys;
    }

    public String getActivityInitator() {
        return activityInitator;
    }

    public void setActivityInitator(String activityInitator) {
        this.activityInitator = activityInitator;
    }

    public String getActivityInitatorId() {
        return activityInitatorId;
    }

    public void setActivityInitatorId(String activityInitatorId) {
        this.activityInitatorId = activityInitatorId;
    }

    public String getActivityInventoryId() {
        return activityInventoryId;
    }

    public void setActivityInventoryId(String activityInventoryId) {
        this.activityInventoryId = activityInventoryId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Extends HttpBaseBean for the shared reply fields; data is one MeetingDto, null if the reply
     * has none.
     */
    public static class HttpMeetingDtoRsData extends HttpBaseBean {
        private MeetingDto data;

        public MeetingDto getData() {
            return data;
        }

        public void setData(MeetingDto data) {
            this.data = data;
        }
    }
}
