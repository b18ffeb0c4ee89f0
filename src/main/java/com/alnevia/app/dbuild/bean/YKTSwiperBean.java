/*
 * Plain data holder for one swiper entry: an id, an image reference and a title. All three are
 * strings that stay null until their setters are called, and the class has no logic beyond its
 * getters and setters.
 */
package com.alnevia.app.dbuild.bean;

import com.alnevia.base.BaseBean;

public class YKTSwiperBean extends BaseBean {

    private String swiperId;
    private String swiperImg;
    private String swiperTitle;

    public String getSwiperId() {
        return swiperId;
    }

    public String getSwiperImg() {
        return swiperImg;
    }

    public String getSwiperTitle() {
        return swiperTitle;
    }

    public void setSwiperId(String swiperId) {
        this.swiperId = swiperId;
    }

    public void setSwiperImg(String swiperImg) {
        this.swiperImg = swiperImg;
    }

    public void setSwiperTitle(String swiperTitle) {
        this.swiperTitle = swiperTitle;
    }
}
