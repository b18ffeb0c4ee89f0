/*
 * Holds a menu entry's title, its icon and the ActionCallback to run for it. The icon is either a
 * drawable resource id or an icon class name, depending on the constructor used; the other stays 0
 * or null.
 */
package com.alnevia.app.Ebranch.entity;

import com.alnevia.app.Ebranch.ActionCallback;

public class EbranchMenuItem {


    private String title;
    private int iconRes;
    private String iconCls;// icon class name
    private ActionCallback callback;


    /**
     * Leaves callback null until setCallback is called, as does the icon class name constructor.
     */
    public EbranchMenuItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }


    public ActionCallback getCallback() {
        return callback;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconCls() {
        return iconCls;
    }

    public String getTitle() {
        return title;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }


    public EbranchMenuItem(String title, String iconCls) {
        this.title = title;
        this.iconCls = iconCls;
    }

    public EbranchMenuItem(String title, int iconRes, ActionCallback callback) {
        this.title = title;
        this.iconRes = iconRes;
        this.callback = callback;
    }


}
