/*
 * Serializable holder of one application record: seven string fields, each with a plain getter and
 * setter and no logic, so every value, apply_time and flag included, is kept exactly as set.
 */
package com.alnevia.app.branch;

/**
 * Implementing java.io.Serializable lets a whole instance go into an Intent extra or Bundle; since
 * all fields are String, no format is enforced.
 */
public class InsertRecordBean implements java.io.Serializable {
    private String apply_time;
    private String des;
    private String flag;
    private String id;
    private String nickname;
    private String orgname;
    private String user_id;

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
