// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served): one calendar day.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Keeps only the date, the lunar text and the scheme; the library's class also holds the weekday
 * and festival fields.
 */
public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String lunar = "";
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
