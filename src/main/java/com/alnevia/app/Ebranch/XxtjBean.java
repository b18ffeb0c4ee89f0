/*
 * Holds six values for one member, each with a getter and setter; the two counters are ints, while
 * the photo and study time are kept as strings.
 */
package com.alnevia.app.Ebranch;

/**
 * 支部成员的学习统计
 */
public class XxtjBean {
    private String user_name;
    private String phone;
    private String head_photo;
    /**
     * login_count and user_score default to 0 when never set, which cannot be told apart from a
     * real zero.
     */
    private int login_count;
    private int user_score;
    /**
     * Stored as given; no unit or format is checked here.
     */
    private String study_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public int getLogin_count() {
        return login_count;
    }

    public void setLogin_count(int login_count) {
        this.login_count = login_count;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public String getStudy_time() {
        return study_time;
    }

    public void setStudy_time(String study_time) {
        this.study_time = study_time;
    }
}
