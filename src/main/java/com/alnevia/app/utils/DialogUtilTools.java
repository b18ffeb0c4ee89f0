package com.alnevia.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog builder bound to an activity with setActivity. T is kept for the callers that name a
 * type; nothing depends on it.
 */
public class DialogUtilTools<T> {
    private Activity activity;

    public DialogUtilTools<T> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * A dialog holding the layout named by layoutInf, wired by it; it is returned unshown.
     */
    public Dialog createDialog(LayoutInf layoutInf) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(layoutInf.initLayoutRes(), null, false);
        dialog.setContentView(view);
        layoutInf.initView(view, dialog);
        return dialog;
    }

    /**
     * Tells the user that the function is not open yet.
     */
    public void showSystemNotic() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("系统提示")
                .setMessage("该功能暂未开放，敬请期待")
                .setPositiveButton("确定", null)
                .show();
    }

    public interface LayoutInf {
        int initLayoutRes();

        void initView(View view, Dialog dialog);
    }
}
