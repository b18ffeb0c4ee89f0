/*
 * Generic page wrapper: the outer data holds a PageData whose own data is the item list, so items
 * are read with getData().getData().
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

import java.util.List;

/**
 * 农委静态 json 的外层结构：data 里是总数、每页条数和本页列表
 */
public class HttpResultBean<T> extends BaseBean {
    private PageData<T> data;

    public PageData<T> getData() {
        return data;
    }

    public static class PageData<T> extends BaseBean {
        /**
         * total and psize are strings here; callers must parse them to use them as numbers.
         */
        private String total;
        private String psize;
        private List<T> data;

        public String getTotal() {
            return total;
        }

        public String getPsize() {
            return psize;
        }

        public List<T> getData() {
            return data;
        }
    }
}
