/*
 * Holds two strings, an organisation name and a user name, with getters and setters only; unlike
 * the other types here, it extends no base bean.
 */
package com.alnevia.app.ehome.xxwh.dto;

public class ReadPersionInfo {
    private String orgName;
    private String userName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
