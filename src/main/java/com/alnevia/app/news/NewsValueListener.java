package com.alnevia.app.news;

/**
 * Base class with empty callbacks for text and text-size changes.
 */
public class NewsValueListener {
    public void onNewsText(String s){

    }
    public void onTextSize(float s){

    }
}
