/*
 * Holds five string fields, among them two dates, moon_date and published_time, kept as text; all
 * have getters and none has a setter.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

/**
 * 农事提醒
 */
public class FarmingfarmingListBean extends BaseBean {
    private String id;
    private String name;
    private String source;
    private String moon_date;
    private String published_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getMoon_date() {
        return moon_date;
    }

    public String getPublished_time() {
        return published_time;
    }
}
