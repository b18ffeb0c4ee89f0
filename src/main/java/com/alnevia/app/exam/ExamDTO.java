/*
 * Carries one quiz row together with its list of attempts. score and answerTimes are primitives,
 * so an absent value reads as 0, while the start and end times stay as unparsed strings.
 */
package com.alnevia.app.exam;

import com.alnevia.base.BaseBean;

import java.util.List;

/**
 * One exam of the knowledge quiz list, with the user's submitted attempts in records.
 * answerTimes is the number of attempts allowed.
 */
public class ExamDTO extends BaseBean {

    private String examId;
    private String examName;
    private String examStartTime;
    private String examEndTime;
    /**
     * An int here, while ExamRecord.submitScore holds each attempt's score as text.
     */
    private int score;
    /**
     * Comparing this with the size of records gives the attempts left: 3 allowed with 1 record
     * leaves 2.
     */
    private int answerTimes;
    /**
     * Null rather than empty when nothing filled it, so check it before taking its size.
     */
    private List<ExamRecord> records;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public String getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(String examEndTime) {
        this.examEndTime = examEndTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(int answerTimes) {
        this.answerTimes = answerTimes;
    }

    public List<ExamRecord> getRecords() {
        return records;
    }

    public void setRecords(List<ExamRecord> records) {
        this.records = records;
    }
}
