/*
 * Plain contact holder with name, nickname, user id and avatar. setName writes both name and
 * username, and username has no setter of its own.
 */
package com.alnevia.chat.body;

/**
 * 聊天联系人
 */
public class EMContact {
    protected String username;
    protected String name;
    protected String nick;
    protected String userId;
    protected String avatar;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // username mirrors name here; because both are protected, subclasses can still set them
        // apart.
        this.name = name;
        this.username = name;
    }

    public String getNickname() {
        return nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
