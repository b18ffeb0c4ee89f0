/*
 * Stores one attempt as four strings. The score is text, so it must be parsed before any
 * comparison with ExamDTO's int score, and Integer.parseInt throws on null or blank text.
 */
package com.alnevia.app.exam;

import com.alnevia.base.BaseBean;

/**
 * One submitted attempt of an exam; submitId opens its answer sheet.
 */
public class ExamRecord extends BaseBean {

    /**
     * The key used to fetch this attempt's answer sheet.
     */
    private String submitId;
    private String examName;
    private String submitTime;
    private String submitScore;

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitScore() {
        return submitScore;
    }

    public void setSubmitScore(String submitScore) {
        this.submitScore = submitScore;
    }
}
