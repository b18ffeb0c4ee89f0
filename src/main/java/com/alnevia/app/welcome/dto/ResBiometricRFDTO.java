/*
 * Serializable bean with a single token field, filled from the server's verification reply.
 */
package com.alnevia.app.welcome.dto;

import com.alnevia.base.BaseBean;

/**
 * 指纹注册/验证、短信验证成功后的应答，带回登录 token
 */
public class ResBiometricRFDTO extends BaseBean{

    private String token;
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
