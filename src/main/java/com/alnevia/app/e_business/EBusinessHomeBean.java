/*
 * Gson target for the e-business home payload: the JSON keys "banners" and "news" fill two
 * NewsBean lists. The nested EBusinessHomeBeanHttp wraps that object in a "data" field next to
 * whatever HttpBaseBean carries.
 */
package com.alnevia.app.e_business;

import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EBusinessHomeBean extends BaseBean {
    /**
     * The JSON key is banners, while the field and its accessors use bars.
     */
    @SerializedName("banners")
    private List<NewsBean> bars;
    @SerializedName("news")
    private List<NewsBean> news;

    public List<NewsBean> getBars() {
        return bars;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setBars(List<NewsBean> bars) {
        this.bars = bars;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public static class EBusinessHomeBeanHttp extends HttpBaseBean {

        private EBusinessHomeBean data;

        public EBusinessHomeBean getData() {
            return data;
        }

        public void setData(EBusinessHomeBean data) {
            this.data = data;
        }

    }
}
