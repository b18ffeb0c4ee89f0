/*
 * Carries two long counters, a total and a today value, alongside the fields HttpBaseBean holds,
 * with plain getters and setters only.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.HttpBaseBean;

public class BmbClickCount extends HttpBaseBean {


    private long totalProperty;
    private long todayProperty;

    public long getTodayProperty() {
        return todayProperty;
    }

    public long getTotalProperty() {
        return totalProperty;
    }

    public void setTodayProperty(long todayProperty) {
        this.todayProperty = todayProperty;
    }

    public void setTotalProperty(long totalProperty) {
        this.totalProperty = totalProperty;
    }
}
