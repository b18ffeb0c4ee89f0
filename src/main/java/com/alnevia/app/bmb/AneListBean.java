/*
 * Holds an item id and name as strings, readable through getters only.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

/**
 * 一站网事事项
 */
public class AneListBean extends BaseBean {
    private String item_id;
    private String item_name;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }
}
