/*
 * Adds three int values to XxscBean, each with a plain getter and setter; any value that is never
 * set stays 0.
 */
package com.alnevia.app.jf.xxsc;

public class XxscExtendBean extends XxscBean {

    private int add_score;
    private int learn_time;
    private int offline_score;

    public int getAdd_score() {
        return add_score;
    }

    public int getLearn_time() {
        return learn_time;
    }

    public int getOffline_score() {
        return offline_score;
    }

    public void setAdd_score(int add_score) {
        this.add_score = add_score;
    }

    public void setLearn_time(int learn_time) {
        this.learn_time = learn_time;
    }

    public void setOffline_score(int offline_score) {
        this.offline_score = offline_score;
    }
}
