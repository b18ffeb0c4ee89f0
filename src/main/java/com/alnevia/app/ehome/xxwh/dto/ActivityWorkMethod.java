package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * One work method of the topic page: its name, its picture, and how it opens
 * (opentype "1" opens openurl in a web view, anything else the catalogue screen).
 * Serializable, because slides carry it in their bundle.
 */
public class ActivityWorkMethod extends BaseBean {

    private String name;
    private String imgurl;
    private String opentype;
    private String openurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }
}
