/*
 * Holds a parsed reply that carries two exam lists, one of exams to answer and one of past
 * attempts, on top of the base reply fields. Gson leaves either list null when its key is absent
 * from the JSON.
 */
package com.alnevia.app.exam;

import com.alnevia.base.HttpBaseBean;

import java.util.ArrayList;

public class ExamHttpBean extends HttpBaseBean {
    private ArrayList<ExamBean> data_anser;

    private ArrayList<ExamBean> data_history;

    public ArrayList<ExamBean> getData_anser() {
        return data_anser;
    }

    public ArrayList<ExamBean> getData_history() {
        return data_history;
    }

    public void setData_anser(ArrayList<ExamBean> data_anser) {
        this.data_anser = data_anser;
    }

    public void setData_history(ArrayList<ExamBean> data_history) {
        this.data_history = data_history;
    }
}
