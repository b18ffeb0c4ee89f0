/*
 * Holds six lists of BranchMenuBean under the fields djdqj, dyzy, jbqk, jfglwh, zbjc and zbsh,
 * with plain getters and setters. HttpAllListData wraps one instance as the data of an
 * HttpBaseBean response.
 */
package com.alnevia.app.ehome.xxwh;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class BranchMeanListBean extends BaseBean{
	
	/**
	 * Each list stays null until its setter is called. Getters return the stored reference itself,
	 * not a copy.
	 */
	private List<BranchMenuBean> djdqj;
	private List<BranchMenuBean> dyzy;
	private List<BranchMenuBean> jbqk;
	private List<BranchMenuBean> jfglwh;
	private List<BranchMenuBean> zbjc;
	private List<BranchMenuBean> zbsh;

	/**
	 * Declared as a non-static inner class, so code creating one with new needs an enclosing
	 * BranchMeanListBean instance.
	 */
	public class HttpAllListData extends HttpBaseBean {
		private BranchMeanListBean data;

		public BranchMeanListBean getData() {
			return data;
		}

		public void setData(BranchMeanListBean data) {
			this.data = data;
		}

	}

	public List<BranchMenuBean> getDjdqj() {
		return djdqj;
	}

	public List<BranchMenuBean> getDyzy() {
		return dyzy;
	}

	public List<BranchMenuBean> getJbqk() {
		return jbqk;
	}

	public List<BranchMenuBean> getJfglwh() {
		return jfglwh;
	}

	public List<BranchMenuBean> getZbjc() {
		return zbjc;
	}

	public List<BranchMenuBean> getZbsh() {
		return zbsh;
	}

	public void setDjdqj(List<BranchMenuBean> djdqj) {
		this.djdqj = djdqj;
	}

	public void setDyzy(List<BranchMenuBean> dyzy) {
		this.dyzy = dyzy;
	}

	public void setJbqk(List<BranchMenuBean> jbqk) {
		this.jbqk = jbqk;
	}

	public void setJfglwh(
			List<BranchMenuBean> jfglwh) {
		this.jfglwh = jfglwh;
	}

	public void setZbjc(List<BranchMenuBean> zbjc) {
		this.zbjc = zbjc;
	}

	public void setZbsh(List<BranchMenuBean> zbsh) {
		this.zbsh = zbsh;
	}

}
