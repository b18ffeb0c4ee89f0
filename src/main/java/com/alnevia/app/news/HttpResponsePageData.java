/*
 * Paged HTTP response: the base response plus a total count, which is 0 until it is set.
 */
package com.alnevia.app.news;

import com.alnevia.base.HttpResponseData;

public class HttpResponsePageData extends HttpResponseData {
    private int totalProperty;

    public int getTotalProperty() {
        return totalProperty;
    }

    public void setTotalProperty(int totalProperty) {
        this.totalProperty = totalProperty;
    }
}
