/*
 * Holds one push message's text; content has a getter but no setter.
 */
package com.alnevia.app.xgreceiver;

/**
 * 华为透传消息
 */
public class HwNotifierMsg {
    private String content;

    public String getContent() {
        return content;
    }
}
