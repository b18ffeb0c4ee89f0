/*
 * Carries only the category list that KLWMainListActivity parses each fetch response into; the
 * list stays null until set.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseBean;

import java.util.List;

public class KLWproBean extends BaseBean {
    private List<KLWListBean> productcatagory;

    public List<KLWListBean> getProductcatagory() {
        return productcatagory;
    }

    public void setProductcatagory(List<KLWListBean> productcatagory) {
        this.productcatagory = productcatagory;
    }
}
