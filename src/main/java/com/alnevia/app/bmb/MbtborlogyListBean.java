/*
 * Holds nine string fields for one weather report, including temperature and wind strength,
 * exposed through getters only. Every value, numbers included, is kept as text, so callers format
 * or parse it themselves.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

/**
 * 气象信息
 */
public class MbtborlogyListBean extends BaseBean {
    private String id;
    private String city;
    private String area;
    private String weather;
    private String temperature;
    private String wind_strength;
    private String dress_index;
    private String tips;
    private String published_time;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind_strength() {
        return wind_strength;
    }

    public String getDress_index() {
        return dress_index;
    }

    public String getTips() {
        return tips;
    }

    public String getPublished_time() {
        return published_time;
    }
}
