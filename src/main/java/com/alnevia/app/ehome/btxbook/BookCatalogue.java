package com.alnevia.app.ehome.btxbook;

import com.alnevia.base.BaseBean;

import java.util.List;

/**
 * One entry of a book's catalogue tree. level is "1" to "5"; remark "1" centres the row, remark1
 * "1" shows the look icon, remark2 is handed to the page as its download url, and detailed, when
 * set, replaces the default page of the entry.
 */
public class BookCatalogue extends BaseBean {
    private String id;
    private String name;
    private String level;
    private String remark;
    private String remark1;
    private String remark2;
    private String detailed;
    private List<BookCatalogue> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public List<BookCatalogue> getChildren() {
        return children;
    }

    public void setChildren(List<BookCatalogue> children) {
        this.children = children;
    }
}
