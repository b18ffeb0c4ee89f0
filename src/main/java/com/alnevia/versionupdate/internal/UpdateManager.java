/*
 * Shows a dialog with the release notes as its message. The positive button starts an ACTION_VIEW
 * intent for the download address, which the system routes to an app that handles that link. The
 * negative button only closes the dialog. from binds the activity that hosts the dialog and starts
 * the intent, and each call builds a new instance.
 */
package com.alnevia.versionupdate.internal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnevia.base.R;

/**
 * 提示更新：显示更新说明，确定后用浏览器打开下载地址
 */
public class UpdateManager {

    private final FragmentActivity activity;

    private UpdateManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static UpdateManager from(FragmentActivity activity) {
        return new UpdateManager(activity);
    }

    public void showUpdate(String memo, final String downloadUrl) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.label_new_version)
                .setMessage(memo)
                .setPositiveButton(R.string.label_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // downloadUrl is final so this anonymous listener can capture it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeButton(R.string.label_update_later, null)
                .show();
    }
}
