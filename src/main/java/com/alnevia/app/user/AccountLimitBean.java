package com.alnevia.app.user;

import android.text.TextUtils;

import com.alnevia.base.BaseBean;

/**
 * An account that logged in on this device and when. Two entries are the same account when their
 * phone numbers match, so the stored list holds each account once.
 */
public class AccountLimitBean extends BaseBean {

    private String phone;
    private long localLoginTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getLocalLoginTime() {
        return localLoginTime;
    }

    public void setLocalLoginTime(long localLoginTime) {
        this.localLoginTime = localLoginTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountLimitBean && TextUtils.equals(phone, ((AccountLimitBean) o).phone);
    }

    @Override
    public int hashCode() {
        return phone == null ? 0 : phone.hashCode();
    }
}
