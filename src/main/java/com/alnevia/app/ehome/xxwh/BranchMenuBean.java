/*
 * Serializable menu entry of six strings with getters and setters. WBranchCategoryGoToNewsActivity
 * puts it whole in a Bundle and reads its id and text, while the list screen shows text as the row
 * title.
 */
package com.alnevia.app.ehome.xxwh;

public class BranchMenuBean implements java.io.Serializable {
    private String description;
    private String iconCls;
    private String id;
    /**
     * A string, not a boolean, so no value is interpreted here.
     */
    private String leaf;
    private String template_url;
    private String text;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    public String getTemplate_url() {
        return template_url;
    }

    public void setTemplate_url(String template_url) {
        this.template_url = template_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
