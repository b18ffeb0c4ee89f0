/*
 * Extends NewsBean with review fields: review time, reviewer name and status, all read-only
 * strings.
 */
package com.alnevia.app.news.bean;

import com.alnevia.app.news.NewsBean;

/**
 * 我的投稿审核记录一条：稿件本身（NewsBean）加审核时间、审核人员和审核状态
 * （1 提交上级审核，2 审核通过，3 退回）。
 */
public class NewSubject extends NewsBean {
    private String create_time;
    private String user_name;
    /**
     * Held as a string, so status values such as "2" are compared as text.
     */
    private String option_status;

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getOption_status() {
        return option_status;
    }
}
