package com.alnevia.app.utils;

/**
 * Progress of an AndroidDownloadManager download, reported on the main thread.
 */
public interface AndroidDownloadManagerListener {
    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable throwable);
}
