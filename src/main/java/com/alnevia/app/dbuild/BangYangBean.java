/*
 * Gson-mapped holder for several news lists returned together. The JSON keys "jls" and "qg" fill
 * news and bars, while dgfd, dzfd and the two counts bind under their own field names. The nested
 * envelope holds this bean under a "data" key.
 */
package com.alnevia.app.dbuild;

import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BangYangBean extends BaseBean {

    /**
     * Counts named after the jls and qg keys; they stay 0 when the JSON omits them.
     */
    private int jls_totalProperty;
    private int qg_totalProperty;
    @SerializedName("jls")
    private List<NewsBean> news;

    @SerializedName("qg")
    private List<NewsBean> bars;
    private List<NewsBean> dgfd;
    private List<NewsBean> dzfd;

    public List<NewsBean> getBars() {
        return bars;
    }

    public void setBars(List<NewsBean> bars) {
        this.bars = bars;
    }

    public List<NewsBean> getDgfd() {
        return dgfd;
    }

    public void setDgfd(List<NewsBean> dgfd) {
        this.dgfd = dgfd;
    }

    public List<NewsBean> getDzfd() {
        return dzfd;
    }

    public void setDzfd(List<NewsBean> dzfd) {
        this.dzfd = dzfd;
    }

    /**
     * Envelope for the HTTP response: HttpBaseBean's fields plus this bean under "data".
     */
    public static class BangYangBeanHttp extends HttpBaseBean {
        private BangYangBean data;

        public BangYangBean getData() {
            return data;
        }

        public void setData(BangYangBean data) {
            this.data = data;
        }

    }

    public int getJls_totalProperty() {
        return jls_totalProperty;
    }

    public void setJls_totalProperty(int jls_totalProperty) {
        this.jls_totalProperty = jls_totalProperty;
    }

    public int getQg_totalProperty() {
        return qg_totalProperty;
    }

    public void setQg_totalProperty(int qg_totalProperty) {
        this.qg_totalProperty = qg_totalProperty;
    }

    /**
     * Each getter returns the stored list reference itself, or null when its key was absent from
     * the JSON.
     */
    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

}
