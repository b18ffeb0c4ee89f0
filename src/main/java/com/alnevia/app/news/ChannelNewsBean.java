/*
 * Holds one channel's news payload: child-channel items, headline slider items, item lists grouped
 * under integer keys, and one lead item from the parent channel. Each field has a plain getter and
 * setter that store and return the reference as given.
 */
package com.alnevia.app.news;

import com.alnevia.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
*<ul>
*<li>Description: 子栏目</li>
*/
class ChannelNewsBean extends BaseBean {

    /**
     * 子栏目子对象
     */
    private List<NewsBean> childen_news;
    /**
     * 头条新闻图片列表
     */
    private List<NewsBean> sliders;
    /**
     * 子栏目的子对象
     */
    private Map<Integer, List<NewsBean>> news;
    /**
     * 子栏目父对象的第一个新闻
     */
    private NewsBean channl_new;

    public List<NewsBean> getChilden_news() {
        return childen_news;
    }

    public void setChilden_news(List<NewsBean> childen_news) {
        this.childen_news = childen_news;
    }

    public List<NewsBean> getSliders() {
        return sliders;
    }

    public void setSliders(List<NewsBean> sliders) {
        this.sliders = sliders;
    }

    public Map<Integer, List<NewsBean>> getNews() {
        return news;
    }

    /**
     * The map is stored as passed, so callers that share it see each other's changes.
     */
    public void setNews(Map<Integer, List<NewsBean>> news) {
        this.news = news;
    }

    public NewsBean getChannl_new() {
        return channl_new;
    }

    public void setChannl_new(NewsBean channl_new) {
        this.channl_new = channl_new;
    }
}
