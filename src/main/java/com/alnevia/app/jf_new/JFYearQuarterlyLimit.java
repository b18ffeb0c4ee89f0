/*
 * Read-only model of which quarters a year may report, plus the response wrapper whose data is a
 * list of them.
 */
package com.alnevia.app.jf_new;

import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 某年可填报的季度（quarterlyStr 以逗号分隔）
 */
public class JFYearQuarterlyLimit {
    private String year;
    /**
     * Raw comma-separated text; nothing here splits it, so callers parse it themselves.
     */
    private String quarterlyStr;

    public String getYear() {
        return year;
    }

    public String getQuarterlyStr() {
        return quarterlyStr;
    }

    public static class HttpJFYearQuarterlyLimitBean extends HttpBaseBean {
        private List<JFYearQuarterlyLimit> data;

        public List<JFYearQuarterlyLimit> getData() {
            return data;
        }
    }
}
