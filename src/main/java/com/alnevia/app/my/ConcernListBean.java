/*
 * Plain record of one followed organisation: business type code, logo attachment, org id and org
 * name. All are strings with accessors and no checks.
 */
package com.alnevia.app.my;

public class ConcernListBean {
    private String businessTypeCode;
    /**
     * Stored as given; nothing here turns it into a full image address.
     */
    private String logo_attach;
    private String orgid;
    private String orgname;

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public String getLogo_attach() {
        return logo_attach;
    }

    public void setLogo_attach(String logo_attach) {
        this.logo_attach = logo_attach;
    }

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
}
