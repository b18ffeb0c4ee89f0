package com.alnevia.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds dialogs from a layout; the caller's LayoutInf names the layout and wires its views.
 */
public class DialogUtil {
    private final Activity activity;

    private DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static DialogUtil getInstance(Activity activity) {
        return new DialogUtil(activity);
    }

    /**
     * A centred dialog holding the layout; it is returned unshown.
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
     * A full-width dialog anchored to the bottom of the screen; it is returned unshown, the caller
     * shows it when needed.
     */
    public Dialog showBottomDialog(LayoutInf layoutInf) {
        Dialog dialog = createDialog(layoutInf);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface LayoutInf {
        int initLayoutRes();

        void initView(View view, Dialog dialog);
    }
}
