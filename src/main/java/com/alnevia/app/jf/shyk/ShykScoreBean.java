/*
 * All fields are Strings, so score reaches the list unparsed and a missing one stays null;
 * CustomCurrentScoreActivity shows head_photo, userName and score.
 */
package com.alnevia.app.jf.shyk;

import com.alnevia.base.BaseBean;

/**
 * 党员本年度某类会议的得分：应到次数、实到次数
 */
public class ShykScoreBean extends BaseBean {
    private String userid;
    private String userName;
    private String head_photo;
    private String score;
    private String ydNum;
    private String sdNum;

    public String getUserid() {
        return userid;
    }

    public String getUserName() {
        return userName;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public String getScore() {
        return score;
    }

    public String getYdNum() {
        return ydNum;
    }

    public String getSdNum() {
        return sdNum;
    }
}
