/*
 * Holds one organisation row from the branch list services, with every field kept as a string. The
 * list screens parse it with Gson through a TypeToken, so field names must match the JSON keys.
 * Only lng and lat are converted when read. The nested HttpBranchListBean wraps a page of rows
 * together with the result fields of HttpBaseBean. Rows are passed between screens with
 * putSerializable.
 */
package com.alnevia.app.branch;

import android.text.TextUtils;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class BranchListBean extends BaseBean {

	public final static int BRANCH_STATUS_IS_NO_REMEN = 0;
	public final static int BRANCH_STATUS_IS_REMEN = 1;
	public final static int BRANCH_STATUS_IS_APPLING = 2;
	/**
	 * Sent as pid when a row is opened one level down, so it becomes the child screen's parent id.
	 */
	private String orgid;
	private String orgname;
	private String orgcode;
	private String areacode;
	private String areaname;
	private String phone;

	private String short_orgname;

	private String address;
	private String pid;
	private String isorgdep;
	private String fsjname;

	private String qnwyname;

	private String bwwyname;
	private String tjwyname;
	private String xcwyname;
	private String zzwyname;
	private String lng;
	private String lat;
	private String registtype;
	private String fixedphone;// 固定电话
	/**
	 * Logo location loaded into each list row's image.
	 */
	private String logo_attach;// logo地址
	private String manager;// 姓名
	private String managerid;// ID
	private String ip;
	/**
	 * When it is empty, the map list screens substitute a fixed default code before opening the
	 * branch home list.
	 */
	private String businessTypeCode;


	private String zbsjname;

	private String jwsjname;

	private String isStart;
	private String effective;
	/**
	 * Decides what a tap does. In the list screens "1" drills down to children; in the chooser
	 * screen "1" is the only value that can be picked.
	 */
	private String isleaf;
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

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getShort_orgname() {
		return short_orgname;
	}

	public void setShort_orgname(String short_orgname) {
		this.short_orgname = short_orgname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getIsorgdep() {
		return isorgdep;
	}

	public void setIsorgdep(String isorgdep) {
		this.isorgdep = isorgdep;
	}

	public String getFsjname() {
		return fsjname;
	}

	public void setFsjname(String fsjname) {
		this.fsjname = fsjname;
	}

	public String getBwwyname() {
		return bwwyname;
	}

	public void setBwwyname(String bwwyname) {
		this.bwwyname = bwwyname;
	}

	public String getTjwyname() {
		return tjwyname;
	}

	public void setTjwyname(String tjwyname) {
		this.tjwyname = tjwyname;
	}

	public String getXcwyname() {
		return xcwyname;
	}

	public void setXcwyname(String xcwyname) {
		this.xcwyname = xcwyname;
	}

	public String getZzwyname() {
		return zzwyname;
	}

	public void setZzwyname(String zzwyname) {
		this.zzwyname = zzwyname;
	}

	public String getZbsjname() {
		return zbsjname;
	}

	public void setZbsjname(String zbsjname) {
		this.zbsjname = zbsjname;
	}

	public String getJwsjname() {
		return jwsjname;
	}

	public void setJwsjname(String jwsjname) {
		this.jwsjname = jwsjname;
	}

	public String getQnwyname() {
		return qnwyname;
	}

	public void setQnwyname(String qnwyname) {
		this.qnwyname = qnwyname;
	}

	public String getIsStart() {
		return isStart;
	}

	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}

	public String getEffective() {
		return effective;
	}

	public void setEffective(String effective) {
		this.effective = effective;
	}

	public String getIsleaf() {
		return isleaf;
	}

	public void setIsleaf(String isleaf) {
		this.isleaf = isleaf;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getRegisttype() {
		return registtype;
	}

	public void setRegisttype(String registttype) {
		this.registtype = registttype;
	}
	
	public String getFixedphone() {
		return fixedphone;
	}

	public void setFixedphone(String fixedphone) {

		this.fixedphone = fixedphone;
	}

	/**
	 * An empty or null value returns -1 without parsing, while non-numeric text makes
	 * Double.parseDouble throw NumberFormatException. For example, "106.55" gives 106.55 and ""
	 * gives -1.
	 */
	public double getLng() {
		if (TextUtils.isEmpty(lng)) {
			return -1;
		}
		return Double.parseDouble(lng);
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	/**
	 * Follows the same rule as getLng: empty gives -1, and anything else is parsed.
	 */
	public double getLat() {
		if (TextUtils.isEmpty(lat)) {
			return -1;
		}
		return Double.parseDouble(lat);
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
	
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getManagerid() {
		return managerid;
	}

	public void setManagerid(String managerid) {
		this.managerid = managerid;
	}
	
	
	public String getLogo_attach() {
		return logo_attach;
	}

	public void setLogo_attach(String logo_attach) {
		this.logo_attach = logo_attach;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	/**
	 * Response wrapper for a whole page, with the result fields from HttpBaseBean plus the rows
	 * under data. Gson leaves data null when the reply has no data key.
	 */
	public static class HttpBranchListBean extends HttpBaseBean{
		private List<BranchListBean> data;

		public List<BranchListBean> getData() {
			return data;
		}

		public void setData(List<BranchListBean> data) {
			this.data = data;
		}
	}

}
