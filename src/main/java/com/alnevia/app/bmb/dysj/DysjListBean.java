/*
 * Holds one endorsed product's nine values, eight strings and the int order_number, all readable
 * through getters only; DysjListBeanHttp wraps a list of them as data.
 */
package com.alnevia.app.bmb.dysj;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 代言产品
 */
public class DysjListBean extends BaseBean {
    private String title;
    /**
     * title_img and link are kept as plain strings; nothing here checks their form.
     */
    private String title_img;
    private String link;
    private String description;
    private String support_unit;
    private String position;
    private String name;
    private String phone;
    /**
     * Defaults to 0 when absent, the same as an explicit 0, so ordering by it cannot tell the two
     * apart.
     */
    private int order_number;

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getSupport_unit() {
        return support_unit;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getOrder_number() {
        return order_number;
    }

    // 搜索接口返回的外层结构
    public static class DysjListBeanHttp extends HttpBaseBean {
        private List<DysjListBean> data;

        public List<DysjListBean> getData() {
            return data;
        }
    }
}
