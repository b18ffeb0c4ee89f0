/*
 * Response envelope that adds totalProperty, the total item count that BasePageListActivity
 * divides into pages.
 */
package com.alnevia.base;

public class HttpPageBean extends HttpBaseBean{
    private int totalProperty;

    public int getTotalProperty() {
        return totalProperty;
    }

    public void setTotalProperty(int totalProperty) {
        this.totalProperty = totalProperty;
    }
}
