/*
 * Plain data holder for one response: the outer bean carries five lists, two of NewsBean items and
 * three of EbranchListBean rows, and the nested NewsMoreBeanHttp wrapper pairs that bean with
 * extra values that sit beside it. Every member is a field with a getter and setter and no logic,
 * so whatever fills these objects decides what each value holds.
 */
package com.alnevia.app.dbuild;

import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.Ebranch.OrgCount;
import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Each list stays null until its setter runs; getters hand out the stored list itself, so changes
 * a caller makes to it show up here.
 */
public class EBranchNewsMoreBean extends BaseBean {
    private List<NewsBean> djzx_list;
    private List<EbranchListBean> jpdzbtj_list;
    private List<EbranchListBean> rdphb_list;
    private List<NewsBean> wjjh_list;
    private List<EbranchListBean> xjdzb_list;

    /**
     * Wrapper whose data field holds the outer bean; the remaining fields carry an OrgCount, a top
     * list, two totals and two channel ids.
     */
    public static class NewsMoreBeanHttp extends HttpBaseBean{

        /**
         * The list payload; null until setData is called.
         */
        private EBranchNewsMoreBean data;
        private OrgCount orgCount;
        private List<EbranchListBean> top;
        /**
         * Both totals are kept as String, not as a number, so a caller that needs a count must
         * parse them and handle null or non-numeric text.
         */
        private String jpdzbtj_totalProperty;
        private String xjdzb_totalProperty;
        /**
         * The two channel ids are also plain strings, stored and returned unchanged.
         */
        private String djzxChannelId;
        private String wjjhChannelId;

        public EBranchNewsMoreBean getData() {
            return data;
        }

        public void setData(EBranchNewsMoreBean data) {
            this.data = data;
        }

        public OrgCount getOrgCount() {
            return orgCount;
        }

        public void setOrgCount(OrgCount orgCount) {
            this.orgCount = orgCount;
        }

        public List<EbranchListBean> getTop() {
            return top;
        }

        public void setTop(List<EbranchListBean> top) {
            this.top = top;
        }

        public String getJpdzbtj_totalProperty() {
            return jpdzbtj_totalProperty;
        }

        public void setJpdzbtj_totalProperty(String jpdzbtj_totalProperty) {
            this.jpdzbtj_totalProperty = jpdzbtj_totalProperty;
        }

        public String getXjdzb_totalProperty() {
            return xjdzb_totalProperty;
        }

        public void setXjdzb_totalProperty(String xjdzb_totalProperty) {
            this.xjdzb_totalProperty = xjdzb_totalProperty;
        }

        public String getDjzxChannelId() {
            return djzxChannelId;
        }

        public void setDjzxChannelId(String djzxChannelId) {
            this.djzxChannelId = djzxChannelId;
        }

        public String getWjjhChannelId() {
            return wjjhChannelId;
        }

        public void setWjjhChannelId(String wjjhChannelId) {
            this.wjjhChannelId = wjjhChannelId;
        }
    }

    public List<NewsBean> getDjzx_list() {
        return djzx_list;
    }

    public List<EbranchListBean> getJpdzbtj_list() {
        return jpdzbtj_list;
    }

    public List<EbranchListBean> getRdphb_list() {
        return rdphb_list;
    }

    public List<NewsBean> getWjjh_list() {
        return wjjh_list;
    }

    public List<EbranchListBean> getXjdzb_list() {
        return xjdzb_list;
    }

    public void setDjzx_list(List<NewsBean> djzx_list) {
        this.djzx_list = djzx_list;
    }

    public void setJpdzbtj_list(List<EbranchListBean> jpdzbtj_list) {
        this.jpdzbtj_list = jpdzbtj_list;
    }

    public void setRdphb_list(List<EbranchListBean> rdphb_list) {
        this.rdphb_list = rdphb_list;
    }

    public void setWjjh_list(List<NewsBean> wjjh_list) {
        this.wjjh_list = wjjh_list;
    }

    public void setXjdzb_list(List<EbranchListBean> xjdzb_list) {
        this.xjdzb_list = xjdzb_list;
    }
}
