package com.alnevia.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents that open a local file in another app.
 */
public class OpenFiles {
    private static final String AUTHORITY = "com.alnevia.base.fileprovider";

    /**
     * Intent that views a Word document; the file goes out through the app's file provider, or as
     * a file uri when no provider is declared.
     */
    public static Intent getWordFileIntent(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }
}
