/*
 * Keeps one row of the older exam list as plain fields with snake_case names. If a reflective JSON
 * reader fills the object, renaming a field changes the key it reads.
 */
package com.alnevia.app.exam;

import com.alnevia.base.BaseBean;

/**
 * One exam of the old exam list. user_score is -1 while unanswered; replayTime is empty while
 * the exam is still open for answering.
 */
public class ExamBean extends BaseBean {

    private String id;
    private String exam_name;
    private String exam_start_date;
    private String exam_end_date;
    /**
     * This is a primitive int, so a value that is never set reads as 0, not the -1 that marks an
     * unanswered exam.
     */
    private int user_score;
    /**
     * Also a primitive, so it reads 0 when absent.
     */
    private int answer_times;
    /**
     * An empty value marks an open exam, so an emptiness test that also covers null, such as
     * TextUtils.isEmpty, fits here.
     */
    private String replayTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_start_date() {
        return exam_start_date;
    }

    public void setExam_start_date(String exam_start_date) {
        this.exam_start_date = exam_start_date;
    }

    public String getExam_end_date() {
        return exam_end_date;
    }

    public void setExam_end_date(String exam_end_date) {
        this.exam_end_date = exam_end_date;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getAnswer_times() {
        return answer_times;
    }

    public void setAnswer_times(int answer_times) {
        this.answer_times = answer_times;
    }

    public String getReplayTime() {
        return replayTime;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }
}
