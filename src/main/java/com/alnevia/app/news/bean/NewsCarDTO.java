package com.alnevia.app.news.bean;

import com.alnevia.base.BaseBean;

/**
 * One issue of the daily news briefing ("新闻早班车"): its title and the url of its audio.
 */
public class NewsCarDTO extends BaseBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
