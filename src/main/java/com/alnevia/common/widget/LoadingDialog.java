/*
 * Wraps a ProgressDialog with a preset loading message. create returns it unshown, and show also
 * displays it and returns it so the caller can dismiss it later.
 */
package com.alnevia.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage("加载中...");
        return dialog;
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = create(context);
        dialog.show();
        return dialog;
    }
}
