package com.alnevia.app.news;

import java.util.List;

/**
 * Base class with empty callbacks; subclasses override only what they need.
 */
public class NewsDataListener {

    public void onNewsList(List<NewsValueListener> newsValueListeners){
    }

    public void onNewsText(String s){
    }
}
