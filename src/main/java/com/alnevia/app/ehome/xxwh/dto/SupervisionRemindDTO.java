/*
 * Mirrors one message-board record field for field. Every value is a String except the three
 * lists, so the flags isInclude, isRead and source are compared as text such as "1" or "0", not as
 * booleans. The same type serves both a message and a reply: a reply points to its parent through
 * reply, and a message gathers its replies in child. The nested wrapper carries a list of these as
 * the data of an HttpBaseBean response.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Message-board entry of the leaders' mailbox: a message with its pictures and receiving
 * organisations, or a reply to one (reply = id of the message). child holds the
 * replies of a message.
 */
public class SupervisionRemindDTO extends BaseBean {
    private String id;//留言编号
    private String userId;//留言人id
    private String userName;//留言人
    private String orgId;//留言人组织id
    private String orgName;//留言人组织
    private String workPosition;//单位职务
    private String content;//内容
    private String subdate;//时间
    private String source;//来源（"0" 或 "1"）
    private String reply;//所回复的留言id
    private String replyOrgName;//接收组织
    /**
     * Receiving organisations as objects; replyOrgName is a separate string, and setting one does
     * not update the other.
     */
    private List<OrgDTO> replyList;//接收组织列表
    private String isInclude;//是否包含下级 1-是 0-否
    private String strOrgId;//领导组织id
    /**
     * The count is held as text, so it must be parsed before any arithmetic; Integer.parseInt
     * throws on null or non-numeric text.
     */
    private String readCount;//已读人数
    private String isRead;//是否已读 1-是
    /**
     * The getter returns this stored list itself, not a copy, so changes made through it alter
     * this object.
     */
    private List<String> pictures;//图片
    /**
     * Because child has the same type as its parent, a reply can carry its own child entries, and
     * a reader that recurses handles any depth. It is null rather than empty when no replies were
     * set.
     */
    private List<SupervisionRemindDTO> child;//回复列表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubdate() {
        return subdate;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyOrgName() {
        return replyOrgName;
    }

    public void setReplyOrgName(String replyOrgName) {
        this.replyOrgName = replyOrgName;
    }

    public List<OrgDTO> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<OrgDTO> replyList) {
        this.replyList = replyList;
    }

    public String getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(String isInclude) {
        this.isInclude = isInclude;
    }

    public String getStrOrgId() {
        return strOrgId;
    }

    public void setStrOrgId(String strOrgId) {
        this.strOrgId = strOrgId;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<SupervisionRemindDTO> getChild() {
        return child;
    }

    public void setChild(List<SupervisionRemindDTO> child) {
        this.child = child;
    }

    /**
     * Response wrapper whose data is the message list; data stays null until it is set or filled
     * from a response.
     */
    public static class HttpSupervisionRemindDTORsData extends HttpBaseBean {
        private List<SupervisionRemindDTO> data;

        public List<SupervisionRemindDTO> getData() {
            return data;
        }

        public void setData(List<SupervisionRemindDTO> data) {
            this.data = data;
        }
    }
}
