package com.alnevia.app.common;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Configurable link of one channel: channel_id names the slot (10001 to 10006), url is what it
 * opens. The list is also stored as JSON in the preferences and read back by the fragments.
 */
public class DynamicUrlBean extends BaseBean {
    private String channel_id;
    private String url;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class HttpDynamicUrlBean extends HttpBaseBean {
        private List<DynamicUrlBean> data;

        public List<DynamicUrlBean> getData() {
            return data;
        }

        public void setData(List<DynamicUrlBean> data) {
            this.data = data;
        }
    }
}
