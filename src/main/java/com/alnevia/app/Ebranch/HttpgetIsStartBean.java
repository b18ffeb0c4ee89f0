/*
 * Holds a reply with an integer result code, a message text and an isStart flag kept as a string.
 * Unlike the HttpBaseBean classes, it extends BaseBean and declares result and message itself.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.base.BaseBean;

public class HttpgetIsStartBean extends BaseBean {

    private String message;
    private String isStart;
    private int result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
