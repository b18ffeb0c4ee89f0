package com.alnevia.app.news;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * One domain of the web white list; a host in that domain may be loaded inside the app.
 */
public class WhiteListBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class HttpWhiteListBean extends HttpBaseBean {
        private List<WhiteListBean> data;

        public List<WhiteListBean> getData() {
            return data;
        }

        public void setData(List<WhiteListBean> data) {
            this.data = data;
        }
    }
}
