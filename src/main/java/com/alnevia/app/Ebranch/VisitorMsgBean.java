/*
 * A plain holder for one visitor message, with six string fields and a getter and setter for each;
 * the date in date_v is kept as text and never parsed here.
 */
package com.alnevia.app.Ebranch;

public class VisitorMsgBean {
    private String content;
    private String date_v;
    private String id;
    private String userId;
    private String userName;
    private String vOrgId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate_v() {
        return date_v;
    }

    public void setDate_v(String date_v) {
        this.date_v = date_v;
    }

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

    /**
     * Getter and setter names follow the field vOrgId exactly, with a lower-case v after get and
     * set.
     */
    public String getvOrgId() {
        return vOrgId;
    }

    public void setvOrgId(String vOrgId) {
        this.vOrgId = vOrgId;
    }
}
