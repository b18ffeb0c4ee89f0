/*
 * Holds one party organization's report row: contact details, counts of activities, tasks, study
 * and features, monthly and yearly completion figures, and several indicator fields. All 25 fields
 * are Strings passed through unchanged, so counts and the completion rate arrive as text. They
 * must be parsed, with null or blank handled, before any arithmetic or comparison. The class has
 * no logic beyond its accessors, so any relationship between the figures is kept by whoever fills
 * it.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

public class ReportDTO extends BaseBean {

    /**
     * Like every count below, parse this with Integer.parseInt only after a null and blank check,
     * because parseInt throws NumberFormatException on either.
     */
    private String activityCount;// 活动数
    /**
     * This class defines no set of values for this flag, so treat whatever it holds as opaque
     * text.
     */
    private String allowFlag;
    private String contactDuty;// 职务
    private String contactName;// 姓名
    private String contactPhone;// 联系电话
    private String fairComment;// 公推直选
    private String featureCount;// 特色做法数
    /**
     * finishAlreadyNow and finishShouldNow are the two figures for the current month. finishRate
     * is stored separately and is not recomputed here, so updating one count leaves the rate
     * unchanged.
     */
    private String finishAlreadyNow;// 本月完成数
    /**
     * Parse before comparing, because as text "9" sorts after "10". Ordering reports by rate or by
     * any count needs numeric conversion first.
     */
    private String finishRate;// 完成率
    private String finishShouldNow;// 本月应完成数
    private String finishYear;// 全年完成
    /**
     * The documented values are "0" for no and "1" for yes. Compare with "1" rather than treating
     * any non-null value as true.
     */
    private String hasDeptLeader;// 否有机关支部 0 否; 1 有
    /**
     * The getter keeps the "is" prefix in its name, getIsPilotOrg, so bean tools see the property
     * as isPilotOrg rather than pilotOrg.
     */
    private String isPilotOrg;// 是否试点支部
    private String leaderFlag;// 支部领导班子
    private String leaderLife;
    private String onlineCount;// 网上学习数
    /**
     * This is the only identifying field in the report, and two rows for the same organization are
     * neither merged nor detected here.
     */
    private String orgid;// 党组织编号
    private String partyClass;// 党课
    private String partyLifeMeeting;// 组织生活会
    private String relationCount;// 密切联系群众
    /**
     * remindLight and remindWarn are stored independently, and neither is derived from the other.
     */
    private String remindLight;// 轻提醒
    private String remindWarn;// 重提醒
    private String studyCount;// 学习任务数
    private String talkHeart;// 谈心谈话
    private String taskCount;// 任务数


    public String getActivityCount() {
        return activityCount;
    }

    public String getAllowFlag() {
        return allowFlag;
    }

    public String getContactDuty() {
        return contactDuty;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getFairComment() {
        return fairComment;
    }

    public String getFeatureCount() {
        return featureCount;
    }

    public String getFinishAlreadyNow() {
        return finishAlreadyNow;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public String getFinishShouldNow() {
        return finishShouldNow;
    }

    public String getFinishYear() {
        return finishYear;
    }

    public String getHasDeptLeader() {
        return hasDeptLeader;
    }

    public String getIsPilotOrg() {
        return isPilotOrg;
    }

    public String getLeaderFlag() {
        return leaderFlag;
    }

    public String getLeaderLife() {
        return leaderLife;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getPartyClass() {
        return partyClass;
    }

    public String getPartyLifeMeeting() {
        return partyLifeMeeting;
    }

    public String getRelationCount() {
        return relationCount;
    }

    public String getRemindLight() {
        return remindLight;
    }

    public String getRemindWarn() {
        return remindWarn;
    }

    public String getStudyCount() {
        return studyCount;
    }

    public String getTalkHeart() {
        return talkHeart;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public void setAllowFlag(String allowFlag) {
        this.allowFlag = allowFlag;
    }

    public void setContactDuty(String contactDuty) {
        this.contactDuty = contactDuty;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setFairComment(String fairComment) {
        this.fairComment = fairComment;
    }

    public void setFeatureCount(String featureCount) {
        this.featureCount = featureCount;
    }

    public void setFinishAlreadyNow(String finishAlreadyNow) {
        this.finishAlreadyNow = finishAlreadyNow;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public void setFinishShouldNow(String finishShouldNow) {
        this.finishShouldNow = finishShouldNow;
    }

    public void setFinishYear(String finishYear) {
        this.finishYear = finishYear;
    }

    public void setHasDeptLeader(String hasDeptLeader) {
        this.hasDeptLeader = hasDeptLeader;
    }

    public void setIsPilotOrg(String isPilotOrg) {
        this.isPilotOrg = isPilotOrg;
    }

    public void setLeaderFlag(String leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public void setLeaderLife(String leaderLife) {
        this.leaderLife = leaderLife;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setPartyClass(String partyClass) {
        this.partyClass = partyClass;
    }

    public void setPartyLifeMeeting(String partyLifeMeeting) {
        this.partyLifeMeeting = partyLifeMeeting;
    }

    public void setRelationCount(String relationCount) {
        this.relationCount = relationCount;
    }

    public void setRemindLight(String remindLight) {
        this.remindLight = remindLight;
    }

    public void setRemindWarn(String remindWarn) {
        this.remindWarn = remindWarn;
    }

    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    public void setTalkHeart(String talkHeart) {
        this.talkHeart = talkHeart;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }
}
