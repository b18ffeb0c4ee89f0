/*
 * Holds one content id and an int size, with setters only; nothing in the class reads them back.
 */
package com.alnevia.app.news;

/**
 * 一条新闻的字号：新闻 id 和字号。
 */
public class NewsValueListener {
    private String contentId;
    private int size;

    public void setContentId(String contentId){
        this.contentId = contentId;
    }
    public void setSize(int size){
        this.size = size;
    }
}
