/*
 * The same three read-only string fields as PriceBean, id, name and published_time, here for one
 * technical article.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

/**
 * 技术文章
 */
public class TechnicAlarticlesListBean extends BaseBean {
    private String id;
    private String name;
    private String published_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPublished_time() {
        return published_time;
    }
}
