/*
 * A plain holder for one live session: its id, name, stream address, and start and end times, all
 * kept as unparsed strings in snake_case fields. It has no behaviour beyond getters and setters,
 * so any time comparison or address check is left to its readers.
 */
package com.alnevia.app.fbt;

import com.alnevia.base.BaseBean;

/**
 * 直播场次：名称、地址和起止时间
 */
public class FbtSmallFishBean extends BaseBean {
    private String id;
    private String live_name;
    private String live_url;
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
