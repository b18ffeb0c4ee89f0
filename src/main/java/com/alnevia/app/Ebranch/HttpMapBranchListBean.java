/*
 * Carries a list response on top of HttpBaseBean: BranchListBean rows under data, plus org_users
 * and org_numbers. The last two are kept as strings, and every field has a plain getter and
 * setter.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.app.branch.BranchListBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class HttpMapBranchListBean extends HttpBaseBean {

    private String org_users;
    private String org_numbers;
    private List<BranchListBean> data;

    public String getOrg_users() {
        return org_users;
    }

    public void setOrg_users(String org_users) {
        this.org_users = org_users;
    }

    public String getOrg_numbers() {
        return org_numbers;
    }

    public void setOrg_numbers(String org_numbers) {
        this.org_numbers = org_numbers;
    }

    public List<BranchListBean> getData() {
        return data;
    }

    public void setData(List<BranchListBean> data) {
        this.data = data;
    }
}
