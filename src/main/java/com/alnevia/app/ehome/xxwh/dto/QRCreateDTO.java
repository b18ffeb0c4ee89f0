/*
 * Response bean that carries a single image string, kept as text, next to the fields HttpBaseBean
 * provides.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.HttpBaseBean;

public class QRCreateDTO extends HttpBaseBean {

    private String imageDate;

    public String getImageDate() {
        return imageDate;
    }

    public void setImageDate(String imageDate) {
        this.imageDate = imageDate;
    }
}
