/*
 * Gson response models for the news home screen. Each nested Http class extends HttpBaseBean and
 * adds a typed data payload. The outer class is itself the payload of NewsHomeBeanHttp and holds
 * one list per section of the home response. Fields store and return list references as given, so
 * a key missing from the JSON leaves its field null.
 */
package com.alnevia.app.news;

import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsHomeBean extends BaseBean {


    /**
     * Envelope whose data is a single ChannelNewsBean rather than a list.
     */
    public static class NewsBeanHttp extends HttpBaseBean {

        private ChannelNewsBean data;

        public ChannelNewsBean getData() {
            return data;
        }

        public void setData(ChannelNewsBean data) {
            this.data = data;
        }
    }

    /**
     * Envelope with two payload lists of NewsBean, filled independently from the JSON keys
     * channel_data and data.
     */
    public static class NewsDataHttp extends HttpBaseBean {
        private List<NewsBean> channel_data;
        private List<NewsBean> data;

        public List<NewsBean> getChannel_data() {
            return channel_data;
        }

        public List<NewsBean> getData() {
            return data;
        }

        public void setChannel_data(List<NewsBean> channel_data) {
            this.channel_data = channel_data;
        }

        public void setData(List<NewsBean> data) {
            this.data = data;
        }
    }


    /**
     * Envelope whose data is an outer NewsHomeBean, so one response fills every section list
     * below.
     */
    public static class NewsHomeBeanHttp extends HttpBaseBean {


        private NewsHomeBean data;

        public NewsHomeBean getData() {
            return data;
        }

        public void setData(NewsHomeBean data) {
            this.data = data;
        }

    }

    /**
     * Filled from the JSON key banners, not bars. Without this annotation Gson would look for a
     * key named bars.
     */
    @SerializedName("banners")
    private List<NewsBean> bars;
    private List<NewsBean> dangjian_news;
    private List<NewsBean> djzx_list;
    private List<NewsBean> education_news;
    private List<NewsBean> flashNews;
    private List<NewsBean> guonei_news;

    /**
     * Bound explicitly to the key news, so the mapping still holds if the field is renamed.
     */
    @SerializedName("news")
    private List<NewsBean> news;
    private List<NewsBean> shengnei_news;
    private List<NewsBean> typical_news;
    private List<NewsBean> wjjh_list;
    /**
     * The only section typed as EbranchListBean rather than NewsBean, so its JSON elements must
     * fit that type.
     */
    private List<EbranchListBean> xjdzb_list;
    private List<NewsBean> zugong_news;

    /**
     * Getters return the stored list itself, so a caller's changes are seen by every later reader.
     */
    public List<NewsBean> getBars() {
        return bars;
    }

    public List<NewsBean> getDangjian_news() {
        return dangjian_news;
    }

    public List<NewsBean> getDjzx_list() {
        return djzx_list;
    }

    public List<NewsBean> getEducation_news() {
        return education_news;
    }

    public List<NewsBean> getFlashNews() {
        return flashNews;
    }

    public List<NewsBean> getGuonei_news() {
        return guonei_news;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public List<NewsBean> getShengnei_news() {
        return shengnei_news;
    }

    public List<NewsBean> getTypical_news() {
        return typical_news;
    }

    public List<NewsBean> getWjjh_list() {
        return wjjh_list;
    }

    public List<EbranchListBean> getXjdzb_list() {
        return xjdzb_list;
    }

    public List<NewsBean> getZugong_news() {
        return zugong_news;
    }

    /**
     * Setters keep the caller's list reference without copying it.
     */
    public void setBars(List<NewsBean> bars) {
        this.bars = bars;
    }

    public void setDangjian_news(List<NewsBean> dangjian_news) {
        this.dangjian_news = dangjian_news;
    }

    public void setDjzx_list(List<NewsBean> djzx_list) {
        this.djzx_list = djzx_list;
    }

    public void setEducation_news(List<NewsBean> education_news) {
        this.education_news = education_news;
    }

    public void setFlashNews(List<NewsBean> flashNews) {
        this.flashNews = flashNews;
    }

    public void setGuonei_news(List<NewsBean> guonei_news) {
        this.guonei_news = guonei_news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setShengnei_news(List<NewsBean> shengnei_news) {
        this.shengnei_news = shengnei_news;
    }

    public void setTypical_news(List<NewsBean> typical_news) {
        this.typical_news = typical_news;
    }

    public void setWjjh_list(List<NewsBean> wjjh_list) {
        this.wjjh_list = wjjh_list;
    }

    public void setXjdzb_list(List<EbranchListBean> xjdzb_list) {
        this.xjdzb_list = xjdzb_list;
    }

    public void setZugong_news(List<NewsBean> zugong_news) {
        this.zugong_news = zugong_news;
    }
}
