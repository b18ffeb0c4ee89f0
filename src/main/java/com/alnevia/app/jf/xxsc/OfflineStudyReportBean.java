/*
 * Gson-filled pair of a report title and its year_month string, both null when absent.
 */
package com.alnevia.app.jf.xxsc;

/**
 * 线下学习月报
 */
public class OfflineStudyReportBean {
    private String title;
    private String year_month;

    public String getTitle() {
        return title;
    }

    public String getYear_month() {
        return year_month;
    }
}
