package com.alnevia.app.Ebranch.xxyd;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

/**
 * An article of the study garden, as answered by getArticleNewsById.do. No caller reads its
 * fields yet.
 */
public class XxydBean extends BaseBean {

    public static class HttpXxydBean extends HttpBaseBean {
        private XxydBean data;

        public XxydBean getData() {
            return data;
        }

        public void setData(XxydBean data) {
            this.data = data;
        }
    }
}
