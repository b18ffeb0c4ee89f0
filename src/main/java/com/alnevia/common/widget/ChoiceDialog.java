package com.alnevia.common.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Small alert dialogs: a list to choose from, a confirmation, and a dialog around a custom view.
 */
public class ChoiceDialog {

    public interface OnChoiceListener {
        /**
         * index of the chosen item; the cancel button reports the number of items.
         */
        void onChoice(int index);
    }

    /**
     * Lists items under title with a cancel button (labelled cancelText, "取消" when empty).
     * Choosing an item reports its index; cancel reports items.length.
     */
    public static AlertDialog show(Context context, String title, final String[] items, String cancelText,
                                   final OnChoiceListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onChoice(which);
                }
            }
        });
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onChoice(items.length);
                }
            }
        });
        return showIfAlive(context, builder);
    }

    /**
     * As show, and onCancel runs when the dialog is cancelled (back key or outside touch).
     */
    public static AlertDialog show(Context context, String title, String[] items, String cancelText,
                                   OnChoiceListener listener, DialogInterface.OnCancelListener onCancel) {
        AlertDialog dialog = show(context, title, items, cancelText, listener);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    public static AlertDialog showChoice(Context context, String title, String[] items, String cancelText,
                                         OnChoiceListener listener) {
        return show(context, title, items, cancelText, listener);
    }

    public static AlertDialog showItemsDialog(Context context, String title, String[] items, String cancelText,
                                              OnChoiceListener listener) {
        return show(context, title, items, cancelText, listener);
    }

    /**
     * Asks message under title; "确定" runs onOk, "取消" runs onCancel.
     */
    public static AlertDialog show(Context context, String message, String title,
                                   DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", onCancel);
        return showIfAlive(context, builder);
    }

    public static AlertDialog showConfirm(Context context, String message, String title,
                                          DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        return show(context, message, title, onOk, onCancel);
    }

    /**
     * Shows view under title; "确定" runs onOk, "取消" just closes.
     */
    public static AlertDialog showCustomViewDialog(Context context, String title, View view,
                                                   DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null);
        return showIfAlive(context, builder);
    }

    private static AlertDialog showIfAlive(Context context, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
