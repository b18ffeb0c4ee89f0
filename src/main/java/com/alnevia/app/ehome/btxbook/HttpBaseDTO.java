/*
 * Generic read-only reply wrapper: T is the type of data, and with no setters all fields are
 * filled only reflectively.
 */
package com.alnevia.app.ehome.btxbook;

import java.io.Serializable;

/**
 * 新版接口返回的通用结构：code 为 200 表示成功；图形验证码接口另带 img（Base64）和 uuid
 */
public class HttpBaseDTO<T> implements Serializable {
    /**
     * An int, so a missing code reads 0, not the success value.
     */
    private int code;
    private String msg;
    private int result;
    private T data;
    private String img;
    private String uuid;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public String getImg() {
        return img;
    }

    public String getUuid() {
        return uuid;
    }
}
