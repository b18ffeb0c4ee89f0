/*
 * Data row of seven fields; only flag, title and resouce have setters, so id, secondTitle, icon
 * and url can only be filled reflectively, for example by a JSON parser.
 */
package com.alnevia.app.dbuild.bean;

import com.alnevia.base.BaseBean;

/**
 * 云党校资源库/师资库的一行：资源库为本地条目（flag、标题、本地图标），师资库由服务器返回（id、图标地址、网页地址、副标题）
 */
public class ViewData extends BaseBean {

    private String id;
    private String flag;
    private String title;
    private String secondTitle;
    private String icon;
    private String url;
    /**
     * An int, so it reads 0 until setResouce is called; a row that is never given it keeps 0.
     */
    private int resouce;

    public String getId() {
        return id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getResouce() {
        return resouce;
    }

    public void setResouce(int resouce) {
        this.resouce = resouce;
    }
}
