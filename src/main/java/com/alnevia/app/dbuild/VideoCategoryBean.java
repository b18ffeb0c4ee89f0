/*
 * Read-only category record: its five fields have getters but no setters, so values can only be
 * filled reflectively, as a JSON parser does, and stay fixed afterwards.
 */
package com.alnevia.app.dbuild;

import com.alnevia.base.BaseBean;

/**
 * 视频专题分类：flag 为 1 时还有下级分类，否则打开该分类的视频列表
 */
public class VideoCategoryBean extends BaseBean {

    private String channel_id;
    private String channel_name;
    private String description;
    private String channel_title_icon;
    /**
     * An int, so a missing value reads as 0, which is not 1.
     */
    private int flag;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getDescription() {
        return description;
    }

    public String getChannel_title_icon() {
        return channel_title_icon;
    }

    public int getFlag() {
        return flag;
    }
}
