/*
 * Holds one directory entry's name, type and phone number as strings; HttpTelListBean wraps a list
 * of them as data, which stays null if never filled.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 114 号码
 */
public class TelListBean extends BaseBean {
    private String name;
    private String type;
    private String telphone;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTelphone() {
        return telphone;
    }

    // 查询接口返回的外层结构
    public static class HttpTelListBean extends HttpBaseBean {
        private List<TelListBean> data;

        public List<TelListBean> getData() {
            return data;
        }
    }
}
