/*
 * Holds one feedback entry: its text and its creation time, both stored as unparsed strings.
 */
package com.alnevia.app.my;

/**
 * 意见反馈
 */
public class FeedbackBean {
    private String content;
    /**
     * Never parsed here, so any sorting by it compares text.
     */
    private String create_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
