/*
 * Each getInstance call makes a new manager bound to one url, with its file name fixed at
 * construction. After setListener, download sends one GET through HttpClient. The response body is
 * streamed into a file in the public Downloads folder, or in an app folder when that is
 * unavailable. The result is posted to the listener through a main-thread Handler. The listener is
 * read when each posted callback runs, so the one set at that moment receives it.
 */
package com.alnevia.app.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.text.TextUtils;

import com.alnevia.base.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one url into the public Download folder and reports to its listener on the main
 * thread: onPrepare when it starts, then onSuccess with the saved path or onFailed.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private final String name;
    private AndroidDownloadManagerListener listener;
    /**
     * Posting through this Handler moves results onto the main thread whichever thread the HTTP
     * callback runs on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AndroidDownloadManager(Context context, String url) {
        // Keeps the application context when there is one, so a pending download does not hold on
        // to the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        // The name is computed once, so a timestamp fallback reflects construction time, not
        // download time.
        this.name = fileNameOf(url);
    }

    public static AndroidDownloadManager getInstance(Context context, String url) {
        return new AndroidDownloadManager(context, url);
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            // onPrepare runs directly on the calling thread, before the request is even built.
            listener.onPrepare();
        }
        Request request;
        try {
            // OkHttp throws for a url it cannot parse; catching it routes the error to onFailed
            // instead of out of download.
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any non-2xx status or missing body becomes an IOException naming the code,
                    // e.g. "HTTP 404".
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(new IOException("HTTP " + response.code()));
                        return;
                    }
                    File file = save(response.body().byteStream());
                    succeed(file.getAbsolutePath());
                } catch (IOException e) {
                    fail(e);
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // save.
                    response.close();
                }
            }
        });
    }

    private File save(InputStream in) throws IOException {
        // Directory choice falls back in order: public Downloads, then the app's external
        // Downloads, then internal files.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // If the chosen folder is missing and cannot be created, internal storage is used instead.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, name);
        // FileOutputStream truncates any existing file of the same name, so a repeat download
        // replaces it.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed even when a read or write throws.
            out.close();
            in.close();
        }
        return file;
    }

    private void succeed(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(path);
                }
            }
        });
    }

    private void fail(final Throwable throwable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }

    private static String fileNameOf(String url) {
        String last = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(last) ? "download_" + System.currentTimeMillis() : last;
    }
}
