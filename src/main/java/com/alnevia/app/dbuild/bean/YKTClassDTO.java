/*
 * Holds a recommended list of YKTClassBean entries, which stays null until setRecommendList is
 * called.
 */
package com.alnevia.app.dbuild.bean;

import com.alnevia.base.BaseBean;

import java.util.List;

public class YKTClassDTO extends BaseBean {

    private List<YKTClassBean> recommendList;

    public List<YKTClassBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<YKTClassBean> recommendList) {
        this.recommendList = recommendList;
    }
}
