/*
 * Stores one notice as six strings, with getters and setters and no other logic. start_time is
 * kept unparsed and url is only stored, so ordering notices by time or opening the linked page is
 * left to the code that reads the object; a null title or url passes through unchanged.
 */
package com.alnevia.app.fbt;

import com.alnevia.base.BaseBean;

/**
 * 发布厅通知（重要信息、干部公示、审查调查等）
 */
public class NoticeBean extends BaseBean {
    private String id;
    private String title;
    private String description;
    private String origin;
    private String start_time;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
