/*
 * Holder filled by Gson for one commendation record. score is an int, so a missing value reads as
 * 0 and a non-numeric value makes Gson's parse fail, while the other fields stay null when absent.
 */
package com.alnevia.app.jf.sbzqk;

/**
 * 表彰记录
 */
public class SbzqkHistoryBean {
    private String id;
    private String userName;
    private String headPic;
    private String title;
    private String type;
    private int score;
    private String createTime;
    private String assessment_month;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAssessment_month() {
        return assessment_month;
    }
}
