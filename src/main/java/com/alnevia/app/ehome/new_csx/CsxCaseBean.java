/*
 * Serializable case record of six string fields with plain getters and setters, so a whole entry
 * can be passed in an Intent extra or Bundle; no field is parsed or checked.
 */
package com.alnevia.app.ehome.new_csx;

public class CsxCaseBean implements java.io.Serializable {
    private String id;
    private String logo_attach;
    private String origin;
    /**
     * The date is kept as text exactly as given; nothing here orders or formats entries by it.
     */
    private String release_date;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo_attach() {
        return logo_attach;
    }

    public void setLogo_attach(String logo_attach) {
        this.logo_attach = logo_attach;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
