/*
 * Describes one entry by id, name, logo attachment and read count, all kept as strings, plus two
 * nested types for a list response. CxsBeanHttp wraps a CxsYxcxsDataBean and a top list of
 * entries. The data bean holds two NewsBean lists, two int counters and a list of further CxsBean
 * entries. Activities in this package send getCxsid as the cxsid query value. They pass the whole
 * bean between screens with Bundle.putSerializable, which requires it to be Serializable, here by
 * way of BaseBean.
 */
package com.alnevia.app.ehome.new_csx;

import com.alnevia.app.news.NewsBean;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class CxsBean extends BaseBean {
    private String cxsid;
    private String cxsname;
    private String logo_attach;
    private String read_number;

    public String getCxsid() {
        return cxsid;
    }

    public String getCxsname() {
        return cxsname;
    }

    public String getLogo_attach() {
        return logo_attach;
    }

    public String getRead_number() {
        return read_number;
    }

    public void setCxsid(String cxsid) {
        this.cxsid = cxsid;
    }

    public void setCxsname(String cxsname) {
        this.cxsname = cxsname;
    }

    public void setLogo_attach(String logo_attach) {
        this.logo_attach = logo_attach;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    /**
     * Inner list payload: an unset counter reads 0, while an unset list reads null.
     */
    public static class CxsYxcxsDataBean extends BaseBean {
        private List<NewsBean> cxsdt_list;
        private List<NewsBean> jpkc_list;
        private int totalProperty;
        private int xjy_user;
        private List<CxsBean> yxcxs_list;

        public List<NewsBean> getCxsdt_list() {
            return cxsdt_list;
        }

        public List<NewsBean> getJpkc_list() {
            return jpkc_list;
        }

        public int getTotalProperty() {
            return totalProperty;
        }

        public int getXjy_user() {
            return xjy_user;
        }

        public List<CxsBean> getYxcxs_list() {
            return yxcxs_list;
        }

        public void setCxsdt_list(List<NewsBean> cxsdt_list) {
            this.cxsdt_list = cxsdt_list;
        }

        public void setJpkc_list(List<NewsBean> jpkc_list) {
            this.jpkc_list = jpkc_list;
        }

        public void setTotalProperty(int totalProperty) {
            this.totalProperty = totalProperty;
        }

        public void setXjy_user(int xjy_user) {
            this.xjy_user = xjy_user;
        }

        public void setYxcxs_list(List<CxsBean> yxcxs_list) {
            this.yxcxs_list = yxcxs_list;
        }
    }

    /**
     * Response wrapper; HttpBaseBean supplies the result code that responses in this package are
     * checked with.
     */
    public static class CxsBeanHttp extends HttpBaseBean {
        private CxsYxcxsDataBean data;
        private List<CxsBean> top;

        public CxsYxcxsDataBean getData() {
            return data;
        }

        public List<CxsBean> getTop() {
            return top;
        }

        public void setData(CxsYxcxsDataBean data) {
            this.data = data;
        }

        public void setTop(List<CxsBean> top) {
            this.top = top;
        }
    }
}
