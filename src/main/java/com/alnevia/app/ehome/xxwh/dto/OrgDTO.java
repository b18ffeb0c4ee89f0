/*
 * Represents one level of an organization and can be passed between Android components as a
 * Parcelable. Its seven String fields are written by writeToParcel and read back by the Parcel
 * constructor in the same fixed order. CREATOR is the entry point Android uses to rebuild
 * instances. The nested HttpOrgRsData carries a list of these records as a response's data field.
 */
package com.alnevia.app.ehome.xxwh.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 机构（一个层级）信息
 */
public class OrgDTO extends BaseBean implements Parcelable {

    private String busiCode;
    private String deptname;
    private String endDate;
    private String orgid;
    private String orgname;
    private String pid;
    private String startDate;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: orgname, endDate, busiCode,
     * pid, orgid, startDate, deptname. Adding, removing or reordering a field on one side without
     * the other shifts every later value into the wrong field.
     */
    protected OrgDTO(Parcel in) {
        orgname = in.readString();
        endDate = in.readString();
        busiCode = in.readString();
        pid = in.readString();
        orgid = in.readString();
        startDate = in.readString();
        deptname = in.readString();
    }

    public String getBusiCode() {
        return busiCode;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPid() {
        return pid;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public static class HttpOrgRsData extends HttpBaseBean{

        private List<OrgDTO> data;

        public List<OrgDTO> getData() {
            return data;
        }

        public void setData(List<OrgDTO> data) {
            this.data = data;
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgname);
        dest.writeString(endDate);
        dest.writeString(busiCode);
        dest.writeString(pid);
        dest.writeString(orgid);
        dest.writeString(startDate);
        dest.writeString(deptname);
    }

    /**
     * The Parcelable contract requires this as a public static field named CREATOR, and without
     * it, unparcelling an OrgDTO fails at runtime.
     */
    public static final Creator<OrgDTO> CREATOR = new Creator<OrgDTO>() {
        @Override
        public OrgDTO createFromParcel(Parcel in) {
            return new OrgDTO(in);
        }

        @Override
        public OrgDTO[] newArray(int size) {
            return new OrgDTO[size];
        }
    };
}
