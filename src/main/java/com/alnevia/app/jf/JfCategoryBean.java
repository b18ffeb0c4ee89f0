/*
 * One score category: the type code picks which screen opens, with a title and a url.
 */
package com.alnevia.app.jf;

/**
 * 积分细则的一类（类型编号决定点开哪个积分页面）。
 */
public class JfCategoryBean {
    private String type;
    private String title;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
