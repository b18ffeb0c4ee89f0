/*
 * Read-only lesson record with three string getters and no setters, so its values can only be
 * filled reflectively and never change afterwards.
 */
package com.alnevia.app.dbuild.bean;

import com.alnevia.base.BaseBean;

/**
 * 云党校推荐课程：课程 id、封面与标题
 */
public class YKTClassBean extends BaseBean {

    private String lessonId;
    private String lessonSurface;
    private String lessonTitle;

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonSurface() {
        return lessonSurface;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }
}
