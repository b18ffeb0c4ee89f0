/*
 * Wraps an AlertDialog builder with an OK button and an optional cancel button. The listener gets
 * true or false together with the Bundle passed at construction. Each show call builds and shows a
 * new dialog from the same builder.
 */
package com.alnevia.chat.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 确认对话框，结果通过 ConfirmDialogListener 返回
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context, String title, String message, final Bundle bundle,
                         final ConfirmDialogListener listener, boolean showCancel) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) listener.onConfirm(true, bundle);
            }
        });
        // Without a cancel button, closing the dialog by the back key or an outside touch calls no
        // listener at all.
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onConfirm(false, bundle);
                }
            });
        }
    }

    public ConfirmDialog(Context context, int titleRes, int messageRes, Bundle bundle,
                         ConfirmDialogListener listener, boolean showCancel) {
        // Resolves both resource ids to strings through the given context before delegating.
        this(context, context.getString(titleRes), context.getString(messageRes), bundle, listener, showCancel);
    }

    public void show() {
        builder.show();
    }

    public interface ConfirmDialogListener {
        void onConfirm(boolean isConfirmed, Bundle bundle);
    }
}
