/*
 * Holds the data part of a login reply: the nested UserVo, its ezbToken and twoValid.
 * LoginManager.handleLogin reads these fields, and LoginActivity checks twoValid against "0" to
 * choose two-factor authentication.
 */
package com.alnevia.app.user;

import com.alnevia.base.BaseBean;

public class LoginUser extends BaseBean {

    private String ezbToken;
    private UserVo loginUser;

    private String twoValid;

    public String getTwoValid() {
        return twoValid;
    }

    public void setTwoValid(String twoValid) {
        this.twoValid = twoValid;
    }

    public String getEzbToken() {
        return ezbToken;
    }

    public UserVo getLoginUser() {
        return loginUser;
    }

    public void setEzbToken(String ezbToken) {
        this.ezbToken = ezbToken;
    }

    public void setLoginUser(UserVo loginUser) {
        this.loginUser = loginUser;
    }

}
