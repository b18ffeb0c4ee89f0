/*
 * Plain request bean holding deviceSn, smsCode and username as strings; setters store each value
 * as given with no validation, and unset fields stay null.
 */
package com.alnevia.app.welcome.dto;

import com.alnevia.base.BaseBean;

public class ReqSmsVerifyDTO extends BaseBean{


    private String deviceSn;
    private String smsCode;
    private String username;
    public String getDeviceSn() {
        return deviceSn;
    }
    public String getSmsCode() {
        return smsCode;
    }
    public String getUsername() {
        return username;
    }
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
    public void setUsername(String username) {
        this.username = username;
    }



}
