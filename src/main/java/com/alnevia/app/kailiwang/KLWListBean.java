/*
 * A category node whose fields are all Strings with plain getters and setters. KLWMainListActivity
 * reads ID, IsLastLevel and Name, and KLWprojectListActivity puts Code into the path of its
 * product-list request.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class KLWListBean extends BaseBean{
    private String Name;
    private String Description;
    private String CategoryLevel;
    private String OrderID;
    /**
     * Holds text, not a boolean; KLWMainListActivity treats only the exact string "false" as a
     * non-leaf, so "False" and "true" both count as a leaf.
     */
    private String IsLastLevel;
    /**
     * Goes into the product-list request path unchanged, so its value decides which product list
     * is fetched.
     */
    private String Code;
    private String Keywords;
    private String ID;
    private String FatherID;

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getCategoryLevel() {
        return CategoryLevel;
    }

    public void setCategoryLevel(String value) {
        this.CategoryLevel = value;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String value) {
        this.OrderID = value;
    }

    public String getIsLastLevel() {
        return IsLastLevel;
    }

    public void setIsLastLevel(String value) {
        this.IsLastLevel = value;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String value) {
        this.Code = value;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String value) {
        this.Keywords = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getFatherID() {
        return FatherID;
    }

    public void setFatherID(String value) {
        this.FatherID = value;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing KLWListBean; its list
     * field has the same name and type as the one in KLWproBean.
     */
    public class HttpKLWListBean extends HttpBaseBean {
        private List<KLWListBean> productcatagory;

        public List<KLWListBean> getProductcatagory() {
            return productcatagory;
        }

        public void setProductcatagory(List<KLWListBean> productcatagory) {
            this.productcatagory = productcatagory;
        }
    }
}
