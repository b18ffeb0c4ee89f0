/*
 * Holds one parsed response of the product list request. It carries a today list, a main list of
 * DysjListBean rows, and three counters that the list activity shows as section and header totals.
 * Fields are filled by name from the response JSON, so their names must match its keys.
 */
package com.alnevia.app.bmb.dysj;

import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class DysjHttpBean extends HttpBaseBean {

    /**
     * Read through getToday_data; null or empty leaves the today section out of the list.
     */
    private List<DysjListBean> today_data;
    private List<DysjListBean> data;
    private int left_number;
    private int right_number;
    private int totalProperty;

    public List<DysjListBean> getData() {
        return data;
    }

    public int getLeft_number() {
        return left_number;
    }

    public int getRight_number() {
        return right_number;
    }

    public List<DysjListBean> getToday_data() {
        return today_data;
    }

    public int getTotalProperty() {
        return totalProperty;
    }

    public void setData(List<DysjListBean> data) {
        this.data = data;
    }

    public void setLeft_number(int left_number) {
        this.left_number = left_number;
    }

    public void setRight_number(int right_number) {
        this.right_number = right_number;
    }

    public void setToday_data(List<DysjListBean> today_data) {
        this.today_data = today_data;
    }

    public void setTotalProperty(int totalProperty) {
        this.totalProperty = totalProperty;
    }

}
