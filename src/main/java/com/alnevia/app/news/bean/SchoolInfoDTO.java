/*
 * Read-only record of one training site: id, name, image and creation time kept as a string. With
 * no setters or constructor arguments, its fields can only be filled by reflection, such as a JSON
 * parser.
 */
package com.alnevia.app.news.bean;

import java.io.Serializable;

/**
 * 培训阵地一条：id、名称、图片、创建时间
 */
public class SchoolInfoDTO implements Serializable {
    private long id;
    private String schoolName;
    private String schoolImg;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolImg() {
        return schoolImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
