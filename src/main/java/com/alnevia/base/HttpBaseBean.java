/*
 * Holds the two fields common to every server reply, a numeric result code and a message, with a
 * plain getter and setter for each.
 */
package com.alnevia.base;

/**
 * 服务器返回的通用结构：result 为 1 表示成功，message 为提示信息
 */
public class HttpBaseBean extends BaseBean {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
