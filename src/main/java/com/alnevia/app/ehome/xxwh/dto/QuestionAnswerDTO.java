/*
 * Keeps one question-and-answer pair as three plain strings. It only stores and returns them, with
 * no checking, so an empty or null question or answer passes through unchanged.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * 问答列表项
 */
public class QuestionAnswerDTO extends BaseBean {
    private String id;// 问答编号
    private String questions;// 问题
    private String answers;// 回答

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
