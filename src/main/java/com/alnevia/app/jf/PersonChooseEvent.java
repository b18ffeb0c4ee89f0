package com.alnevia.app.jf;

import com.alnevia.app.user.UserVo;

import java.util.List;

/**
 * Bus event carrying the people picked in a contact list. type is the person_choose_type the
 * picker was opened with, so the receiver knows which field the people belong to.
 */
public class PersonChooseEvent {
    private int type;
    private List<UserVo> userVos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UserVo> getUserVos() {
        return userVos;
    }

    public void setUserVos(List<UserVo> userVos) {
        this.userVos = userVos;
    }
}
