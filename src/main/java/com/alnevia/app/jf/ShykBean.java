/*
 * Meeting report record as parsed by Gson in the report history list: id, title, type and date, a
 * count or a month depending on the kind of meeting, and three lists of people.
 */
package com.alnevia.app.jf;

import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 三会一课会议记录
 */
public class ShykBean extends BaseBean {
    private String id;
    private String title;
    private String type;
    // 会议日期 yyyy-MM-dd
    private String meeting_date;
    // 次数（党课、党员大会、主题党日等）
    private String times;
    // 月份（党小组会、支委会）
    private String month;
    // 应到、实到、缺席人员
    private List<UserVo> should_users = new ArrayList<>();
    /**
     * The lists start empty, so the getters give an empty list when the JSON leaves a field out;
     * an explicit null in the JSON still replaces it.
     */
    private List<UserVo> actual_users = new ArrayList<>();
    private List<UserVo> absent_users = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public String getTimes() {
        return times;
    }

    public String getMonth() {
        return month;
    }

    public List<UserVo> getShould_users() {
        return should_users;
    }

    public List<UserVo> getActual_users() {
        return actual_users;
    }

    public List<UserVo> getAbsent_users() {
        return absent_users;
    }
}
