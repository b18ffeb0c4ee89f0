package com.alnevia.app.news.bean;

import com.alnevia.base.BaseBean;

import java.util.List;

/**
 * Response whose data is a list of T; callers accept it whenever it parses, without a result flag.
 */
public class DataDTO<T> extends BaseBean {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
