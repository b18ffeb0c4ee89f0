/*
 * Plain data holder for one expert question-and-answer record: the question with its asker's id,
 * name and time, and the answer with the answering user's id and time. Getters and setters store
 * and return values without checks or conversion.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

public class ExpertOnlineBean extends BaseBean {

    /**
     * All fields, including both times, are Strings, so any parsing or formatting is left to
     * whoever reads them.
     */
    private String id;
    private String q_user_id;
    private String question;
    private String q_time;
    private String q_user_name;
    private String a_user_id;
    private String answer;
    private String a_time;

    public String getA_time() {
        return a_time;
    }

    public String getA_user_id() {
        return a_user_id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getQ_time() {
        return q_time;
    }

    public String getQ_user_id() {
        return q_user_id;
    }

    public String getQ_user_name() {
        return q_user_name;
    }

    public String getQuestion() {
        return question;
    }

    public void setA_time(String a_time ) {
        this.a_time = a_time;
    }

    public void setA_user_id(String a_user_id ) {
        this.a_user_id = a_user_id;
    }

    public void setAnswer(String answer ) {
        this.answer = answer;
    }

    public void setId(String id ) {
        this.id = id;
    }

    public void setQ_time(String q_time ) {
        this.q_time = q_time;
    }

    public void setQ_user_id(String q_user_id ) {
        this.q_user_id = q_user_id;
    }

    public void setQ_user_name(String q_user_name ) {
        this.q_user_name = q_user_name;
    }

    public void setQuestion(String question ) {
        this.question = question;
    }
}
