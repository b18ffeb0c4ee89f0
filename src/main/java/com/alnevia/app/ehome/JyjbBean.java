/*
 * Read-only record: five fields, getters only, no setters, and no Serializable interface.
 */
package com.alnevia.app.ehome;

/**
 * 建议/举报
 */
public class JyjbBean {
    private String id;
    private String txt;
    /**
     * An int, so an absent value reads as 0; type_name holds the label.
     */
    private int type;
    private String type_name;
    private String report_date;

    public String getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getReport_date() {
        return report_date;
    }
}
