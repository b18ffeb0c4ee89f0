package com.alnevia.app.user;

import com.alnevia.base.HttpBaseBean;

/**
 * Answer of the power check for an organisation: power 1 means the user may manage it.
 */
public class CheckRoleBean extends HttpBaseBean {

    private int power;

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
