/*
 * Serializable holder filled by Gson. id keys the detail pages, title fills the list rows and
 * userName titles the detail page.
 */
package com.alnevia.app.jf.dfjn;

import java.io.Serializable;

/**
 * 某个党员的一条上报记录（党费、岗位、守法、个性化等按人历史列表共用）。
 */
public class DfjnUserRecordBean implements Serializable {
    private String id;
    private String title;
    private String userName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }
}
