/*
 * Record of id, fzr, orgname and member strings with getters and setters, plus the nested
 * HttpDjdqjBasicInfoBean reply type whose data holds one such record, not a list.
 */
package com.alnevia.app.ehome.xxwh;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

/**
 * Header record of one record type: the person in charge, the organisation and the members.
 */
public class DjdqjBasicInfoBean extends BaseBean {

    private String id;
    private String fzr;
    private String orgname;
    private String member;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    /**
     * Extends HttpBaseBean for the shared reply fields; data stays null until set, so callers
     * check it before use.
     */
    public static class HttpDjdqjBasicInfoBean extends HttpBaseBean {
        private DjdqjBasicInfoBean data;

        public DjdqjBasicInfoBean getData() {
            return data;
        }

        public void setData(DjdqjBasicInfoBean data) {
            this.data = data;
        }
    }
}
