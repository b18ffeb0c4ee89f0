/*
 * Holds eight plain fields, each with a getter and setter, and a nested response type whose data
 * and top lists hold this same bean. A field that is never set keeps Java's default, null for the
 * strings and 0 for isCompletion, so code reading one kind of record must expect the other kind's
 * fields to be null.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * One party branch of a branch list (orgid, orgname, logo, business type, completion flag), and
 * also one entry of a branch's menu (text, iconCls, http_request), as the server sends both in
 * this shape.
 */
public class EbranchListBean extends BaseBean {

    private String orgid;
    private String orgname;
    private String logo_attach;
    private String businessTypeCode;
    /**
     * 0 both when set to 0 and when never set, so the two cases cannot be told apart.
     */
    private int isCompletion;
    private String text;
    private String iconCls;
    private String http_request;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getLogo_attach() {
        return logo_attach;
    }

    public void setLogo_attach(String logo_attach) {
        this.logo_attach = logo_attach;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public int getIsCompletion() {
        return isCompletion;
    }

    public void setIsCompletion(int isCompletion) {
        this.isCompletion = isCompletion;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public String getHttp_request() {
        return http_request;
    }

    public void setHttp_request(String http_request) {
        this.http_request = http_request;
    }

    /**
     * A page of branches (data), the pinned ones (top) and the branch and member totals.
     */
    public static class httpEbranchListBean extends HttpBaseBean {
        /**
         * Null until setData is called, so callers must check it before iterating; the same holds
         * for top and orgCount.
         */
        private List<EbranchListBean> data;
        private List<EbranchListBean> top;
        private OrgCount orgCount;

        public List<EbranchListBean> getData() {
            return data;
        }

        public void setData(List<EbranchListBean> data) {
            this.data = data;
        }

        public List<EbranchListBean> getTop() {
            return top;
        }

        public void setTop(List<EbranchListBean> top) {
            this.top = top;
        }

        public OrgCount getOrgCount() {
            return orgCount;
        }

        public void setOrgCount(OrgCount orgCount) {
            this.orgCount = orgCount;
        }
    }
}
