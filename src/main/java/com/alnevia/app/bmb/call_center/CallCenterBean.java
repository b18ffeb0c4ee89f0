/*
 * Holds a name, address and number, all strings, for one lookup result; CallCenterBeanHttp carries
 * the result list as data, and both classes have getters only.
 */
package com.alnevia.app.bmb.call_center;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 114 查号结果
 */
public class CallCenterBean extends BaseBean {
    private String name;
    private String addr;
    private String number;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getNumber() {
        return number;
    }

    // 查询接口返回的外层结构
    public static class CallCenterBeanHttp extends HttpBaseBean {
        private List<CallCenterBean> data;

        public List<CallCenterBean> getData() {
            return data;
        }
    }
}
