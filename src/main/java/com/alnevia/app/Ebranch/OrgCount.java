/*
 * Holds two int totals, orgSum and perSum, which EbranchOnlineNewActivity formats into its
 * organization and person count labels.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.base.BaseBean;

public class OrgCount extends BaseBean {
    private int orgSum;
    private int perSum;

    public int getOrgSum() {
        return orgSum;
    }

    public void setOrgSum(int orgSum) {
        this.orgSum = orgSum;
    }

    public int getPerSum() {
        return perSum;
    }

    public void setPerSum(int perSum) {
        this.perSum = perSum;
    }
}
