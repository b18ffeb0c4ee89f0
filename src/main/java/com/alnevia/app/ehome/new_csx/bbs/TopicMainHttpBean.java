/*
 * Reply with two read-only lists, topics in data and categories in top_data, each null when
 * absent.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * 论坛首页返回：话题列表 data 与分类 top_data
 */
public class TopicMainHttpBean extends HttpBaseBean {
    private List<TopicBean> data;
    private List<TopicCategoryBean> top_data;

    public List<TopicBean> getData() {
        return data;
    }

    public List<TopicCategoryBean> getTop_data() {
        return top_data;
    }
}
