/*
 * Holds a video device's address, login name, password and power value, plus a nested wrapper
 * whose data field carries one such bean; both extend HttpBaseBean and have getters only.
 */
package com.alnevia.dh;

import com.alnevia.base.HttpBaseBean;

/**
 * 支部视频设备的登录信息（getOrganizationVideoFP.do 的 data）
 */
public class DPInfoBean extends HttpBaseBean {
    private String ip;
    private String username;
    private String password;
    private int power;

    public String getIp() {
        return ip;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getPower() {
        return power;
    }

    public static class DPInfoBeanHttp extends HttpBaseBean {
        private DPInfoBean data;

        public DPInfoBean getData() {
            return data;
        }
    }
}
