/*
 * Row for the member score lists: name, head picture, score and type, with identity taken from
 * userId alone.
 */
package com.alnevia.app.jf.xxsc;

import android.text.TextUtils;

/**
 * 人员得分（学习、表彰等按人记分的记录）
 */
public class XxscBean {
    private String userId;
    private String userName;
    private String headPic;
    private String score;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    // 未评分时为 0
    public int getScore() {
        // Empty or null text gives 0; other text goes to Integer.parseInt, so "85" gives 85 and
        // "8.5" throws NumberFormatException.
        if (TextUtils.isEmpty(score)) return 0;
        return Integer.parseInt(score);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // 同一人员视为同一条
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof XxscBean)) return false;
        // Only userId counts, so two rows for the same user with different scores are equal, and
        // two rows with a null userId are equal too.
        return TextUtils.equals(userId, ((XxscBean) o).userId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null userId hashes to 0.
        return userId == null ? 0 : userId.hashCode();
    }
}
