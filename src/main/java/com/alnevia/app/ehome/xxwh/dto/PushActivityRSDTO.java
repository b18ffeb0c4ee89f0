package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.HttpBaseBean;

/**
 * Answer to creating or re-publishing an activity: result/message, and the activity id in data.
 */
public class PushActivityRSDTO extends HttpBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
