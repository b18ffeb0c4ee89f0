package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

/**
 * Download request handed over by a web page: link is the path of the file on the server, data
 * the document content (or base url) and fileName the name to save it under.
 */
public class JsData extends BaseBean {
    private String link;
    private String data;
    private String fileName;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
