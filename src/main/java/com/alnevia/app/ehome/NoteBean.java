/*
 * Serializable note record of four strings, each with a plain getter and setter, so a whole note
 * can travel in an Intent extra or Bundle.
 */
package com.alnevia.app.ehome;

import java.io.Serializable;

/**
 * 备忘录
 */
public class NoteBean implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as raw text; no date parsing or format is applied.
     */
    private String system_date;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSystem_date() {
        return system_date;
    }

    public void setSystem_date(String system_date) {
        this.system_date = system_date;
    }
}
