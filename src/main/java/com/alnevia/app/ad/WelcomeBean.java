/*
 * Carries the server's image link and title, plus localPath, the only field with a setter, which
 * WelcomeUtil fills when a saved image file exists; HttpWelcomeBean wraps it as data.
 */
package com.alnevia.app.ad;

import com.alnevia.base.HttpBaseBean;

/**
 * 启动页图片：imgUrl 为服务器地址，localPath 为下载到本地的文件
 */
public class WelcomeBean {
    private String imgUrl;
    private String title;
    private String localPath;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public static class HttpWelcomeBean extends HttpBaseBean {
        private WelcomeBean data;

        public WelcomeBean getData() {
            return data;
        }
    }
}
