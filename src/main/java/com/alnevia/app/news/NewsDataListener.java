/*
 * Carries a username and a list of NewsValueListener entries; it has setters only, so nothing in
 * this class reads the fields back.
 */
package com.alnevia.app.news;

import java.util.List;

/**
 * 修改新闻字号的请求体：用户名和各条新闻的字号（NewsApi.updateNewsTextSize 转成 JSON 提交）。
 */
public class NewsDataListener {

    private String username;
    private List<NewsValueListener> sizeList;

    public void setSizeList(List<NewsValueListener> newsValueListeners){
        this.sizeList = newsValueListeners;
    }

    public void setUsername(String username){
        this.username = username;
    }
}
