/*
 * Data holder for one channel content item: ids, names, titles, images, links, text, dates and
 * flags, each with a plain getter and setter. Two nested response wrappers pair HttpBaseBean's
 * status with either a list of these items or a single item.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class EbListBean extends BaseBean{

    /**
     * Every field is a String, including release_date, leaf and top_level. No parsing or type
     * conversion happens here, and any field never set reads as null.
     */
    private String channel_news_flag;
    private String channel_path;
    private String channelid;
    private String channelname;
    private String content_id;
    private String content_img;
    private String description;
    private String leaf;
    private String link;
    private String media_path;
    private String mobile_channel_type;
    private String orgid;
    private String origin;
    private String phone;
    private String release_date;
    private String short_title;
    private String title;
    private String title_img;
    private String top_level;
    private String txt;
    private String type_id;
    private String type_img;

    /**
     * Each accessor pair reads or writes its field directly, with no checks, trimming or defaults.
     */
    public String getChannel_news_flag() {
        return channel_news_flag;
    }

    public void setChannel_news_flag(String channel_news_flag) {
        this.channel_news_flag = channel_news_flag;
    }

    public String getChannel_path() {
        return channel_path;
    }

    public void setChannel_path(String channel_path) {
        this.channel_path = channel_path;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMedia_path() {
        return media_path;
    }

    public void setMedia_path(String media_path) {
        this.media_path = media_path;
    }

    public String getMobile_channel_type() {
        return mobile_channel_type;
    }

    public void setMobile_channel_type(String mobile_channel_type) {
        this.mobile_channel_type = mobile_channel_type;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getTop_level() {
        return top_level;
    }

    public void setTop_level(String top_level) {
        this.top_level = top_level;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_img() {
        return type_img;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }


    /**
     * List response wrapper: the status comes from HttpBaseBean, and data holds the items.
     */
    public static class HttpEbListBean extends HttpBaseBean {
        private List<EbListBean> data;

        /**
         * Returns the stored list itself, so changes a caller makes to it show through this
         * wrapper. It is null until data is set.
         */
        public List<EbListBean> getData() {
            return data;
        }

        /**
         * Keeps the given list reference as is, so passing null clears the items.
         */
        public void setData(List<EbListBean> data) {
            this.data = data;
        }
    }
    //详情
    public static class HttpEbDetailBean extends HttpBaseBean {
        /**
         * Same wrapper shape, but it holds one item instead of a list, and it is null until set.
         */
        private EbListBean data;

        public EbListBean getData() {
            return data;
        }

        public void setData(EbListBean data) {
            this.data = data;
        }
    }
}
