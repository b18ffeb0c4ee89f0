/*
 * Holds two NewsBean lists that Gson maps from JSON keys; NewsHomeBeanHttp wraps this object as
 * the data field of an HttpBaseBean response.
 */
package com.alnevia.app.ehome.country;

import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MlxcHomeBean extends BaseBean {
    /**
     * The JSON key hot_list fills news and content_list fills bars, so the Java names do not match
     * the keys.
     */
    @SerializedName("hot_list")
    private List<NewsBean> news;

    @SerializedName("content_list")
    private List<NewsBean> bars;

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

    public static class NewsHomeBeanHttp extends HttpBaseBean {

        private MlxcHomeBean data;

        public MlxcHomeBean getData() {
            return data;
        }

        public void setData(MlxcHomeBean data) {
            this.data = data;
        }
    }
}
