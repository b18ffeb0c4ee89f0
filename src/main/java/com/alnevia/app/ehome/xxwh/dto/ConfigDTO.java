/*
 * Carries a set of display and feature settings as a single response bean. It extends HttpBaseBean
 * directly instead of wrapping a data field, as the nested response classes beside it do. Every
 * setting, including sizes, heights and the share flag, is stored as a String, so any numeric or
 * boolean meaning is applied by the reader.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.HttpBaseBean;

public class ConfigDTO extends HttpBaseBean {

    private String hbs;
    /**
     * 计时器样式，svg地址
     */
    private String audioPlayBackgroup;
    private String audioShow;

    /**
     * 党支部配置项
     */
    private String channelYear;

    private String rdSlider;
    /**
     * 新闻焦点图高度
     */
    private String sliderHeight;
    /**
     * 是否显示微信分享 true  false
     */
    private String shareFlag;

    /**
     * 中纪委名新闻数
     */
    private String zgnews_size;

    /**
     * 乡村振兴新闻数
     */
    private String rural_vitalization_size;

    public String getAudioPlayBackgroup() {
        return audioPlayBackgroup;
    }

    public String getAudioShow() {
        return audioShow;
    }

    public String getChannelYear() {
        return channelYear;
    }

    public String getHbs() {
        return hbs;
    }

    public String getRdSlider() {
        return rdSlider;
    }

    public String getRural_vitalization_size() {
        return rural_vitalization_size;
    }

    /**
     * Returns the raw text, whose documented values are "true" and "false". Boolean.parseBoolean
     * or "true".equals treats null or any other text as false.
     */
    public String getShareFlag() {
        return shareFlag;
    }

    public String getSliderHeight() {
        return sliderHeight;
    }

    /**
     * Both news sizes come back as text, so a caller needing a count must parse them.
     * Integer.parseInt throws NumberFormatException on null, blank or non-numeric values, so guard
     * for those first.
     */
    public String getZgnews_size() {
        return zgnews_size;
    }

    public void setAudioPlayBackgroup(String audioPlayBackgroup) {
        this.audioPlayBackgroup = audioPlayBackgroup;
    }

    public void setAudioShow(String audioShow) {
        this.audioShow = audioShow;
    }

    public void setChannelYear(String channelYear) {
        this.channelYear = channelYear;
    }

    public void setHbs(String hbs) {
        this.hbs = hbs;
    }

    public void setRdSlider(String rdSlider) {
        this.rdSlider = rdSlider;
    }

    public void setRural_vitalization_size(String rural_vitalization_size) {
        this.rural_vitalization_size = rural_vitalization_size;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setSliderHeight(String sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setZgnews_size(String zgnews_size) {
        this.zgnews_size = zgnews_size;
    }
}
