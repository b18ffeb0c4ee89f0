/*
 * Read-only group member entry with a display name and a picture path, both filled from outside
 * the class.
 */
package com.alnevia.chat.custome;

import com.alnevia.base.BaseBean;

/**
 * 群成员：名称和头像
 */
public class GroupPeopleBean extends BaseBean {
    private String groupUserName;
    private String groupUserPicpath;

    public String getGroupUserName() {
        return groupUserName;
    }

    public String getGroupUserPicpath() {
        return groupUserPicpath;
    }
}
