/*
 * Notice list item with four string fields, each with a plain getter and setter and no checks.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * 公告列表项
 */
public class GGNoticeRSPDTO extends BaseBean {
    private String id;// 公告编号
    private String caption;// 标题
    private String source;// 来源
    /**
     * Kept as text; nothing here parses or orders items by it.
     */
    private String time;// 发布时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
