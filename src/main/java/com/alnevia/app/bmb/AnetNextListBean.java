/*
 * Holds one department from the second-level list: its ids, names, sort name and the business
 * entries under it, each an AnetBusiness with its own ids and info name. AnetNextListAdapter picks
 * a row kind from the size of business. It reads dept_name, sort_name and deptid from this bean,
 * and info_name and infoid from each entry. AnetNextListBeanHttp adds a data list of these beans
 * to the fields of HttpBaseBean.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 一站网事二级目录
 */
public class AnetNextListBean extends BaseBean {
    /**
     * AnetNextListAdapter reads this list's size for every row, so each bean it shows needs a
     * non-null list here; an empty list gives the common row.
     */
    private List<AnetBusiness> business;
    private String dept_id;
    private String dept_name;
    /**
     * A field separate from dept_id; the department guide page address is built from this one.
     */
    private String deptid;
    private String item_id;
    private String order_num;
    /**
     * Shown under the row title and used as the heading of the guide page.
     */
    private String sort_name;
    private String xjfw;

    public List<AnetBusiness> getBusiness() {
        return business;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDeptid() {
        return deptid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getSort_name() {
        return sort_name;
    }

    public String getXjfw() {
        return xjfw;
    }

    public void setBusiness(List<AnetBusiness> business) {
        this.business = business;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Assigns sort_name.
     */
    public void setSort_nme(String sort_name) {
        this.sort_name = sort_name;
    }

    public void setXjfw(String xjfw) {
        this.xjfw = xjfw;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing AnetNextListBean, and
     * creating one elsewhere needs an outer instance.
     */
    public class AnetBusiness extends BaseBean {
        private String dept_id;
        private String dept_name;
        private String deptid;
        /**
         * info_id and infoid are separate fields, and the guide page for an entry is built from
         * infoid.
         */
        private String info_id;
        private String info_name;
        private String infoid;
        private String item_id;
        private String order_num;
        private String sort_name;
        private String xjfw;

        public String getDept_id() {
            return dept_id;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getInfo_name() {
            return info_name;
        }

        public String getInfoid() {
            return infoid;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getSort_name() {
            return sort_name;
        }

        public String getXjfw() {
            return xjfw;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public void setXjfw(String xjfw) {
            this.xjfw = xjfw;
        }
    }


    /**
     * A static class, so it can be created without an AnetNextListBean; data holds the list of
     * departments.
     */
    public static class AnetNextListBeanHttp extends HttpBaseBean {

        private List<AnetNextListBean> data;

        public List<AnetNextListBean> getData() {
            return data;
        }

        public void setData(List<AnetNextListBean> data) {
            this.data = data;
        }
    }
}
