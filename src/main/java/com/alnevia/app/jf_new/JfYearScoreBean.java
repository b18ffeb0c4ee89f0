/*
 * Holds one member's yearly score row: name, head photo and item id as strings, the total as an
 * int, and a nested list of ScoreList entries. It has accessors only.
 */
package com.alnevia.app.jf_new;

import java.util.List;

public class JfYearScoreBean {
    private String head_photo;
    private String itemId;
    /**
     * Defaults to 0 when never set.
     */
    private int score;
    /**
     * Null until set; nothing here creates an empty list, so callers that iterate it must check
     * for null.
     */
    private List<ScoreList> scoreList;
    private String userName;

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<ScoreList> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreList> scoreList) {
        this.scoreList = scoreList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
