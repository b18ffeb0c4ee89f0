/*
 * A news item plus a create_time value, which MyHistoryAdapter shows as the last-viewed date when
 * it is positive.
 */
package com.alnevia.app.ehome;

import com.alnevia.app.news.NewsBean;

public class MYHistoryBean extends NewsBean {

    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
