/*
 * Holds one reply together with the message it answers, in four String fields with plain
 * accessors.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * 回复实体
 */
public class ReplyDTO extends BaseBean {
    private String content;// 回复内容
    private String leaveid;// 机构编号（登录的机构编号）
    private String leaveman;// 回复人
    /**
     * content and returnword hold different texts: returnword is the original message and content
     * is the reply to it. Swapping them attributes each text to the wrong side.
     */
    private String returnword;// 留言内容

    public String getContent() {
        return content;
    }

    public String getLeaveid() {
        return leaveid;
    }

    public String getLeaveman() {
        return leaveman;
    }

    public String getReturnword() {
        return returnword;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeaveid(String leaveid) {
        this.leaveid = leaveid;
    }

    public void setLeaveman(String leaveman) {
        this.leaveman = leaveman;
    }

    public void setReturnword(String returnword) {
        this.returnword = returnword;
    }
}
