package com.alnevia.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/**
 * Puts downloaded media into the system gallery.
 */
public class SaveUtils {

    /**
     * Has the media scanner index the downloaded video so that it shows in the album.
     */
    public static void saveVideoToAlbum(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{videoPath}, null, null);
    }
}
