/*
 * Plain record of one participation log: id, item id, date, menu info and title as strings, plus
 * the list of UserVo participants. It has getters and setters with no validation.
 */
package com.alnevia.app.jf_new;

import com.alnevia.app.user.UserVo;

import java.util.List;

public class JoinLogBean {
    private String id;
    private String itemId;
    /**
     * Kept as an unparsed string; its format is whatever was stored.
     */
    private String join_date;
    private String menuInfo;
    private String title;
    private List<UserVo> userList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(String menuInfo) {
        this.menuInfo = menuInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserVo> getUserList() {
        return userList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getUserList.
     */
    public void setUserList(List<UserVo> userList) {
        this.userList = userList;
    }
}
