/*
 * Response body of the old login call: the user under data plus a separate token string.
 */
package com.alnevia.app.user;

import com.alnevia.base.HttpBaseBean;

/**
 * 旧版登录接口的返回结构
 */
public class HttpUserVo extends HttpBaseBean {
    private UserVo data;
    private String btxToken;

    public UserVo getData() {
        return data;
    }

    public String getBtxToken() {
        return btxToken;
    }
}
