/*
 * Plain request bean holding deviceSn, platform and username as strings; setters store each value
 * as given, and unset fields stay null.
 */
package com.alnevia.app.welcome.dto;

import com.alnevia.base.BaseBean;

public class ReqBiometricRSDTO extends BaseBean{

    private String deviceSn;
    private String platform;
    private String username;
    public String getDeviceSn() {
        return deviceSn;
    }
    public String getPlatform() {
        return platform;
    }
    public String getUsername() {
        return username;
    }
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
